package rs.hellocompute;

import android.content.res.Resources;
import android.support.v8.renderscript.RenderScript;

/**
 * thresholding.rs, its kernel done in Java: white where (0.299R + 0.587G + 0.114B)/255 >= threshold,
 * else black; alpha kept.
 */
public class ScriptC_thresholding extends PixelKernel {
    private float threshold;

    public ScriptC_thresholding(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
    }

    /** The Java kernel needs no handle to its own script. */
    public void set_gScript(ScriptC_thresholding s) {
    }

    public void set_threshold(float t) {
        threshold = t;
    }

    @Override
    int pixel(int c) {
        float l = (0.299f * (c >> 16 & 255) + 0.587f * (c >> 8 & 255) + 0.114f * (c & 255)) / 255f;
        return (c & 0xff000000) | (l >= threshold ? 0xffffff : 0);
    }
}
