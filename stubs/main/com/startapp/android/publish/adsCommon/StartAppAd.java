// Stand-in for the StartApp ad SDK: an interstitial that never loads.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd {
    public enum AdMode {
        AUTOMATIC
    }

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void enableAutoInterstitial() {
    }

    public static void disableAutoInterstitial() {
    }
}
