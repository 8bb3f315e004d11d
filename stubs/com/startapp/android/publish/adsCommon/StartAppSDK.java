// Stand-in for the StartApp ad service, which is not rebuilt: starts nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * This does nothing, unlike StartApp's, which sets up its SDK.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
