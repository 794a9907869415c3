package app.text;

import android.content.Context;
import android.widget.Toast;

public class AuthResultCallback implements s7.f_2<Object> {
  private Context context;

  public AuthResultCallback(Context context) {
    // Holds the application context, so a late toast does not keep the calling activity alive.
    this.context = context.getApplicationContext();
  }

  @Override public void a(s7.l_2<Object> task) {
    if (!task.s()) {
      Toast.makeText(context, "Authentication failed", Toast.LENGTH_LONG).show();
    }
  }
}
