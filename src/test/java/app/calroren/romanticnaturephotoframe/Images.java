package app.calroren.romanticnaturephotoframe;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test images written as real files, and colour comparison. */
final class Images {

    private Images() {
    }

    /** Writes a w x h image of one colour to file, as JPEG or, for a .png name, PNG. */
    static File write(File file, int w, int h, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** Asserts that each of the red, green and blue channels of got lies within tol of want's. */
    static void near(int want, int got, int tol) {
        for (int s = 0; s < 24; s += 8)
            assertEquals(Integer.toHexString(want) + " vs " + Integer.toHexString(got), want >> s & 255, got >> s & 255, tol);
    }
}
