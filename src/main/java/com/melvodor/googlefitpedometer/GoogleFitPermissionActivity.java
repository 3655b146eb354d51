/*
 * Makes sure the signed-in account can read step count deltas from Google Fit, asks the user if
 * needed, and reports the outcome to Unity before closing. onCreate reads the Unity target from
 * the intent extras and calls requestGoogleFitPermission. That method either sends success at once
 * or opens the Google consent flow, whose result returns in onActivityResult. Each path sends a
 * JSON message with status 1 or 0 and result 0.
 */
package com.melvodor.googlefitpedometer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;

import org.json.JSONException;

public class GoogleFitPermissionActivity extends Activity {

    /**
     * The request code for the consent flow. onActivityResult treats any other code as an error.
     */
    private static final int GOOGLE_FIT_PERMISSIONS_CODE = 1;
    private static final String TAG_CLASS_NAME = "[RequestPermissionActivity]";

    UnityReturnObject _returnObject;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        _returnObject =  new UnityReturnObject(
                extras.getString(UnityReturnObject.KeyGameObject),
                extras.getString(UnityReturnObject.KeyDelegateFunc));

        requestGoogleFitPermission(_returnObject._objectName, _returnObject._delegateFunc);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        UnityReturnValue returnValue;
        // Both RESULT_OK and the matching request code are required. For example, a consent screen
        // closed without approval gives a code other than RESULT_OK and reports status 0.
        if(resultCode == RESULT_OK && requestCode == GOOGLE_FIT_PERMISSIONS_CODE) {
            returnValue = new UnityReturnValue(UnityReturnStatus.Success.GetVal(), 0);
        }
        else {
            returnValue = new UnityReturnValue(UnityReturnStatus.Error.GetVal(), 0);
        }

        try {
            _returnObject._message = returnValue.GetJsonString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        _returnObject.Send();
        finish();
    }

    public void requestGoogleFitPermission(String objectName, String delegateFunc)
    {
        // Read-only access to step count deltas, the same data type that Pedometer.getHistorySteps
        // queries.
        FitnessOptions fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .build();

        GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(this, fitnessOptions);
        // The same options object is used for the check and for the request below, so the user is
        // asked for exactly the access that is checked.
        if(GoogleSignIn.hasPermissions(account, fitnessOptions))
        {
            UnityReturnValue returnValue = new UnityReturnValue(UnityReturnStatus.Success.GetVal(), 0);
            try {
                _returnObject._message = returnValue.GetJsonString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            _returnObject.Send();
            finish();
        }
        else {
            GoogleSignIn.requestPermissions(
                    GoogleFitPermissionActivity.this,
                    GOOGLE_FIT_PERMISSIONS_CODE,
                    account,
                    fitnessOptions);
        }
    }
}
