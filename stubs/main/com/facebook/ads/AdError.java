// Stand-in for the Facebook Audience Network ad SDK: an error report (none is ever made).
package com.facebook.ads;

public class AdError {
}
