/*
 * Stand-in for the StartApp ad SDK, which is an outside ad service and not rebuilt here. It holds
 * only the call that the screens make, and it does nothing: no ads are set up or shown.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String developerId, String appId, boolean returnAds) {
    }
}
