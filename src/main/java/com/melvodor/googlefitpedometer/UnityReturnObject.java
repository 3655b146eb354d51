/*
 * Carries a Unity game object name, a method name and a message string, and delivers them with
 * UnityPlayer.UnitySendMessage. The two key constants are the intent extra names that
 * ActivityLauncher writes and the helper activities read.
 */
package com.melvodor.googlefitpedometer;

import com.unity3d.player.UnityPlayer;

public class UnityReturnObject {
    public static final String KeyGameObject = "gameObject";
    public static final String KeyDelegateFunc = "delegateFunc";
    public String _objectName;
    public String _delegateFunc;
    public String _message;

    public UnityReturnObject(String objectName, String delegateFunc) {
        _objectName = objectName;
        _delegateFunc = delegateFunc;
        // This empty string is what Send delivers if no result is filled in.
        _message = "";
    }

    public UnityReturnObject(String objectName, String delegateFunc, String message) {
        _objectName = objectName;
        _delegateFunc = delegateFunc;
        _message = message;
    }

    public void Send() {
        UnityPlayer.UnitySendMessage(_objectName, _delegateFunc, _message);
    }
}
