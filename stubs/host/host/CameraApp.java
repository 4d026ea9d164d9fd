// Stands in for the device's camera app: answers the activity's pending ACTION_IMAGE_CAPTURE.
package host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.IOException;
import java.io.OutputStream;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public final class CameraApp {
    private CameraApp() {}

    /** Writes a 64x48 JPEG (sky blue over green) to the request's EXTRA_OUTPUT and answers RESULT_OK; returns the picture. */
    public static Bitmap answerCapture(Activity activity) throws IOException {
        IntentForResult request = Host.pending(activity, MediaStore.ACTION_IMAGE_CAPTURE);
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(110, 170, 230));
        Paint grass = new Paint();
        grass.setColor(Color.rgb(40, 140, 60));
        new Canvas(photo).drawRect(0, 24, 64, 48, grass);
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        Shadows.shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        return photo;
    }
}
