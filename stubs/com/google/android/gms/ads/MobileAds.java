// Stand-in for Google Mobile Ads' MobileAds (ad service not available here): initialisation only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
        Log.i("MobileAds", "initialize (stand-in, no ads): " + applicationCode);
    }
}
