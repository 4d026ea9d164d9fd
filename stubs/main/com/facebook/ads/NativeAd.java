// Stand-in for the Facebook Audience Network ad SDK: a native ad (never made).
package com.facebook.ads;

public class NativeAd {
}
