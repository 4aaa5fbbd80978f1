/*
 * Stand-in for the StartApp ad SDK's ad object, which is an outside ad service and not rebuilt
 * here. It holds only the members that the screens call, and they do nothing: no ad is shown.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
