// Stand-in for the sticker library's TextSticker: text laid out on a background drawable.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect(0, 0, 300, 150);
    private final float maxSize, minSize;
    private Drawable drawable;
    private String text = "";
    private Layout.Alignment align = Layout.Alignment.ALIGN_CENTER;

    public TextSticker(Context context) {
        maxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 60, context.getResources().getDisplayMetrics());
        minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, context.getResources().getDisplayMetrics());
        paint.setTextSize(maxSize);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        if (w > 0 && h > 0) box.set(0, 0, w, h);
        drawable.setBounds(box);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setTextAlign(Layout.Alignment align) {
        this.align = align;
    }

    public void setShader(Shader shader) {
        paint.setShader(shader);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    /** Largest text size whose layout fits inside the drawable's box. */
    public void resizeText() {
        for (float size = maxSize; size > minSize; size--) {
            paint.setTextSize(size);
            StaticLayout l = layout();
            boolean fits = l.getHeight() <= box.height();
            for (int i = 0; fits && i < l.getLineCount(); i++) fits = l.getLineWidth(i) <= box.width();
            if (fits) return;
        }
        paint.setTextSize(minSize);
    }

    private StaticLayout layout() {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, box.width()).setAlignment(align).build();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        if (drawable != null) drawable.draw(canvas);
        StaticLayout l = layout();
        canvas.translate(0, (box.height() - l.getHeight()) / 2f);
        l.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return box.width();
    }

    @Override
    public int getHeight() {
        return box.height();
    }
}
