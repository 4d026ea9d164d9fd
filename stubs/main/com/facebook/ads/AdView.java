// Stand-in for the Facebook Audience Network ad SDK: a banner view that shows nothing and never loads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void loadAd() {
    }

    public void setAdListener(AdListener listener) {
    }
}
