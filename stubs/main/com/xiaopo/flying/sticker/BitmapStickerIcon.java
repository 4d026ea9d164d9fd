// Stand-in for the sticker library's BitmapStickerIcon: a drawable shown at a sticker corner.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {
    static final float RADIUS = 30f;
    private final Drawable drawable;
    final int gravity;
    StickerIconEvent event;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent event) {
        this.event = event;
    }

    void draw(Canvas canvas, float x, float y) {
        drawable.setBounds((int) (x - RADIUS), (int) (y - RADIUS), (int) (x + RADIUS), (int) (y + RADIUS));
        drawable.draw(canvas);
    }
}
