// Stand-in for the RenderScript support runtime: a context that renders nothing.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {
    public static RenderScript create(Context context) {
        return new RenderScript();
    }
}
