// Stand-in for Google Mobile Ads' InterstitialAd (ad service not available here): no ad is ever filled or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String mAdUnitId;
    private AdListener mListener;

    public InterstitialAd(Context context) { }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i("InterstitialAd", "loadAd (stand-in, never filled): " + mAdUnitId);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() { }
}
