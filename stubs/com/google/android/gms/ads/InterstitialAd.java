// Stand-in for the ad service's InterstitialAd (com.google.android.gms.ads), which is not rebuilt here:
// it never has an ad loaded, so the app's every 4th move simply goes on.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
