/*
 * Shows the detail page for one pest using values already held in the GlobalClass application
 * object. onCreate does all the setup. With no connection it shows a toast and calls finish(). It
 * prepares Firebase storage and the image loader, loads the banner ad or removes it depending on
 * purchaseHelper.isRated(), then formats the stored strings into the text views, type badge colour
 * and collapsing title. The lifecycle methods pause, resume and destroy the banner along with the
 * activity, and a swipe with direction 4 closes the screen. The floating button opens a popup
 * whose dismiss listener undoes the rotation and dimming the button started.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;
import com.GarbeDor.sowingcalendar.Common.GlobalClass;
import com.GarbeDor.sowingcalendar.Common.ImageLoader;
import com.GarbeDor.sowingcalendar.Common.NetworkChecker;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.Objects;

import app.text.GestureHandler;
import com.google.android.gms.ads.AdRequest;

/**
 * Implements GestureHandler.SwipeListener so touchHandler, fed from dispatchTouchEvent, can call
 * back onSwipe and onDoubleTapped on this activity.
 */
public class PestActivity extends MenuActivity implements GestureHandler.SwipeListener {
    private GlobalClass app;
    private AdDisplayManager purchaseHelper;
    private AdView adView;
    private LinearLayout adsContainer;
    private StorageReference storageReference;
    private ImageLoader imageLoader;
    private FloatingActionButton fabMenu;
    private Animation rotateForward, rotateBackward;
    private FrameLayout frameLayout;
    private LinearLayout pestTypeLayout;
    private GestureHandler touchHandler;
    /**
     * Cached result of purchaseHelper.isRated(), set in onCreate and refreshed in onResume; when
     * true the banner is taken out of adsContainer instead of loaded.
     */
    private boolean adsRemoved = false;
    TextView description;
    TextView symptoms;
    TextView specialNotes;
    TextView management;
    TextView type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_pest);
        boolean hasInternet = new NetworkChecker(this).isConnected();
        if (!hasInternet) {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            finish();
        }
        FirebaseStorage storage = FirebaseStorage.getInstance();
        // Limits how long Firebase keeps retrying a failed download to 2500 ms; storageReference
        // is the root reference later handed to the image loader.
        storage.setMaxDownloadRetryTimeMillis(2500L);
        storageReference = storage.getReference();
        imageLoader = new ImageLoader(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The activity serves as both the context and the SwipeListener for the gesture handler.
        touchHandler = new GestureHandler(this, this);
        app = (GlobalClass) getApplicationContext();
        purchaseHelper = new AdDisplayManager(this);
        adView = findViewById(R.id.adView);
        adsContainer = findViewById(R.id.adsContainer);
        // False loads a fresh AdRequest into the banner and makes it visible; true removes adView
        // from adsContainer, but only when that container exists in the layout.
        adsRemoved = purchaseHelper.isRated();
        if (!adsRemoved) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        } else if (adsContainer != null) adsContainer.removeView(adView);
        // Any step in this block can throw, including each requireNonNull, and the exception is
        // only logged, so views after the failing step keep their layout defaults; a null from
        // app.getTimeZoneId(), for example, leaves description filled but symptoms, notes,
        // management, type, colour and title untouched.
        try {
            description = findViewById(R.id.description);
            symptoms = findViewById(R.id.symptoms);
            specialNotes = findViewById(R.id.special_notes);
            management = findViewById(R.id.management);
            type = findViewById(R.id.type);
            pestTypeLayout = findViewById(R.id.pestTypeLayout);

            // The default logo is shown at once and is also passed to the loader together with
            // app.getSortMode().
            ImageView header = findViewById(R.id.header);
            Bitmap defaultImage = BitmapFactory.decodeResource(getResources(), R.mipmap.default_logo);
            header.setImageBitmap(defaultImage);
            imageLoader.loadBitmapAsync(defaultImage, storageReference, app.getSortMode(), false, header, this);

            // Stored text marks breaks with the two characters backslash and n; description only
            // swaps each for a real line separator, with no bullets.
            String temp = Objects.requireNonNull(app.getCityName());
            String lineSeparator = Objects.requireNonNull(System.getProperty("line.separator"));
            description.setText(temp.replace("\\n", lineSeparator));

            // Each escaped break becomes a new "- " bullet, then real breaks are doubled and the
            // whole is padded with a line break at both ends: stored Wilting\nSpots (literal
            // backslash) becomes "Wilting\n- Spots", then "Wilting\n\n- Spots", and finally "\n-
            // Wilting\n\n- Spots\n".
            String romanShort = Objects.requireNonNull(app.getTimeZoneId());
            lineSeparator = Objects.requireNonNull(System.getProperty("line.separator"));
            temp = romanShort.replace("\\n", (lineSeparator + "- "));
            symptoms.setText((System.getProperty("line.separator") + "- " + temp.replace("\n","\n\n") + System.getProperty("line.separator")));

            // Notes get the same bullets but no doubled breaks or padding, so stored Rust\nMould
            // shows "- Rust" and "- Mould" on consecutive lines.
            romanShort = Objects.requireNonNull(app.getLoginToken());
            lineSeparator = Objects.requireNonNull(System.getProperty("line.separator"));
            temp = romanShort.replace("\\n", (lineSeparator + "- "));
            specialNotes.setText(("- " + temp));

            // Management uses exactly the same formatting as symptoms.
            romanShort = Objects.requireNonNull(app.getSessionId());
            lineSeparator = Objects.requireNonNull(System.getProperty("line.separator"));
            temp = romanShort.replace("\\n", (lineSeparator + "- "));
            management.setText(System.getProperty("line.separator") + "- " + temp.replace("\n","\n\n") + System.getProperty("line.separator"));

            // One value sets both the label and the badge colour; matching is exact and
            // case-sensitive, an unknown type falls back to DarkGreen like "Physiological
            // disorder", and a null value throws in the switch and lands in the catch below.
            type.setText(app.getCountryCode());
            switch (app.getCountryCode()) {
                case "Insect":
                    pestTypeLayout.setBackgroundColor(getResources().getColor(R.color.Black));
                    break;
                case "Fungus":
                    pestTypeLayout.setBackgroundColor(getResources().getColor(R.color.DarkGoldenrod));
                    break;
                case "Bacterium":
                    pestTypeLayout.setBackgroundColor(getResources().getColor(R.color.DarkMagenta));
                    break;
                case "Virus":
                    pestTypeLayout.setBackgroundColor(getResources().getColor(R.color.DarkRed));
                    break;
                case "Physiological disorder":
                    pestTypeLayout.setBackgroundColor(getResources().getColor(R.color.DarkGreen));
                    break;
                case "Oomycete":
                    pestTypeLayout.setBackgroundColor(getResources().getColor(R.color.Orange));
                    break;
                case "Arachnid":
                    pestTypeLayout.setBackgroundColor(getResources().getColor(R.color.YellowGreen));
                    break;
                case "Nematode":
                    pestTypeLayout.setBackgroundColor(getResources().getColor(R.color.DarkBlue));
                    break;
                case "Mollusca":
                    pestTypeLayout.setBackgroundColor(getResources().getColor(R.color.DarkGray));
                    break;
                default:
                    pestTypeLayout.setBackgroundColor(getResources().getColor(R.color.DarkGreen));
                    break;
            }

            CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
            // The collapsing toolbar, not the plain Toolbar, carries the title, taken from
            // app.getLanguageCode().
            collapsingToolbarLayout.setTitle(app.getLanguageCode());
            collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar1);
            collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar1);
        } catch (Exception e) {
            Log.e("Error", "Loading exception", e);
        }
        // These run outside the try, so the button and overlay are set up even when text loading
        // failed; the overlay background starts fully transparent and is only made visible while
        // the popup is open.
        fabMenu = findViewById(R.id.fab_menu);
        frameLayout = findViewById(R.id.frame_layout);
        Objects.requireNonNull(frameLayout.getBackground()).setAlpha(0);
        rotateForward = AnimationUtils.loadAnimation(this, R.anim.rotate_forward);
        rotateBackward = AnimationUtils.loadAnimation(this, R.anim.rotate_backward);
    }

    /**
     * Goes back and destroys the banner right away.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        if (adView != null) adView.destroy();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) adView.destroy();
        imageLoader.release();
    }

    /**
     * Pauses the banner before the superclass pause, mirroring onResume, which resumes it after
     * the superclass call.
     */
    @Override
    public void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    /**
     * Re-reading isRated() here removes the banner if ads were turned off while the activity was
     * in the background; adView stays non-null after removal, so resume() is still called on it.
     */
    @Override
    public void onResume() {
        super.onResume();
        adsRemoved = purchaseHelper.isRated();
        if (adsRemoved && adsContainer != null) adsContainer.removeView(adView);
        if (adView != null) adView.resume();
    }

    /**
     * Every touch goes to touchHandler first so swipes are seen even over child views; its result
     * is not used and normal dispatch always follows, so views still receive the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        touchHandler.filterTouchEvent(e);
        return super.dispatchTouchEvent(e);
    }

    /**
     * Required by SwipeListener; a double tap does nothing on this screen.
     */
    @Override
    public void onDoubleTapped() { }

    /**
     * Only direction code 4 is handled, destroying the banner and closing the activity; every
     * other direction is ignored.
     */
    @Override
    public void onSwipe(int direction) {
        switch (direction) {
            case 4:
                if (adView != null) adView.destroy();
                finish();
        }
    }

    /**
     * Acts only when the clicked view is fab_menu.
     */
    public void FABMenuClickListener(View view) {
        int id = view.getId();
        if (id == R.id.fab_menu)
            animateFAB(view);
    }

    /**
     * Rotates the button forward and dims the overlay to alpha 240 of 255, then builds and shows
     * the pest popup; the dismiss listener plays the backward rotation and restores alpha 0.
     */
    public void animateFAB(View view) {
        fabMenu.startAnimation(rotateForward);
        Objects.requireNonNull(frameLayout.getBackground()).setAlpha(240);
        PopupMenuHelper popupMenu = new PopupMenuHelper(this, view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.popup_buttons_pest, popupMenu.getMenu());
        popupMenu.setOnDismissListener(new PopupMenuHelper.DismissListener() {
            @Override
            public void onDismiss(PopupMenuHelper menu) {
                fabMenu.startAnimation(rotateBackward);
                Objects.requireNonNull(frameLayout.getBackground()).setAlpha(0);
            }
        });

        // Returns true for every item, marking the click as handled, but only open_wiki starts
        // WikiActivity.
        popupMenu.setOnItemClickListener(new PopupMenuHelper.ItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent wiki = new Intent();
                if (menuItem.getItemId() == R.id.open_wiki) {
                    // The value from getDeviceIdString() is what WikiActivity receives under "LINK".
                    String link = app.getDeviceIdString();
                    wiki.setClass(PestActivity.this, WikiActivity.class);
                    wiki.putExtra("LINK", link);
                    startActivity(wiki);
                }
                return true;
            }
        });
        popupMenu.show();
    }
}
