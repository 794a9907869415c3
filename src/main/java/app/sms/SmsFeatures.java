/*
 * Declares the Play services features the SMS client depends on, each as a name with a minimum
 * version. FEATURES collects all four for the connection client to report as its API features.
 */
package app.sms;

import com.google.android.gms.common.Feature;

public final class SmsFeatures {
    public static final Feature SMS_CODE_AUTOFILL = new Feature("sms_code_autofill", 2L);
    public static final Feature SMS_CODE_BROWSER = new Feature("sms_code_browser", 2L);
    public static final Feature SMS_RETRIEVE = new Feature("sms_retrieve", 1L);
    public static final Feature USER_CONSENT = new Feature("user_consent", 3L);
    public static final Feature[] FEATURES = {SMS_CODE_AUTOFILL, SMS_CODE_BROWSER, SMS_RETRIEVE, USER_CONSENT};
}
