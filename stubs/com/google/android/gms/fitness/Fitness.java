// Stand-in for Google Fit's entry point (com.google.android.gms:play-services-fitness is not served).
package com.google.android.gms.fitness;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
    /**
     * The activity is unused here, while the real getHistoryClient builds its client on it.
     */
    public static HistoryClient getHistoryClient(Activity activity, GoogleSignInAccount account) {
        return new HistoryClient(account);
    }
}
