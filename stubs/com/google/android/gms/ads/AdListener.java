// Stand-in for Google Mobile Ads' AdListener (ad service not available here): no-op callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() { }
}
