/*
 * Runs the whole flow once as Unity would call it, and asserts nothing. Step points are inserted
 * and an account is signed in with the step read scope. Then the activity-recognition permission,
 * the Google Fit permission and two history reads follow in order. Each launch goes through
 * ActivityLauncher from one plain activity, and the intent it starts is used to build the next
 * activity.
 */
package com.melvodor.googlefitpedometer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.SignInService;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;

/**
 * The start (see README.md): does Unity's part and no more, under Robolectric, with a plain activity
 * standing for Unity's. UnityPlayer's stand-in prints each message that Unity receives, in order.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        // The phone's step sensor counted these; the player is signed in with Google Fit access.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Only points lying wholly inside the read's 08:00–20:00 range are kept by HistoryClient.
        // The 07:30 point is left out, so the first read should report 1500 + 2250 = 3750.
        HistoryClient.insertSteps(format.parse("2026-12-15 07:30:00").getTime(), format.parse("2026-12-15 07:45:00").getTime(), 800, "com.example.steps");
        HistoryClient.insertSteps(format.parse("2026-12-15 09:00:00").getTime(), format.parse("2026-12-15 09:20:00").getTime(), 1500, "com.example.steps");
        HistoryClient.insertSteps(format.parse("2026-12-15 18:10:00").getTime(), format.parse("2026-12-15 18:30:00").getTime(), 2250, "com.example.steps");
        // The scope granted here is the one HistoryClient checks before it returns any points.
        SignInService.signIn(RuntimeEnvironment.getApplication(), "player@example.com", DataType.TYPE_STEP_COUNT_DELTA.getReadScope());
        Activity unity = Robolectric.buildActivity(Activity.class).setup().get();

        ActivityLauncher.launch(ActivityRecognitionActivity.class.getName(), unity, "Pedometer", "OnActivityRecognition");
        ActivityRecognitionActivity recognition = Robolectric.buildActivity(ActivityRecognitionActivity.class, shadowOf(unity).getNextStartedActivity()).setup().get();
        // The player allows it in Android's dialog.
        String[] permissions = {Manifest.permission.ACTIVITY_RECOGNITION};
        // Granting on the application first makes the permission held, so later checks agree with
        // the dialog's answer, which is sent under request code 10.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        recognition.onRequestPermissionsResult(10, permissions, new int[] {PackageManager.PERMISSION_GRANTED});

        ActivityLauncher.launch(GoogleFitPermissionActivity.class.getName(), unity, "Pedometer", "OnGoogleFitPermission");
        // With this account holding Google Fit access, the activity is expected to reply during
        // setup, as SignedInWithFitAccessTest checks.
        Robolectric.buildActivity(GoogleFitPermissionActivity.class, shadowOf(unity).getNextStartedActivity()).setup();

        new Pedometer().getHistorySteps(unity, "2026-12-15 08:00:00", "2026-12-15 20:00:00", "Pedometer", "OnSteps");
        // The read's listeners are posted to the main looper; idling runs them, so this reply
        // comes before the next call's.
        shadowOf(Looper.getMainLooper()).idle();
        // A time in another pattern: Unity receives status 0.
        new Pedometer().getHistorySteps(unity, "2026/12/15 08:00", "2026-12-15 20:00:00", "Pedometer", "OnSteps");
    }
}
