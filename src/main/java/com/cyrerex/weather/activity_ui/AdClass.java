/*
 * Wraps one interstitial ad, with its unit id from a string resource, behind a lazily created
 * static instance. A call to show displays the ad only if one is loaded; otherwise it just starts
 * a load, so the ad appears on a later call. Each close requests a fresh ad.
 */
package com.cyrerex.weather.activity_ui;

import android.content.Context;
import android.util.Log;

import com.cyrerex.weather.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdClass {

    private static AdClass adClass;
    private InterstitialAd ad;
    private String tag = "Intersetial";

    public AdClass(Context context) {
        ad = new InterstitialAd(context);
        ad.setAdUnitId(context.getString(R.string.interstitial));
    }

    /**
     * The Context passed on the first call builds the shared instance; contexts passed later are
     * ignored.
     */
    public static AdClass getDefaultInstance(Context context) {
        if (adClass == null) {
            adClass = new AdClass(context);
        }
        return adClass;
    }
    public void showInterstitialAd() {
        if (ad.isLoaded()) {
            Log.d(tag, "showInterstitialAd(): Ad Loaded");
            ad.show();
        } else {
            loadNewAd();
            Log.d(tag, "showInterstitialAd(): New Ad Request");
        }
    }

    public boolean isAdLoaded() {
        if (ad.isLoaded()) {
            return true;
        } else
            return false;
    }
    public void loadNewAd() {
        ad.loadAd(new AdRequest.Builder().build());

        // Replaces any earlier listener, so one listener is active at a time; on a failed load it
        // asks again at once.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                ad.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d(tag, "loadNewAd(): onAdClosed :  New Ad Request");
                loadNewAd();
            }
        });
    }

}
