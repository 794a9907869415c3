/*
 * Sells the remove-ads product and keeps the stored rated flag in step with what billing reports.
 * onCreate builds the views and AdDisplayManager, then creates the BillingProcessor and
 * initializes it. Its callbacks and onResume all run refreshPurchaseState, which picks the button
 * and text and then writes the billing answer into the flag. onClick starts a purchase only after
 * onBillingInitialized has set productReady and the billing service is connected.
 */
package com.GarbeDor.sowingcalendar;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;
import com.GarbeDor.sowingcalendar.Common.TopikesProcedures;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;

import java.util.List;
import java.util.Objects;

/**
 * Remove-ads purchase screen, the counterpart of InAppSlotsActivity for the product
 * "com.garbedor.sowingcalendar.removeads.forever_0". The stored rated flag is refreshed from the
 * billing answer, the same way SplashActivity does it.
 */
public class InAppActivity extends MenuActivity {

    private static final String PRODUCT_ID = "com.garbedor.sowingcalendar.removeads.forever_0";

    private AdDisplayManager adHelper;
    private Button purchaseButton;
    private TextView statusText;
    private Animation fadeOutAnimation;
    private BillingProcessor billingProcessor;
    /**
     * Set once the billing service reports it is initialized. Until then onClick only shows a
     * toast.
     */
    private boolean productReady = false;

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The button shows only while the product is not owned and the stored flag is false; the flag
     * is then overwritten with the billing answer.
     */
    private void refreshPurchaseState() {
        // Both conditions must hold for the button to show, so a stored true hides it even while
        // billing says the product is not owned. Example: flag true, product not owned gives a
        // hidden button, then the flag is set to false, so the next refresh shows the button.
        if (!billingProcessor.isPurchased(PRODUCT_ID) && !adHelper.isRated()) {
            statusText.setText(getString(R.string.remove_ads_text));
            purchaseButton.setVisibility(View.VISIBLE);
        } else {
            statusText.setText(getString(R.string.removed_ads_text));
            purchaseButton.setVisibility(View.GONE);
        }
        // This is written after the check, so the flag read above is the previous value; whatever
        // it was, billing's answer replaces it.
        adHelper.setRated(billingProcessor.isPurchased(PRODUCT_ID));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void onClick(View view) {
        // Before onBillingInitialized every click only shows this toast, whichever view was
        // tapped.
        if (!productReady) {
            showToast("Service is unavailable, please grand permission to Google Play Store via settings");
            return;
        }
        if (view.getId() == R.id.purchaseButton) {
            // The fade starts on each tap of the button, whether or not the purchase can start.
            purchaseButton.startAnimation(fadeOutAnimation);
            // A purchase starts only when the service is available on the device and the processor
            // is connected; otherwise a toast says so.
            if (billingProcessor != null && BillingProcessor.isIabServiceAvailable(this) && billingProcessor.isConnected()) {
                billingProcessor.purchase(this, PRODUCT_ID);
            } else {
                showToast("In-app billing service is unavailable at the moment.");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        purchaseButton = findViewById(R.id.purchaseButton);
        statusText = findViewById(R.id.productIDtext);

        adHelper = new AdDisplayManager(this);

        // This only warns; the processor is still created and initialized below.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            showToast("Google Play service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }

        billingProcessor = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", TopikesProcedures.getEborosKey(), new BillingProcessor.IBillingHandler() {
            @Override
            public void onPurchaseHistoryRestored() {
                for (String productId : billingProcessor.listOwnedProducts()) {
                    Log.d("iabv3", "Owned Managed Product: " + productId);
                }
                refreshPurchaseState();
            }

            @Override
            public void onBillingInitialized() {
                // The details arrive later on their own callback; productReady is set and the
                // screen refreshed here without waiting for them.
                billingProcessor.getPurchaseListingDetailsAsync(PRODUCT_ID, new BillingProcessor.ISkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsError(String errorMessage) {
                        showToast(errorMessage);
                    }

                    @Override
                    public void onSkuDetailsResponse(List<SkuDetails> products) {
                        if (products == null || products.isEmpty()) {
                            showToast("Failed to load product");
                            return;
                        }
                        // The price is appended to the button's text, as on the slots screen.
                        String productPrice = products.get(0).priceText;
                        productPrice += " " + products.get(0).currency;

                        // Example: button text "Buy", priceText "1.99" and currency "EUR" give
                        // "Buy 1.99 EUR".
                        String hintString = purchaseButton.getText().toString() + " " + productPrice;
                        purchaseButton.setText(hintString);
                        refreshPurchaseState();
                    }
                });
                productReady = true;
                refreshPurchaseState();
            }

            @Override
            public void onProductPurchased(String productId, PurchaseInfo details) {
                // Refreshing after a purchase makes the flag take whatever isPurchased reports
                // now.
                refreshPurchaseState();
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                // On an error the state is still refreshed from what billing reports, so the
                // button and flag follow it.
                refreshPurchaseState();
            }
        });

        // Initialized last, because the callbacks read the views and adHelper set above.
        billingProcessor.initialize();
    }

    @Override
    public void onDestroy() {
        // Releases the billing connection before the activity is torn down.
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back, so the button and flag follow billing's current
        // answer.
        refreshPurchaseState();
    }
}
