// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth, not served here). The
// sign-in Intent opens the stand-in SignInHubActivity, which answers at once with the device's
// local account; the Intent already carries that account, so a test may hand it back as the
// activity result.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleSignInClient {

    /** Extra holding the signed-in account's ID token ("" when none was asked for). */
    static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.standin.ID_TOKEN";

    private static final String PREFS = "google_sign_in_standin";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(context, SignInHubActivity.class);
        intent.putExtra(EXTRA_ID_TOKEN, idToken());
        return intent;
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    /**
     * The local account: an id made once per installation and kept in the app's preferences, a
     * name and an address on this device. The token encodes them for the Firebase Auth stand-in.
     */
    private String idToken() {
        if (options.serverClientId == null) {
            return "";
        }
        String id = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("id", id).apply();
        }
        try {
            JSONObject claims = new JSONObject()
                    .put("sub", id)
                    .put("aud", options.serverClientId)
                    .put("name", "Local User");
            if (options.email) {
                claims.put("email", "local.user@localhost");
            }
            return "standin." + Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8),
                    Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
