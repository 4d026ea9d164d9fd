// Stand-in for the StartApp ad SDK: an ad handle.
package com.startapp.android.publish.adsCommon;

public interface Ad {
}
