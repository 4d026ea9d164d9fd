// Stand-in for the StartApp ad SDK: a native ad's details (never made).
package com.startapp.android.publish.ads.nativead;

public interface NativeAdDetails {
}
