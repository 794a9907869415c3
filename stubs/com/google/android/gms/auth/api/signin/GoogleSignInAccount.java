// Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth, not served here): the
// device's local account, as the Sign-In stand-in hands it back.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    /** Null unless the options asked for an ID token (requestIdToken). */
    public String getIdToken() {
        return idToken;
    }
}
