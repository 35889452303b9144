/*
 * Stand-in for Google Mobile Ads, which no registry here serves. Plain: loadAd makes the ad
 * loaded, and show() on a loaded ad shows it and, like a user closing it at once, calls
 * onAdClosed. Only the members that the app calls are here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("Ads", "Interstitial " + adUnitId + " shown and closed");
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    }
}
