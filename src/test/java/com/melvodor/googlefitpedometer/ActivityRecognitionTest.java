/*
 * Checks how ActivityLauncher hands Unity's target to the activity it starts, and how
 * ActivityRecognitionActivity answers the activity-recognition permission. launch lets a plain
 * activity play Unity's part and captures the intent it starts. start builds the named activity
 * from that intent, so it sees the same extras. sentMessage takes the single reply out of
 * UnityPlayer.messages; each reply is compared as JSON text with status 1 for success or 0 for
 * failure, and result 0. The other test classes import start and sentMessage, so they follow the
 * same path.
 */
package com.melvodor.googlefitpedometer;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launch, and the activity-recognition permission. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRecognitionTest {
    /**
     * Used both for grantPermissions and as the permissions argument of
     * onRequestPermissionsResult, so the dialog's answer names the same single permission.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACTIVITY_RECOGNITION};

    /**
     * Returns only the intent that the launch started; no activity is built from it, so callers
     * that need the running activity go through start.
     */
    static Intent launch(Class<? extends Activity> activityClass) {
        Activity unity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.launch(activityClass.getName(), unity, "Pedometer", "OnResult");
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call after a
        // single launch would give null.
        return shadowOf(unity).getNextStartedActivity();
    }

    /** Launches the activity and lets Android start it from the launch's intent. */
    static <T extends Activity> T start(Class<T> activityClass) {
        return Robolectric.buildActivity(activityClass, launch(activityClass)).setup().get();
    }

    /** The one message that Unity received since the last call. */
    static String sentMessage() {
        // Asserting exactly one message and then removing it keeps the shared static list empty
        // between checks. A later call therefore sees only the next reply, and a missing or extra
        // message fails here.
        assertEquals(1, UnityPlayer.messages.size());
        String[] sent = UnityPlayer.messages.remove(0);
        assertEquals("Pedometer", sent[0]);
        assertEquals("OnResult", sent[1]);
        return sent[2];
    }

    @Test
    public void launchStartsTheNamedActivityWithTheUnityTarget() {
        Intent intent = launch(GoogleFitPermissionActivity.class);
        assertEquals(GoogleFitPermissionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Pedometer", intent.getStringExtra("gameObject"));
        assertEquals("OnResult", intent.getStringExtra("delegateFunc"));
    }

    @Test
    public void grantedAheadReportsSuccessAtOnce() {
        // Granting before the activity starts takes the path where no dialog is shown and the
        // reply comes during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity activity = start(ActivityRecognitionActivity.class);
        assertEquals("{\"status\":1,\"result\":0}", sentMessage());
        assertTrue(activity.isFinishing());
    }

    private ActivityRecognitionActivity ask() {
        ActivityRecognitionActivity activity = start(ActivityRecognitionActivity.class);
        // Request code 10 is the one the dialog answers below must carry; the test that sends 11
        // expects any other code to count as failure.
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);
        return activity;
    }

    @Test
    public void allowedInTheDialogReportsSuccess() {
        ActivityRecognitionActivity activity = ask();
        activity.onRequestPermissionsResult(10, PERMISSIONS, new int[] {PERMISSION_GRANTED});
        assertEquals("{\"status\":1,\"result\":0}", sentMessage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedEmptyOrOtherRequestCodeReportsError() {
        ask().onRequestPermissionsResult(10, PERMISSIONS, new int[] {PERMISSION_DENIED});
        assertEquals("{\"status\":0,\"result\":0}", sentMessage());
        // An empty results array, which Android gives when the request is interrupted, must also
        // count as refusal.
        ask().onRequestPermissionsResult(10, PERMISSIONS, new int[0]);
        assertEquals("{\"status\":0,\"result\":0}", sentMessage());
        ActivityRecognitionActivity activity = ask();
        // A grant under request code 11 still gives status 0, and the activity still finishes.
        activity.onRequestPermissionsResult(11, PERMISSIONS, new int[] {PERMISSION_GRANTED});
        assertEquals("{\"status\":0,\"result\":0}", sentMessage());
        assertTrue(activity.isFinishing());
    }
}
