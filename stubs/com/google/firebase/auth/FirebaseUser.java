// Stand-in for Firebase Auth's FirebaseUser (firebase-auth, not served here): a user of the local
// stand-in FirebaseAuth.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;
    private final String displayName;
    private final String email;

    FirebaseUser(String uid, String displayName, String email) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    /** Null for an anonymous user, as in the real SDK. */
    public String getDisplayName() {
        return displayName;
    }

    /** Null for an anonymous user, as in the real SDK. */
    public String getEmail() {
        return email;
    }
}
