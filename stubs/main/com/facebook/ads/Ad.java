// Stand-in for the Facebook Audience Network ad SDK: an ad handle.
package com.facebook.ads;

public interface Ad {
}
