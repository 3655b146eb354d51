/*
 * Checks that a step-history read replies with status 0 and result 0 for an account signed in with
 * no granted scopes. HistoryClient fails that read because GoogleSignIn finds no step read scope
 * on the account. getHistorySteps idles the looper, so the failure reply is sent before it is
 * checked.
 */
package com.melvodor.googlefitpedometer;

import static com.melvodor.googlefitpedometer.ActivityRecognitionTest.sentMessage;
import static com.melvodor.googlefitpedometer.SignedInWithFitAccessTest.getHistorySteps;
import static org.junit.Assert.assertEquals;

import com.google.android.gms.auth.api.signin.SignInService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Step history for a signed-in account that was not granted Google Fit access. */
@RunWith(RobolectricTestRunner.class)
public class SignedInWithoutFitAccessTest {
    @Test
    public void historyStepsReportErrorWhenTheReadFails() throws Exception {
        // No scopes are passed, so the recorded account's grantedScopes is an empty array.
        SignInService.signIn(RuntimeEnvironment.getApplication(), "player@example.com");
        getHistorySteps("2026-12-15 08:00:00", "2026-12-15 18:00:00");
        assertEquals("{\"status\":0,\"result\":0}", sentMessage());
    }
}
