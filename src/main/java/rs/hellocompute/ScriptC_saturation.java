package rs.hellocompute;

import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;

/**
 * saturation.rs, its kernel done in Java: c = L + s*(c - L) on R, G, B with
 * L = 0.299R + 0.587G + 0.114B; alpha kept.
 */
public class ScriptC_saturation extends PixelKernel {
    private float saturationValue;

    public ScriptC_saturation(RenderScript rs) {
        super(rs);
    }

    public void set_saturationValue(float s) {
        saturationValue = s;
    }

    public void forEach_saturation(Allocation in, Allocation out) {
        map(in, out);
    }

    @Override
    int pixel(int c) {
        int r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255;
        float l = 0.299f * r + 0.587f * g + 0.114f * b;
        float s = saturationValue;
        return (c & 0xff000000) | channel(l + s * (r - l)) << 16 | channel(l + s * (g - l)) << 8 | channel(l + s * (b - l));
    }
}
