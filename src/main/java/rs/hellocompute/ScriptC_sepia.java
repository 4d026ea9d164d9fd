package rs.hellocompute;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

/**
 * sepia.rs, its kernel done in Java: grey = (R+G+B)/3; R = grey + 2*depth*255,
 * G = grey + depth*255, B = grey - intensity*255; alpha kept.
 */
public class ScriptC_sepia extends ScriptC {
    private Allocation gIn, gOut;
    private float depth, intensity;

    public ScriptC_sepia(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
    }

    public void set_gIn(Allocation a) {
        gIn = a;
    }

    public void set_gOut(Allocation a) {
        gOut = a;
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

    public void invoke_filter() {
        int[] px = new int[gIn.getType().getX() * gIn.getType().getY()];
        gIn.copyTo(px);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            float grey = ((c >> 16 & 255) + (c >> 8 & 255) + (c & 255)) / 3f;
            px[i] = (c & 0xff000000) | ch(grey + 2 * depth * 255) << 16 | ch(grey + depth * 255) << 8 | ch(grey - intensity * 255);
        }
        gOut.copyFrom(px);
    }

    private static int ch(float v) {
        return v <= 0 ? 0 : v >= 255 ? 255 : (int) (v + 0.5f);
    }
}
