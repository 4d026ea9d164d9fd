package rs.hellocompute;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

/**
 * What the Java kernels share: each maps one ARGB pixel at a time from in to out. The filter
 * scripts are bound with set_gIn and set_gOut and run by invoke_filter; saturation takes its
 * allocations in forEach_saturation instead.
 */
abstract class PixelKernel extends ScriptC {
    private Allocation gIn, gOut;

    PixelKernel(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
    }

    PixelKernel(RenderScript rs) {
        super(rs);
    }

    public void set_gIn(Allocation a) {
        gIn = a;
    }

    public void set_gOut(Allocation a) {
        gOut = a;
    }

    public void invoke_filter() {
        map(gIn, gOut);
    }

    abstract int pixel(int c);

    void map(Allocation in, Allocation out) {
        int[] px = new int[in.getType().getX() * in.getType().getY()];
        in.copyTo(px);
        for (int i = 0; i < px.length; i++) {
            px[i] = pixel(px[i]);
        }
        out.copyFrom(px);
    }

    /** One colour channel, rounded and clamped to 0..255. */
    static int channel(float v) {
        return v <= 0 ? 0 : v >= 255 ? 255 : (int) (v + 0.5f);
    }
}
