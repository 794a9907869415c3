/*
 * Base activity that gives subclasses the shared options menu inflated from R.menu.main and its
 * handling. onOptionsItemSelected compares the running subclass's simple name with the target so a
 * screen does not start a second copy of itself. It then opens the store, login, dashboard,
 * settings, help or privacy page, or shows one of three dialogs: about, rate app and tell a
 * friend. The rate dialog opens the app's store page, falling back from the store app scheme to
 * the web page and then to a toast. The tell-a-friend dialog launches a share chooser.
 */
package com.GarbeDor.sowingcalendar;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MenuActivity extends AppCompatActivity {

    /**
     * Builds the about dialog from a plain TextView rather than a layout, with e-mail addresses in
     * the text turned into tappable links.
     */
    private void showAboutDialog() {
        String ok = getString(R.string.ok);
        String desc = getString(R.string.about_text);
        String theTitle = getString(R.string.about_us);

        final TextView message = new TextView(MenuActivity.this);
        final SpannableString s = new SpannableString(desc);

        // Only e-mail addresses are linked, and the spans are added to s before it is set on the
        // view.
        Linkify.addLinks(s, Linkify.EMAIL_ADDRESSES);

        message.setText(s);
        message.setAutoLinkMask(-1);
        int color = MenuActivity.this.getResources().getColor(R.color.text_de_emphasized3);
        message.setTextColor(color);
        // LinkMovementMethod makes the link spans respond to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setPadding(30, 10, 30, 10);

        // The dialog is not cancelable, so only the OK button closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(MenuActivity.this);
        builder.setTitle(theTitle);
        builder.setView(message)
                .setCancelable(false)
                .setIcon(R.mipmap.about)
                .setNegativeButton(ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Turns ActivityNotFoundException into a false result so callers can try a fallback; any other
     * exception still propagates.
     */
    private boolean startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Tries the store app first; if no activity handles that, it retries the same intent with the
     * web address. errMarket is shown only when both attempts fail.
     */
    private void openMarketPage(String app, String errMarket) {
        Intent activityOne = new Intent(Intent.ACTION_VIEW);
        activityOne.setData(Uri.parse("market://details?id=" + app));
        if (!startActivitySafely(activityOne)) {
            activityOne.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + app));
            if (!startActivitySafely(activityOne)) {
                Toast.makeText(MenuActivity.this, errMarket, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The positive button opens the store page for the given package id and then closes; the
     * negative button only closes.
     */
    private void showRateAppDialog(final String app, final String errMarket) {
        String ok = getString(R.string.rateapp_ok);
        String cancel = getString(R.string.rateapp_cancel);
        String desc = getString(R.string.rateapp_text);
        String theTitle = getString(R.string.rateapp_title);

        final TextView message = new TextView(MenuActivity.this);

        message.setText(desc);
        message.setAutoLinkMask(-1);
        int color = MenuActivity.this.getResources().getColor(R.color.text_de_emphasized3);
        message.setTextColor(color);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setPadding(30, 10, 30, 10);

        AlertDialog.Builder builder = new AlertDialog.Builder(MenuActivity.this);
        builder.setTitle(theTitle);
        builder.setView(message)
                .setCancelable(false)
                .setIcon(R.mipmap.about)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        openMarketPage(app, errMarket);
                        dialog.cancel();
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sends the subject and app link as plain text through the system chooser, so the user picks
     * the target app.
     */
    private void shareApp() {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getText(R.string.tellAFriendSubject));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getText(R.string.app_link));
        sharingIntent.setType("text/plain");
        startActivity(Intent.createChooser(sharingIntent, getResources().getText(R.string.share_via)));
    }

    /**
     * Same dialog shape as the rate dialog, but the positive button calls shareApp.
     */
    private void showTellAFriendDialog() {
        String ok = getString(R.string.tellafriend_OK);
        String cancel = getString(R.string.tellafriend_CANCEL);
        String desc = getString(R.string.tellafriend_text);

        String theTitle = getString(R.string.tellafriend_title);

        final TextView message = new TextView(MenuActivity.this);

        message.setText(desc);
        message.setAutoLinkMask(-1);
        int color = MenuActivity.this.getResources().getColor(R.color.text_de_emphasized3);
        message.setTextColor(color);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setPadding(30, 10, 30, 10);

        AlertDialog.Builder builder = new AlertDialog.Builder(MenuActivity.this);
        builder.setTitle(theTitle);
        builder.setView(message)
                .setCancelable(false)
                .setIcon(R.mipmap.about)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        shareApp();
                        dialog.cancel();
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    //----------------------------------------------------------------
    // STARTS TO CHECK WHICH MENU ITEM HAS BEEN CLICKED ON AND ACT ON
    // IT
    //----------------------------------------------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent();
        String market = getString(R.string.appID);
        String errMarket = getString(R.string.errMarket);
        String errPrivacy = getString(R.string.errPrivacy);
        // Simple name of the running subclass, used below to skip opening the screen that is
        // already showing.
        String className = this.getClass().getSimpleName();
        int menuItem = item.getItemId();

        switch (menuItem) {
            case R.id.RemoveAds:
                if (!className.equals("InAppActivity")) {
                    intent.setClass(MenuActivity.this, StoreActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.Login:
                if (!className.equals("LoginActivity")) {
                    intent.setClass(MenuActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.home:
                // CLEAR_TOP with SINGLE_TOP brings the dashboard to the front and removes the
                // screens above it, and this screen finishes too.
                if (!className.equals("DashboardActivity")) {
                    intent = new Intent(MenuActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
                break;

            case R.id.settings:
                if (!className.equals("SettingsActivity")) {
                    intent.setClass(MenuActivity.this, SettingsActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.rate:
                showRateAppDialog(market, errMarket);
                break;

            case R.id.about_us:
                showAboutDialog();
                break;

            case R.id.tellafriend:
                showTellAFriendDialog();
                break;

            case R.id.privacy:

                // Opens the privacy page in whatever app handles the web address; when none does,
                // a toast shows errPrivacy.
                Intent activityOne = new Intent(Intent.ACTION_VIEW);
                activityOne.setData(Uri.parse("http://developer.example/privacy-policy/"));
                if (!startActivitySafely(activityOne)) {
                    Toast.makeText(MenuActivity.this, errPrivacy, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.help:

                if (!className.equals("WelcomeActivity")) {
                    intent.setClass(MenuActivity.this, WelcomeActivity.class);
                    // The help screen receives the caller's class name as "HOME".
                    intent.putExtra("HOME", className);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
        // Every branch falls through to here, so the superclass result is returned even for items
        // handled above.
        return super.onOptionsItemSelected(item);
    }
}
