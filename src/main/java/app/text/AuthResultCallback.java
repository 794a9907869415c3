/*
 * Completion listener for a Firebase sign-in task that shows a long toast when the task failed and
 * does nothing when it succeeds.
 */
package app.text;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public class AuthResultCallback implements OnCompleteListener<AuthResult> {
  private Context context;

  public AuthResultCallback(Context context) {
    // Holding the application context avoids keeping a passed-in activity alive.
    this.context = context.getApplicationContext();
  }

  @Override public void onComplete(Task<AuthResult> task) {
    if (!task.isSuccessful()) {
      Toast.makeText(context, "Authentication failed", Toast.LENGTH_LONG).show();
    }
  }
}
