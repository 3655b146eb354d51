/*
 * Asks the user for the activity recognition runtime permission, reports the outcome to Unity and
 * then closes. onCreate reads the target object and method names from the launching intent's
 * extras. It then calls requestActivityRecognition, which answers at once if the permission is
 * already held, or shows the system prompt, whose answer arrives in onRequestPermissionsResult.
 * Each path sends one JSON message with status 1 for granted or 0 otherwise, and always result 0.
 */
package com.melvodor.googlefitpedometer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;

import org.json.JSONException;

public class ActivityRecognitionActivity extends AppCompatActivity {

    /**
     * This request code goes to the permission prompt, and onRequestPermissionsResult counts a
     * grant only when the same code comes back.
     */
    private static final int ACTIVITY_RECOGNITION_PERMISSIONS_CODE = 10;
    private static final String TAG_CLASS_NAME = "[ActivityRecognitionActivity]";

    UnityReturnObject _returnObject;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Rebuilt from the extras that ActivityLauncher stores under the same keys, so the intent
        // is expected to carry them.
        _returnObject =  new UnityReturnObject(
                extras.getString(UnityReturnObject.KeyGameObject),
                extras.getString(UnityReturnObject.KeyDelegateFunc)
        );

        requestActivityRecognition(_returnObject._objectName, _returnObject._delegateFunc);
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.d(TAG_CLASS_NAME, String.format(
                "onRequestPermissionsResult: requestCode:%d permissions:%s grantResults:%s",
                requestCode, Arrays.toString(permissions), Arrays.toString(grantResults)
        ));

        boolean isRequestCodeValid = (requestCode == ACTIVITY_RECOGNITION_PERMISSIONS_CODE);
        // An empty grantResults array counts as a denial. Only the first entry is checked, because
        // exactly one permission was requested.
        boolean isGrantResultValid = (grantResults.length > 0)
                && (grantResults[0] == PackageManager.PERMISSION_GRANTED);

        UnityReturnValue returnValue;
        if(isRequestCodeValid && isGrantResultValid) {
            returnValue = new UnityReturnValue(UnityReturnStatus.Success.GetVal(), 0);
        }
        else {
            returnValue = new UnityReturnValue(UnityReturnStatus.Error.GetVal(), 0);
        }

        try {
            // If building the JSON fails, _message keeps the empty string set by the constructor,
            // and that is still sent.
            _returnObject._message = returnValue.GetJsonString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        _returnObject.Send();
        // Closes the activity only after Unity has been told, which hands control back to the
        // activity that launched it.
        finish();
    }

    @SuppressLint("LongLogTag")
    public void requestActivityRecognition(String objectName, String delegateFunc)
    {
        // When the permission is already granted, no prompt is shown and success is sent right
        // away. Otherwise the answer comes later through onRequestPermissionsResult, which sends
        // and finishes in the same way.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED)
        {
            Log.d(TAG_CLASS_NAME, "-------------->NoPermission exists.");
            ActivityCompat.requestPermissions(
                    this,
                    new String[] {Manifest.permission.ACTIVITY_RECOGNITION},
                    ACTIVITY_RECOGNITION_PERMISSIONS_CODE
            );
        }
        else
        {
            Log.d(TAG_CLASS_NAME, "-------------->Permission exists.");
            UnityReturnValue unityReturnValue = new UnityReturnValue(UnityReturnStatus.Success.GetVal(), 0);
            try {
                _returnObject._message = unityReturnValue.GetJsonString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            _returnObject.Send();
            finish();
        }
    }
}
