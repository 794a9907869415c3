/*
 * Declares the server parameters for a custom mediation event, filled by name from the ad server:
 * "label" and "class_name" must be present, while "parameter" is optional.
 */
package app.ads.config;

import androidx.annotation.RecentlyNonNull;

import com.google.ads.mediation.MediationServerParameters;

public final class CustomEventConfig extends MediationServerParameters {
    @MediationServerParameters.Parameter(name = "label", required = true)
    @RecentlyNonNull
    public String label;
    @MediationServerParameters.Parameter(name = "class_name", required = true)
    @RecentlyNonNull
    public String className;
    /**
     * This field keeps its null default when the server sends no "parameter" value.
     */
    @MediationServerParameters.Parameter(name = "parameter", required = false)
    @RecentlyNonNull
    public String parameter = null;

}
