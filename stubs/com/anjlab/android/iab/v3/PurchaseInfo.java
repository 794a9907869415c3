// Stand-in for anjlab android-inapp-billing-v3 2.x PurchaseInfo (not served here): the details
// type of IBillingHandler.onProductPurchased. The billing stand-in completes no purchase, so it
// never makes one.
package com.anjlab.android.iab.v3;

public class PurchaseInfo {

    private PurchaseInfo() {
    }
}
