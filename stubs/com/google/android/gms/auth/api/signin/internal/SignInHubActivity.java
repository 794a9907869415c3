// Stand-in for Google Sign-In's SignInHubActivity (play-services-auth, not served here): the
// screen the sign-in Intent opens. It answers at once with the local account the Intent carries.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtras(getIntent()));
        finish();
    }
}
