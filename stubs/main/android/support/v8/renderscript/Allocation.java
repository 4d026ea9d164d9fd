// Stand-in for the RenderScript support runtime: a plain holder of ARGB pixels (one int each, row by row).
package android.support.v8.renderscript;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class Allocation {
    public static final int USAGE_SCRIPT = 1;

    public enum MipmapControl {
        MIPMAP_NONE
    }

    private final Type type;
    private final int[] pixels;

    private Allocation(Type type) {
        this.type = type;
        pixels = new int[type.getX() * type.getY()];
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Allocation a = new Allocation(new Type(w, h));
        bitmap.getPixels(a.pixels, 0, w, 0, 0, w, h);
        return a;
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, MipmapControl mips, int usage) {
        return createFromBitmap(rs, bitmap);
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(type);
    }

    public Type getType() {
        return type;
    }

    /** Like the real runtime, writes into immutable bitmaps too (raw ARGB_8888 pixels, in the platform's byte order). */
    public void copyTo(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(pixels.length * 4);
        Bitmap.createBitmap(pixels, type.getX(), type.getY(), Bitmap.Config.ARGB_8888).copyPixelsToBuffer(buffer);
        buffer.rewind();
        bitmap.copyPixelsFromBuffer(buffer);
    }

    public void copyFrom(Bitmap bitmap) {
        bitmap.getPixels(pixels, 0, type.getX(), 0, 0, type.getX(), type.getY());
    }

    public void copyTo(int[] d) {
        System.arraycopy(pixels, 0, d, 0, pixels.length);
    }

    public void copyFrom(int[] d) {
        System.arraycopy(d, 0, pixels, 0, pixels.length);
    }
}
