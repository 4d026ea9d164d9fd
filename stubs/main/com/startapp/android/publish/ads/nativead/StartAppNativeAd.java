// Stand-in for the StartApp ad SDK: a native ad (never made).
package com.startapp.android.publish.ads.nativead;

public class StartAppNativeAd {
}
