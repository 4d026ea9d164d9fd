// Stand-in for the StartApp ad SDK: a rectangle view that shows nothing and never loads.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Mrec extends View {
    public Mrec(Context context, BannerListener listener) {
        super(context);
    }
}
