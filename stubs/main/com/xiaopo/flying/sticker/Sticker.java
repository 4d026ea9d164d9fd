// Stand-in for the sticker library's Sticker: a drawable item placed by a Matrix.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    boolean flipped;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public Matrix getMatrix() {
        return matrix;
    }

    public boolean isFlippedHorizontally() {
        return flipped;
    }

    /** Mapped corners: top-left, top-right, bottom-left, bottom-right, then the centre. */
    float[] mappedPoints() {
        float w = getWidth(), h = getHeight();
        float[] p = {0, 0, w, 0, 0, h, w, h, w / 2, h / 2};
        matrix.mapPoints(p);
        return p;
    }

    boolean contains(float x, float y) {
        Matrix inv = new Matrix();
        if (!matrix.invert(inv)) return false;
        float[] p = {x, y};
        inv.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }
}
