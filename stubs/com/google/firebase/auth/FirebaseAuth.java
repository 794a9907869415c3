// Stand-in for Firebase Auth (firebase-auth, not served here). It signs in local users only: an
// anonymous user, or the user of a Google ID token made by the Google Sign-In stand-in. The
// current user is kept in the application's shared preferences, so it survives a restart as a
// real Firebase session does.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public class FirebaseAuth {

    private static final String PREFS = "firebase_auth_standin";
    /** Prefix of the ID tokens the Google Sign-In stand-in issues. */
    private static final String TOKEN_PREFIX = "standin.";

    private static FirebaseAuth instance;

    private final FirebaseApp app;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return app.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public FirebaseUser getCurrentUser() {
        SharedPreferences prefs = prefs();
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            return null;
        }
        return new FirebaseUser(uid, prefs.getString("displayName", null), prefs.getString("email", null));
    }

    /**
     * Keeps the current user when it is anonymous already, as the real SDK does; otherwise a new
     * anonymous user with a fresh uid becomes the current user.
     */
    public Task<AuthResult> signInAnonymously() {
        SharedPreferences prefs = prefs();
        if (prefs.getString("uid", null) == null || !prefs.getBoolean("anonymous", false)) {
            String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
            store(uid, null, null, true);
        }
        return Tasks.forResult(result());
    }

    /**
     * Accepts the Google credential of the Sign-In stand-in's local account. The uid is derived
     * from the account id, so the same account always gets the same uid (the backup path in
     * Storage depends on it). Any other token fails the Task.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            String token = credential == null ? null : credential.idToken;
            if (token == null || !token.startsWith(TOKEN_PREFIX)) {
                throw new IllegalArgumentException("The supplied auth credential is malformed");
            }
            byte[] json = Base64.decode(token.substring(TOKEN_PREFIX.length()),
                    Base64.URL_SAFE | Base64.NO_WRAP);
            JSONObject claims = new JSONObject(new String(json, StandardCharsets.UTF_8));
            String subject = claims.getString("sub");
            store(uidFor(subject), claims.optString("name", null), claims.optString("email", null), false);
            return Tasks.forResult(result());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public void signOut() {
        prefs().edit().clear().apply();
    }

    private void store(String uid, String displayName, String email, boolean anonymous) {
        prefs().edit()
                .putString("uid", uid)
                .putString("displayName", displayName)
                .putString("email", email)
                .putBoolean("anonymous", anonymous)
                .apply();
    }

    private static AuthResult result() {
        return new AuthResult() {
        };
    }

    private static String uidFor(String subject) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1")
                .digest(("google:" + subject).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.substring(0, 28);
    }
}
