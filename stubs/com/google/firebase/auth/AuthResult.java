// Stand-in for Firebase Auth's AuthResult (firebase-auth, not served here): the result type of the
// sign-in Tasks.
package com.google.firebase.auth;

public interface AuthResult {
}
