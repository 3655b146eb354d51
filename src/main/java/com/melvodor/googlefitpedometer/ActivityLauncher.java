/*
 * Starts an activity of the caller's app by class name and passes the Unity game object and method
 * names as extras, so that the started activity can send its result back through
 * UnityReturnObject.
 */
package com.melvodor.googlefitpedometer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityLauncher {
    public static void launch(String className, Activity parentActivity, String objectName, String delegateFunc) {
        UnityReturnObject returnObject =  new UnityReturnObject(objectName, delegateFunc);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.setClassName(parentActivity, className);

        Bundle bundle = new Bundle();
        bundle.putString(UnityReturnObject.KeyGameObject, returnObject._objectName);
        bundle.putString(UnityReturnObject.KeyDelegateFunc, returnObject._delegateFunc);
        intent.putExtras(bundle);
        parentActivity.startActivity(intent);
    }
}
