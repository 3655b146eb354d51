/*
 * Checks the Google Fit permission and step-history reads for an account that is recorded with the
 * step read scope before each test. getHistorySteps calls Pedometer from a plain activity and
 * idles the main looper, so the read's listeners can send their reply. steps inserts one
 * step-count point into HistoryClient, parsing its times with the same pattern that Pedometer is
 * given. NobodySignedInTest and SignedInWithoutFitAccessTest reuse getHistorySteps.
 */
package com.melvodor.googlefitpedometer;

import static com.melvodor.googlefitpedometer.ActivityRecognitionTest.start;
import static com.melvodor.googlefitpedometer.ActivityRecognitionTest.sentMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.SignInService;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;

/** The Google Fit permission and step history for a signed-in account that holds Google Fit access. */
@RunWith(RobolectricTestRunner.class)
public class SignedInWithFitAccessTest {
    /**
     * Runs before each test, so the account exists before any GoogleSignIn call that the test
     * makes.
     */
    @Before
    public void signIn() throws Exception {
        SignInService.signIn(RuntimeEnvironment.getApplication(), "player@example.com",
                DataType.TYPE_STEP_COUNT_DELTA.getReadScope());
    }

    /** Asks Pedometer for the steps between two times and lets the read's listeners run. */
    static void getHistorySteps(String startTime, String endTime) {
        Activity unity = Robolectric.buildActivity(Activity.class).setup().get();
        new Pedometer().getHistorySteps(unity, startTime, endTime, "Pedometer", "OnResult");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void steps(String startTime, String endTime, int steps) throws Exception {
        // Both times of a point are parsed with the same pattern and default zone, so the points
        // line up with the range strings passed to getHistorySteps.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        HistoryClient.insertSteps(format.parse(startTime).getTime(), format.parse(endTime).getTime(), steps, "com.example.steps");
    }

    @Test
    public void fitPermissionReportsSuccessAtOnce() {
        Activity activity = start(GoogleFitPermissionActivity.class);
        assertEquals("{\"status\":1,\"result\":0}", sentMessage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyStepsSumTheDeltasInTheRange() throws Exception {
        // Only points lying wholly inside 08:00–18:00 count: 120 + 35 + 0 = 155. The 500 ends at
        // 07:59:59, before the start; the 700 runs past 18:00; the 900 falls on the next day. The
        // zero-step point lies in range but adds nothing.
        steps("2026-12-15 07:50:00", "2026-12-15 07:59:59", 500);
        steps("2026-12-15 08:00:00", "2026-12-15 08:10:00", 120);
        steps("2026-12-15 12:00:00", "2026-12-15 12:05:00", 35);
        steps("2026-12-15 13:00:00", "2026-12-15 13:01:00", 0);
        steps("2026-12-15 17:55:00", "2026-12-15 18:05:00", 700);
        steps("2026-12-16 09:00:00", "2026-12-16 09:10:00", 900);
        getHistorySteps("2026-12-15 08:00:00", "2026-12-15 18:00:00");
        assertEquals("{\"status\":1,\"result\":155}", sentMessage());
    }

    @Test
    public void timeNotInThePatternSendsAnError() {
        // The T separator does not fit the yyyy-MM-dd HH:mm:ss pattern, and the expected reply is
        // status 0 with result 0.
        getHistorySteps("2026-12-15T08:00:00", "2026-12-15 18:00:00");
        assertEquals("{\"status\":0,\"result\":0}", sentMessage());
    }
}
