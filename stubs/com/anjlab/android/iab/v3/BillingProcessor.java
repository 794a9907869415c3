// Stand-in for anjlab android-inapp-billing-v3 2.x BillingProcessor (Play billing, not served
// here). There is no store behind it: it connects at once and answers "unpaid". Nothing is owned
// unless a test itself says so (setPurchasedForTest, a stand-in-only method), purchase() starts
// no flow that could buy anything (it reports the flow closed unpaid), and the store lists no
// products.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public interface IPurchasesResponseListener {
        void onPurchasesSuccess();

        void onPurchasesError();
    }

    public interface ISkuDetailsResponseListener {
        void onSkuDetailsResponse(List<SkuDetails> products);

        void onSkuDetailsError(String error);
    }

    /** BillingClient.BillingResponseCode.USER_CANCELED, what a purchase flow closed unpaid reports. */
    private static final int USER_CANCELED = 1;

    /** Products owned, set only by tests through setPurchasedForTest. */
    private static final Set<String> OWNED = new LinkedHashSet<>();

    private final IBillingHandler eventHandler;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;
    private boolean initializedReported;

    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.eventHandler = handler;
        // As in the library, this constructor connects at once.
        initialize();
    }

    /** Stand-in only, for tests: marks a product as owned (true) or not owned (false). */
    public static void setPurchasedForTest(String productId, boolean purchased) {
        synchronized (OWNED) {
            if (purchased) {
                OWNED.add(productId);
            } else {
                OWNED.remove(productId);
            }
        }
    }

    /** Stand-in only, for tests: nothing is owned any more. */
    public static void clearPurchasesForTest() {
        synchronized (OWNED) {
            OWNED.clear();
        }
    }

    /** The stand-in billing service is always there. */
    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    /** Connects; onBillingInitialized is reported once, on the main thread. */
    public void initialize() {
        connected = true;
        if (!initializedReported) {
            initializedReported = true;
            handler.post(() -> {
                if (eventHandler != null) {
                    eventHandler.onBillingInitialized();
                }
            });
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void release() {
        connected = false;
    }

    public boolean isPurchased(String productId) {
        synchronized (OWNED) {
            return OWNED.contains(productId);
        }
    }

    public List<String> listOwnedProducts() {
        synchronized (OWNED) {
            return new ArrayList<>(OWNED);
        }
    }

    public List<String> listOwnedSubscriptions() {
        return new ArrayList<>();
    }

    /**
     * Grants nothing: the flow is reported closed unpaid (onBillingError USER_CANCELED). False
     * when not connected, as in the library.
     */
    public boolean purchase(Activity activity, String productId) {
        if (!connected || productId == null || productId.isEmpty()) {
            return false;
        }
        handler.post(() -> {
            if (eventHandler != null) {
                eventHandler.onBillingError(USER_CANCELED, new Throwable("Purchase not completed"));
            }
        });
        return true;
    }

    /** Consumes an owned product; as in the library, a product not owned reports nothing. */
    public void consumePurchaseAsync(String productId, IPurchasesResponseListener listener) {
        if (!connected) {
            handler.post(listener::onPurchasesError);
            return;
        }
        boolean owned;
        synchronized (OWNED) {
            owned = OWNED.remove(productId);
        }
        if (owned) {
            handler.post(listener::onPurchasesSuccess);
        }
    }

    /** The stand-in store knows no products: the listing is empty. */
    public void getPurchaseListingDetailsAsync(String productId, ISkuDetailsResponseListener listener) {
        if (!connected) {
            handler.post(() -> listener.onSkuDetailsError("Failed to call getSkuDetails. Service may not be connected"));
            return;
        }
        List<SkuDetails> none = Collections.emptyList();
        handler.post(() -> listener.onSkuDetailsResponse(none));
    }
}
