// Stand-in for the StartApp ad SDK: banner callbacks (never called, as nothing loads).
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onClick(View view);
}
