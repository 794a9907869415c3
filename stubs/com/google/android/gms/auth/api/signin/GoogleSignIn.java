// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth, not served here).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED of the real SDK. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** Fails with ApiException(SIGN_IN_CANCELLED) when the result carries no account. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.hasExtra(GoogleSignInClient.EXTRA_ID_TOKEN)) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        String idToken = data.getStringExtra(GoogleSignInClient.EXTRA_ID_TOKEN);
        // The account holds only the token extra, and an empty token becomes null; Google Sign-In
        // instead reads a whole account from the result Intent.
        return Tasks.forResult(new GoogleSignInAccount(idToken == null || idToken.isEmpty() ? null : idToken));
    }
}
