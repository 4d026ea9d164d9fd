/*
 * Builds one-row bitmaps as input allocations, runs each rs.hellocompute kernel on them, and
 * compares the output pixels with hand-worked values.
 */
package app.calroren.romanticnaturephotoframe;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rs.hellocompute.*;

/** The rs.hellocompute kernels on a row of pixels. */
@RunWith(RobolectricTestRunner.class)
public class KernelsTest {
    final RenderScript rs = RenderScript.create(RuntimeEnvironment.getApplication());
    final Resources res = RuntimeEnvironment.getApplication().getResources();
    Allocation in, out;

    void row(int... px) {
        in = Allocation.createFromBitmap(rs, Bitmap.createBitmap(px, px.length, 1, Bitmap.Config.ARGB_8888));
        out = Allocation.createTyped(rs, in.getType());
    }

    int[] out() {
        // Only the width is read, because row always makes the height 1.
        int[] px = new int[in.getType().getX()];
        out.copyTo(px);
        return px;
    }

    @Test
    public void brightnessAndSepiaClampAndKeepAlpha() {
        row(0xFFC86400, 0x80FFFFFF);
        ScriptC_brightness b = new ScriptC_brightness(rs, res, R.raw.brightness);
        b.set_gIn(in);
        b.set_gOut(out);
        b.set_brightness(0.4f); // +102
        b.invoke_filter();
        // 0xC8 + 102 = 302 clamps to 0xFF, 0x64 + 102 = 0xCA, and 0x00 + 102 = 0x66; the alpha
        // 0xFF is copied.
        assertEquals(0xFFFFCA66, out()[0]);
        // Half-transparent white comes back unchanged: each channel clamps at 255 and the alpha
        // 0x80 is kept.
        assertEquals(0x80FFFFFF, out()[1]);
        row(0xFF1E3C5A); // grey 60
        ScriptC_sepia s = new ScriptC_sepia(rs, res, R.raw.sepia);
        s.set_gIn(in);
        s.set_gOut(out);
        s.set_depth(0.2f);
        s.set_intensity(0.3f);
        s.invoke_filter();
        assertEquals(0xFFA26F00, out()[0]); // 60+102, 60+51, 60-76.5 -> 0
    }

    @Test
    public void thresholdEdgeIsWhite() {
        row(0xFF000000, 0xFF000300);
        ScriptC_thresholding t = new ScriptC_thresholding(rs, res, R.raw.thresholding);
        t.set_gIn(in);
        t.set_gOut(out);
        t.set_threshold(0);
        t.invoke_filter();
        // With threshold 0, every luminance passes the >= test, so even black turns white.
        assertEquals(0xFFFFFFFF, out()[0]);
        t.set_threshold(1 / 255f);
        t.invoke_filter();
        // Black has luminance 0, which is below 1/255.
        assertEquals(0xFF000000, out()[0]);
        // 3 * 0.587 / 255 is about 1.76 / 255, above the threshold, so exactly 1/255 is not needed
        // to reach white.
        assertEquals(0xFFFFFFFF, out()[1]); // luminance 3 * .587
    }

    @Test
    public void saturationOneKeepsPixelsAndZeroGreys() {
        row(0xFFC86428);
        ScriptC_saturation s = new ScriptC_saturation(rs);
        s.set_saturationValue(1);
        s.forEach_saturation(in, out);
        // Saturation 1 gives L + (c - L) = c, so the pixel comes back unchanged.
        assertEquals(0xFFC86428, out()[0]);
        s.set_saturationValue(0);
        s.forEach_saturation(in, out);
        assertEquals(0xFF7B7B7B, out()[0]); // .299*200 + .587*100 + .114*40 = 123
    }
}
