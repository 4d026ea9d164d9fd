package rs.hellocompute;

import android.content.res.Resources;
import android.support.v8.renderscript.RenderScript;

/**
 * sepia.rs, its kernel done in Java: grey = (R+G+B)/3; R = grey + 2*depth*255,
 * G = grey + depth*255, B = grey - intensity*255; alpha kept.
 */
public class ScriptC_sepia extends PixelKernel {
    private float depth, intensity;

    public ScriptC_sepia(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
    }

    /** The Java kernel needs no handle to its own script. */
    public void set_gScript(ScriptC_sepia s) {
    }

    public void set_depth(float d) {
        depth = d;
    }

    public void set_intensity(float i) {
        intensity = i;
    }

    @Override
    int pixel(int c) {
        float grey = ((c >> 16 & 255) + (c >> 8 & 255) + (c & 255)) / 3f;
        return (c & 0xff000000) | channel(grey + 2 * depth * 255) << 16 | channel(grey + depth * 255) << 8 | channel(grey - intensity * 255);
    }
}
