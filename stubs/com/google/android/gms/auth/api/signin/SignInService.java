// Stand-in for Google's sign-in service on the phone, which is not here: it records a signed-in Google
// account, with the scopes granted to it, where the real play-services-auth reads it. GoogleSignIn keeps
// what it reads first for the life of the JVM, so call this before GoogleSignIn's first call.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignInService {
    public static void signIn(Context context, String email, String... grantedScopes) throws JSONException {
        String id = Integer.toHexString(email.hashCode());
        JSONObject account = new JSONObject()
                .put("email", email)
                .put("expirationTime", 0)
                .put("obfuscatedIdentifier", id)
                .put("grantedScopes", new JSONArray(grantedScopes));
        context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE).edit()
                .putString("defaultGoogleSignInAccount", id)
                .putString("googleSignInAccount:" + id, account.toString())
                .commit();
    }
}
