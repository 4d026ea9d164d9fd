package rs.hellocompute;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

/** brightness.rs, its kernel done in Java: out = in + brightness*255 on R, G, B; alpha kept. */
public class ScriptC_brightness extends ScriptC {
    private Allocation gIn, gOut;
    private float brightness;

    public ScriptC_brightness(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
    }

    public void set_gIn(Allocation a) {
        gIn = a;
    }

    public void set_gOut(Allocation a) {
        gOut = a;
    }

    /** The Java kernel needs no handle to its own script. */
    public void set_gScript(ScriptC_brightness s) {
    }

    public void set_brightness(float b) {
        brightness = b;
    }

    public void invoke_filter() {
        int[] px = new int[gIn.getType().getX() * gIn.getType().getY()];
        gIn.copyTo(px);
        float d = brightness * 255;
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xff000000) | ch((c >> 16 & 255) + d) << 16 | ch((c >> 8 & 255) + d) << 8 | ch((c & 255) + d);
        }
        gOut.copyFrom(px);
    }

    private static int ch(float v) {
        return v <= 0 ? 0 : v >= 255 ? 255 : (int) (v + 0.5f);
    }
}
