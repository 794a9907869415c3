// Stand-in for firebase-auth-ktx (not served here): the compiled form of the Kotlin extension
// property Firebase.auth.
package com.google.firebase.auth.ktx;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.ktx.Firebase;

public final class AuthKt {

    private AuthKt() {
    }

    public static FirebaseAuth getAuth(Firebase firebase) {
        return FirebaseAuth.getInstance();
    }
}
