package rs.hellocompute;

import android.content.res.Resources;
import android.support.v8.renderscript.RenderScript;

/** brightness.rs, its kernel done in Java: out = in + brightness*255 on R, G, B; alpha kept. */
public class ScriptC_brightness extends PixelKernel {
    private float brightness;

    public ScriptC_brightness(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
    }

    /** The Java kernel needs no handle to its own script. */
    public void set_gScript(ScriptC_brightness s) {
    }

    public void set_brightness(float b) {
        brightness = b;
    }

    @Override
    int pixel(int c) {
        float d = brightness * 255;
        return (c & 0xff000000) | channel((c >> 16 & 255) + d) << 16 | channel((c >> 8 & 255) + d) << 8 | channel((c & 255) + d);
    }
}
