/*
 * Runs a swipeable series of welcome slides and, when a legacy database is found, adds a slide
 * that lets the user migrate it. onCreate picks the slide list from LegacyDatabaseMigrator, builds
 * the pager, and uses the "HOME" intent extra to open on the slide tied to the calling screen. A
 * page listener repaints the dots, the button colours and the next button's label on each page
 * change. The two bottom buttons move one page back or forward. Migration runs in an AsyncTask
 * behind a modal dialog, and its result is judged by whether the legacy database still exists.
 * Going past the last slide either opens the dashboard or just finishes, depending on the extra.
 */
package com.GarbeDor.sowingcalendar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.GarbeDor.sowingcalendar.Common.LegacyDatabaseMigrator;

public class WelcomeActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private LinearLayout dotsContainer;
    private TextView[] dotViews;
    /**
     * Layout ids of the slides in pager order. Its length sets the page count, the dot count and
     * which page is last.
     */
    private int[] slideLayouts;
    private WelcomeActivity.SlidePagerAdapter pagerAdapter;
    private Button skipButton, nextButton;
    private View bottomBar;
    private Button migrationButton;
    private TextView migrationText;
    private ProgressDialog migrationDialog;
    /**
     * True when the legacy database exists at start. It adds the migration slide at index 1 and
     * shifts every later slide up by one.
     */
    private boolean showMigration;
    private LegacyDatabaseMigrator dbMigrator;
    /**
     * Holds the "HOME" intent extra and is never null after onCreate. It picks the starting slide
     * and decides whether finishing leads to the dashboard.
     */
    private String homeExtra;

    /**
     * Runs the migration off the UI thread; onPreExecute shows the dialog and onPostExecute
     * applies the result.
     */
    private class MigrationTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... unused) {
            try {
                // Exceptions are only logged. Success or failure is decided afterwards from
                // whether the legacy database still exists.
                dbMigrator.upgradeAndRemoveLegacyDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            // The screen that started the task may have been destroyed meanwhile, e.g. on rotation.
            if (migrationDialog == null) {
                return;
            }
            migrationDialog.dismiss();
            if (dbMigrator != null) {
                // If the database is gone, the migration succeeded: the button stays hidden and
                // the text reports success. Otherwise the button reappears, labelled as a failure,
                // so the user can try again.
                if (!dbMigrator.legacyDatabaseExists()) {
                    migrationButton.setVisibility(View.GONE);
                    migrationText.setText(getResources().getString(R.string.updatesucc));
                } else {
                    migrationButton.setVisibility(View.VISIBLE);
                    migrationButton.setText(getResources().getString(R.string.updatefail));
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            migrationDialog = new ProgressDialog(WelcomeActivity.this);
            migrationDialog.setTitle("DB Migration");
            migrationDialog.setMessage("Please wait...");
            migrationDialog.setIndeterminate(false);
            // Neither back nor a touch outside closes the dialog, so the user waits until
            // onPostExecute dismisses it.
            migrationDialog.setCancelable(false);
            migrationDialog.setCanceledOnTouchOutside(false);
            migrationDialog.show();
        }
    }

    /**
     * Keeps the bottom bar in step with the page: early pages get black text and a black bar,
     * later pages white.
     */
    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            updateDots(position);

            // With migration, pages 0 and 1 (the intro and the migration slide) are black; without
            // it, only page 0 is. In both cases skip is hidden on page 0 because there is no
            // earlier page.
            if (showMigration) {
                if (position == 0 || position == 1) {
                    nextButton.setTextColor(getResources().getColor(R.color.Black));
                    bottomBar.setBackgroundColor(getResources().getColor(R.color.Black));
                    skipButton.setTextColor(getResources().getColor(R.color.Black));
                    //first two pages (Migration page)
                    if (position == 0) {
                        skipButton.setVisibility(View.GONE);
                    } else {
                        skipButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    nextButton.setTextColor(getResources().getColor(R.color.White));
                    skipButton.setTextColor(getResources().getColor(R.color.White));
                    bottomBar.setBackgroundColor(getResources().getColor(R.color.White));
                    skipButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (position == 0) {
                    nextButton.setTextColor(getResources().getColor(R.color.Black));
                    bottomBar.setBackgroundColor(getResources().getColor(R.color.Black));
                    skipButton.setTextColor(getResources().getColor(R.color.Black));
                    skipButton.setVisibility(View.GONE);
                } else {
                    nextButton.setTextColor(getResources().getColor(R.color.White));
                    skipButton.setTextColor(getResources().getColor(R.color.White));
                    bottomBar.setBackgroundColor(getResources().getColor(R.color.White));
                    skipButton.setVisibility(View.VISIBLE);
                }
            }

            // The last index is 7 with the migration slide and 6 without it.
            if (position == slideLayouts.length - 1) {
                // last page: show the finish text
                nextButton.setText(getString(R.string.finish));
            } else {
                // still pages are left
                nextButton.setText(getString(R.string.next));
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Rebuilds every dot on each call. All dots take the inactive colour at index currentPage, and
     * the current dot takes the active colour at that index, so both colour arrays need at least
     * as many entries as there are slides.
     */
    private void updateDots(int currentPage) {
        dotViews = new TextView[slideLayouts.length];

        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dotsContainer.removeAllViews();
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(this);
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(35);
            dotViews[i].setTextColor(colorsInactive[currentPage]);
            dotsContainer.addView(dotViews[i]);
        }

        // The length check stops an empty slide list from indexing dot 0.
        if (dotViews.length > 0) dotViews[currentPage].setTextColor(colorsActive[currentPage]);
    }

    private void setTransparentStatusBar() {
        // setStatusBarColor needs API 21, hence the version check. Together with the fullscreen
        // layout flags set in onCreate, the slides draw behind a clear status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Current page plus delta, without clamping; callers bound the result.
     */
    private int relativePage(int delta) {
        return viewPager.getCurrentItem() + delta;
    }

    /**
     * Finishing after starting the dashboard keeps the welcome screen off the back stack.
     */
    private void openDashboard() {
        startActivity(new Intent(WelcomeActivity.this, DashboardActivity.class));
        finish();
    }

    /**
     * Does nothing when no legacy database was found at start. The button is hidden before the
     * task starts, so a second migration cannot be launched while one runs.
     */
    public void MigrateFunction(View view) {
        if (showMigration) {
            migrationButton = findViewById(R.id.btnmigration);
            migrationText = findViewById(R.id.txtmigration);
            migrationButton.setVisibility(View.GONE);
            new MigrationTask().execute();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the field lets a MigrationTask that is still running see null in onPostExecute
        // and skip touching views.
        if (migrationDialog != null) {
            migrationDialog.dismiss();
            migrationDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_welcome);

        viewPager = findViewById(R.id.view_pager);
        dotsContainer = findViewById(R.id.layoutDots);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);
        // These starting colours and the hidden skip button match what onPageSelected sets for
        // page 0, because no page-selected event fires for the first page.
        nextButton.setTextColor(getResources().getColor(R.color.Black));
        bottomBar = findViewById(R.id.grammi);
        bottomBar.setBackgroundColor(getResources().getColor(R.color.Black));

        skipButton.setVisibility(View.GONE);

        homeExtra = WelcomeActivity.this.getIntent().getStringExtra("HOME");
        // Defaults to empty so that the string switch and the equals call below cannot throw on a
        // missing extra.
        if (homeExtra == null) {
            homeExtra = "";
        }

        dbMigrator = new LegacyDatabaseMigrator(this);
        showMigration = dbMigrator.legacyDatabaseExists();

        // The two lists differ only by welcome_slide0 at index 1; for example, welcome_slide6 is
        // index 7 with migration and 6 without.
        if (showMigration) {
            slideLayouts = new int[]{
                    R.layout.welcome_slide1,
                    R.layout.welcome_slide0,
                    R.layout.welcome_slide7,
                    R.layout.welcome_slide2,
                    R.layout.welcome_slide3,
                    R.layout.welcome_slide4,
                    R.layout.welcome_slide5,
                    R.layout.welcome_slide6};
        } else {
            slideLayouts = new int[]{
                    R.layout.welcome_slide1,
                    R.layout.welcome_slide7,
                    R.layout.welcome_slide2,
                    R.layout.welcome_slide3,
                    R.layout.welcome_slide4,
                    R.layout.welcome_slide5,
                    R.layout.welcome_slide6};
        }

        // slideLayouts must be assigned before this call and before the adapter, since both read
        // its length.
        updateDots(0);
        setTransparentStatusBar();

        pagerAdapter = new WelcomeActivity.SlidePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Registered before the jump below, so a non-zero starting page gets its dots and colours.
        viewPager.addOnPageChangeListener(pageListener);

        // Each case opens the same slide in either list, adding one to the index when the
        // migration slide is present. For example, "WeatherActivity" lands on welcome_slide6 at
        // index 7 or 6. Unlisted values, including "" and "1", stay on page 0.
        switch (homeExtra) {
            case "IndexPlantGardenPhotoActivity":
            case "IndexPlantGardenActivity":
            case "AddEntryToPhotoDiaryActivity":
            case "AddEntryToPhotoDiaryActivity2":
            case "PlantGardenDetail":
            case "AddPlantToGarden":
                if (showMigration) {
                    viewPager.setCurrentItem((3));
                } else {
                    viewPager.setCurrentItem((2));
                }
                break;
            case "2":
                // "2" opens the migration slide and has no effect when that slide is absent.
                if (showMigration) {
                    viewPager.setCurrentItem((1));
                }
                break;
            case "AddPlant1":
            case "AddPlant2":
                if (showMigration) {
                    viewPager.setCurrentItem((2));
                } else {
                    viewPager.setCurrentItem((1));
                }
                break;
            case "DetailActivity2":
                if (showMigration) {
                    viewPager.setCurrentItem((2));
                } else {
                    viewPager.setCurrentItem((1));
                }
                break;
            case "IndexPestsActivity":
            case "PestActivity":
            case "SearchActivity":
                if (showMigration) {
                    viewPager.setCurrentItem((4));
                } else {
                    viewPager.setCurrentItem((3));
                }
                break;
            case "AddAlarmActivity":
            case "IndexAlarmActivity":
                if (showMigration) {
                    viewPager.setCurrentItem((5));
                } else {
                    viewPager.setCurrentItem((4));
                }
                break;
            case "CoordinatesActivity":
            case "WeatherActivity":
                if (showMigration) {
                    viewPager.setCurrentItem((7));
                } else {
                    viewPager.setCurrentItem((6));
                }
                break;
        }

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves one page back, clamped at 0.
                int target = relativePage(-1);
                viewPager.setCurrentItem(target < 0 ? 0 : target);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int target = relativePage(1);
                // Past the last slide the screen closes: an extra of "1" opens the dashboard
                // first, and any other value just finishes.
                if (target < slideLayouts.length) {
                    viewPager.setCurrentItem(target);
                } else {
                    if (homeExtra.equals("1")) {
                        openDashboard();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Each page's inflated view is also its own key, so isViewFromObject is an identity check.
     */
    public class SlidePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates slideLayouts[position] without attaching it, then adds it to the container
            // itself, as PagerAdapter expects.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(slideLayouts[position], container, false);
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return slideLayouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added.
            container.removeView((View) object);
        }
    }
}
