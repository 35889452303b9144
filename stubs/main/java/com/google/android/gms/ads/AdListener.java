/*
 * Stand-in for Google Mobile Ads, which no registry here serves. Plain: loadAd makes the ad
 * loaded, and show() on a loaded ad shows it and, like a user closing it at once, calls
 * onAdClosed. Only the members that the app calls are here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
