// Stand-in for the RenderScript support runtime: base of the scripts, which do their work in Java.
package android.support.v8.renderscript;

import android.content.res.Resources;

public abstract class ScriptC {
    protected ScriptC(RenderScript rs, Resources res, int resourceId) {
    }

    protected ScriptC(RenderScript rs) {
    }
}
