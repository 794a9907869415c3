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

import com.GarbeDor.sowingcalendar.Common.TopikesProcedures;

import java.util.List;
import java.util.Objects;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The billing object is created in onCreate and released in onDestroy. productReady gates every
 * button until one of its callbacks has run.
 */
public class InAppSlotsActivity extends AppCompatActivity {

    private com.GarbeDor.sowingcalendar.Common.AdDisplayManager adHelper;
    private Button purchaseButton;
    private Button consumeButton;
    private TextView statusText;
    private Animation fadeOutAnimation;
    private BillingProcessor billingProcessor;
    /**
     * This becomes true only inside the onBillingInitialized() callback. Until then, onClick shows a toast and
     * returns for every button.
     */
    private boolean productReady = false;

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The button and "add slots" text show only while isPurchased is false for the product and the stored
     * ads flag is false. The flag is then overwritten with isPurchased in both branches. So a call can draw
     * the "added" state from an old true flag and store false, and the next call then shows the
     * button.
     */
    private void refreshPurchaseState() {
        View purchaseButtonView = findViewById(R.id.purchaseButton);
        if (!billingProcessor.isPurchased("com.garbedor.sowingcalendar.buyslots.unlimited_1") && !adHelper.isAdsRemoved()) {
            statusText.setText(getString(R.string.add_slots_text));
            purchaseButtonView.setVisibility(View.VISIBLE);
        } else {
            statusText.setText(getString(R.string.added_slots_text));
            purchaseButtonView.setVisibility(View.GONE);
        }
        adHelper.setAdsRemoved(billingProcessor.isPurchased("com.garbedor.sowingcalendar.buyslots.unlimited_1"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void onClick(View view) {
        if (!productReady) {
            showToast("Service is unavailable, please grand permission to Google Play Store via settings");
            return;
        }
        switch (view.getId()) {
            case R.id.purchaseButton:
                purchaseButton.startAnimation(fadeOutAnimation);
                // purchase is reached only when both checks return true. Otherwise the user gets a
                // toast and nothing else happens.
                if (billingProcessor != null && BillingProcessor.isIabServiceAvailable(this) && billingProcessor.isConnected()) {
                    billingProcessor.purchase(this, "com.garbedor.sowingcalendar.buyslots.unlimited_1");
                } else {
                    showToast("In-app billing service is unavailable at the moment.");
                }
                break;
            case R.id.consumeButton:
                billingProcessor.consumePurchaseAsync("com.garbedor.sowingcalendar.buyslots.unlimited_1", new BillingProcessor.IPurchasesResponseListener() {
                    @Override
                    public void onPurchasesError() {
                        showToast("Not consumed");
                        refreshPurchaseState();
                    }

                    @Override
                    public void onPurchasesSuccess() {
                        refreshPurchaseState();
                        showToast("Successfully consumed");
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_slots);

        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);

        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        purchaseButton = findViewById(R.id.purchaseButton);
        consumeButton = findViewById(R.id.consumeButton);
        consumeButton.setVisibility(View.GONE);
        statusText = findViewById(R.id.productIDtext);

        adHelper = new com.GarbeDor.sowingcalendar.Common.AdDisplayManager(this);

        // This only warns. Creation continues and the billing object is still built.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            showToast("Google Play service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }

        billingProcessor = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", TopikesProcedures.getEborosKey(), new BillingProcessor.IBillingHandler() {
            @Override
            public void onPurchaseHistoryRestored() {
                for (String productId : billingProcessor.listOwnedProducts()) {
                    Log.d("iabv3", "Owned Managed Product: " + productId);
                }
                for (String productId : billingProcessor.listOwnedSubscriptions()) {
                    Log.d("iabv3", "Owned Subscription: " + productId);
                }
                refreshPurchaseState();
            }

            @Override
            public void onBillingInitialized() {
                // productReady is set as soon as the listing is requested, not when products arrive. A
                // purchase can therefore start before the price is on the button.
                billingProcessor.getPurchaseListingDetailsAsync("com.garbedor.sowingcalendar.buyslots.unlimited_1", new BillingProcessor.ISkuDetailsResponseListener() {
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
                        // The price is appended to the button's current text. For example, "Buy"
                        // becomes "Buy " + priceText + " " + currency.
                        String productPrice = products.get(0).priceText;
                        productPrice += " " + products.get(0).currency;

                        String hintString = purchaseButton.getText().toString() + " " + productPrice;
                        purchaseButton.setText(hintString);
                        refreshPurchaseState();
                    }
                });
                productReady = true;
                refreshPurchaseState();
            }

            @Override
            public void onProductPurchased(String productId, PurchaseInfo result) {
                refreshPurchaseState();
            }

            @Override
            public void onBillingError(int errorCode, Throwable e) {
                refreshPurchaseState();
            }
        });

        // initialize is called last because the callbacks read purchaseButton, statusText and adHelper,
        // which must already be set.
        billingProcessor.initialize();
    }

    @Override
    public void onDestroy() {
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPurchaseState();
    }
}
