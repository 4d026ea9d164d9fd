// Stand-in for the StartApp ad SDK: a banner view that shows nothing, takes no room and never loads.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public Banner(Context context, BannerListener listener) {
        super(context);
        setVisibility(GONE);
    }
}
