// Stand-in for the Google AdMob ad SDK: banner sizes.
package com.google.android.gms.ads;

public enum AdSize {
    SMART_BANNER, MEDIUM_RECTANGLE
}
