/*
 * Gives a PreferenceActivity the AppCompat action bar by passing its lifecycle and title changes
 * to one AppCompatDelegate, which is created on first use. Each override hands the same event to
 * the delegate, so the delegate sees the screen's creation, configuration changes, resume, title,
 * stop and destroy.
 */
package base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * A PreferenceActivity that gets an AppCompat action bar through an AppCompatDelegate, so settings
 * screens show the same action bar as the AppCompat screens.
 */
public abstract class BaseActivity extends PreferenceActivity {

    private AppCompatDelegate delegate;

    /**
     * The view factory is installed and the delegate created before super.onCreate, so views
     * inflated from then on go through the delegate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().setTitle(title);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    /**
     * The delegate is created on the first call, which comes from onCreate, and is reused after
     * that, so every forwarded event reaches the same delegate.
     */
    private AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }
}
