// Stand-in for the StartApp ad service, which is not rebuilt: shows no ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    /**
     * This shows nothing, unlike StartApp's, which shows an ad.
     */
    public static void showAd(Context context) {
    }
}
