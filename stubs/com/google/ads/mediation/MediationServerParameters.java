// Stand-in for Google Mobile Ads' legacy mediation MediationServerParameters (play-services-ads,
// not served here): the base of app/ads/config/CustomEventConfig and the annotation that names
// its server parameters. Nothing in the app reads it.
package com.google.ads.mediation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public abstract class MediationServerParameters {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Parameter {
        String name();

        boolean required() default true;
    }
}
