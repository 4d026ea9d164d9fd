// Stand-in for the sticker library's icon event: what touching a sticker's corner icon does.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {
    default void onActionMove(StickerView view, MotionEvent event) {
    }

    default void onActionUp(StickerView view, MotionEvent event) {
    }
}
