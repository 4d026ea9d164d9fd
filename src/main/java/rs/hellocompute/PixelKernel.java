package rs.hellocompute;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

/** What the Java kernels share: each maps one ARGB pixel at a time from in to out. */
abstract class PixelKernel extends ScriptC {

    PixelKernel(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
    }

    PixelKernel(RenderScript rs) {
        super(rs);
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
