// Stand-in for Firebase Auth's AuthCredential (firebase-auth, not served here): carries the ID
// token of the Google Sign-In stand-in's local account to FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public class AuthCredential {

    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
