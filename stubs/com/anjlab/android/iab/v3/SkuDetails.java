// Stand-in for anjlab android-inapp-billing-v3 2.x SkuDetails (not served here): a product
// listing. The billing stand-in has no product catalogue, so it lists none.
package com.anjlab.android.iab.v3;

public class SkuDetails {

    public final String currency;
    public final String priceText;

    private SkuDetails(String currency, String priceText) {
        this.currency = currency;
        this.priceText = priceText;
    }
}
