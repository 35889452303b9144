/*
 * Stand-in for Google Mobile Ads, which no registry here serves. Plain: loadAd makes the ad
 * loaded, and show() on a loaded ad shows it and, like a user closing it at once, calls
 * onAdClosed. Only the members that the app calls are here.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
