/*
 * Shows the web page passed in the LINK intent extra inside a WebView, with a progress bar while
 * it loads and an ad banner below it. The banner is loaded only while AdDisplayManager's isRated
 * returns false. When that returns true, the banner is taken out of its container, both at
 * creation and again on each resume. loadUrl sets up the page clients and settings before starting
 * the load. The back key moves through the WebView's history before leaving the activity, and the
 * lifecycle methods pause, resume and destroy the ad and the WebView in step with the activity.
 */
package com.GarbeDor.sowingcalendar;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.Objects;

public class WikiActivity extends MenuActivity {
    private WebView webView;
    private ProgressBar progressBar;
    CollapsingToolbarLayout collapsingToolbar;
    private com.GarbeDor.sowingcalendar.Common.AdDisplayManager adPolicy;
    String link = "";
    private AdView adView;
    private LinearLayout adsContainer;
    /**
     * True when the rating check says ads should not be shown; refreshed in onResume.
     */
    private boolean adsHidden = false;

    // Helper function to scroll to the top of the page
    private void scrollToTop() {
        // The 300 ms delay gives the finished page time to lay out, so the jump to the top is not
        // undone by a later layout pass.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.scrollTo(0, 0);
            }
        }, 300);
    }

    protected void loadUrl(String link) {
        // Clients and settings are set before loadUrl so they take effect for the first page load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                scrollToTop();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown again at each page start, because the progress callback hides it at 100.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.i("WEB_VIEW", "error code:" + error.toString());
                super.onReceivedError(view, request, error);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                // The bar is hidden only at exactly 100; a load that stops earlier leaves it
                // visible until the next page starts.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // JavaScript is turned off, so only static page content is rendered.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollbarFadingEnabled(false);
        // this view has the scrollbar fading feature false
        // The scrollbars will be always visible to the user on your webview
        webView.loadUrl(link);
    }

    // Navigates back and releases the ad view
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        if (adView != null) {
            adView.destroy();
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this comes before
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki);
        adPolicy = new com.GarbeDor.sowingcalendar.Common.AdDisplayManager(this);

        adView = findViewById(R.id.adView);
        adsContainer = findViewById(R.id.adsContainer);

        // When ads are hidden, the AdView is removed from the layout without loading a request,
        // but the field still refers to it, so the pause, resume and destroy calls still reach it.
        adsHidden = adPolicy.isRated();
        if (!adsHidden) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        } else {
            adsContainer.removeView(adView);
        }

        webView = findViewById(R.id.wiki_page);
        progressBar = findViewById(R.id.pb);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Any exception while reading the extra or starting the load is only logged, which leaves
        // the page blank.
        try {
            link = getIntent().getStringExtra("LINK");
            collapsingToolbar = findViewById(R.id.collapsing_toolbar);
            collapsingToolbar.setTitleEnabled(false);
            loadUrl(link);
        } catch (Exception e) {
            Log.e("Error", "Loading exception");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // History and child views are cleared before destroy so the WebView is released with no
        // state left.
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
        if (adView != null) {
            adView.destroy();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the WebView has history, and only then falls
        // through to the default handling, which leaves the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on resume so the banner goes away as soon as the rating state changes
        // while the activity is in the background.
        adsHidden = adPolicy.isRated();
        if (adsHidden) {
            if(adsContainer != null) {
                adsContainer.removeView(adView);
            }
        }
        if (adView != null) {
            adView.resume();
        }
    }


}
