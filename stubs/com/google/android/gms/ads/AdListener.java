// Stand-in for the AdMob ad service, which is not rebuilt: told of nothing, as no ad loads.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }
}
