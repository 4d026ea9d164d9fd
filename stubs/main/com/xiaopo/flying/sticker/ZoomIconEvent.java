// Stand-in for the sticker library's ZoomIconEvent: scales the current sticker as the icon is dragged.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomCurrentSticker(event);
    }
}
