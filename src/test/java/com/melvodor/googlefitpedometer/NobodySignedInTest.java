/*
 * Checks the Google Fit permission and step history when no account has been recorded through
 * SignInService. answerConsent starts GoogleFitPermissionActivity and expects it to open a consent
 * screen for a result with request code 1. It then returns the given result code to the activity
 * and checks that the activity finishes. Each reply is read afterwards with
 * ActivityRecognitionTest.sentMessage.
 */
package com.melvodor.googlefitpedometer;

import static com.melvodor.googlefitpedometer.ActivityRecognitionTest.start;
import static com.melvodor.googlefitpedometer.ActivityRecognitionTest.sentMessage;
import static com.melvodor.googlefitpedometer.SignedInWithFitAccessTest.getHistorySteps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The Google Fit permission and step history with nobody signed in. */
@RunWith(RobolectricTestRunner.class)
public class NobodySignedInTest {
    private static void answerConsent(int resultCode) {
        Activity activity = start(GoogleFitPermissionActivity.class);
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, consent.requestCode);
        // receiveResult delivers the answer as if the consent screen had returned it; it is
        // matched by that screen's intent.
        shadowOf(activity).receiveResult(consent.intent, resultCode, new Intent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fitPermissionReportsTheConsentScreensAnswer() {
        answerConsent(Activity.RESULT_OK);
        assertEquals("{\"status\":1,\"result\":0}", sentMessage());
        answerConsent(Activity.RESULT_CANCELED);
        assertEquals("{\"status\":0,\"result\":0}", sentMessage());
    }

    @Test
    public void historyStepsSendAnEmptyMessage() {
        getHistorySteps("2026-12-15 08:00:00", "2026-12-15 18:00:00");
        // With no account, the read's reply is an empty string, not the JSON with status 0.
        assertEquals("", sentMessage());
    }
}
