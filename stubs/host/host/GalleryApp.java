// Stands in for the device's gallery app: answers the activity's pending ACTION_PICK with a given image.
package host;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public final class GalleryApp {
    private GalleryApp() {}

    /** Adds image to the media store and answers RESULT_OK with its media URI, which it returns. */
    public static Uri answerPick(Activity activity, File image) {
        IntentForResult request = Host.pending(activity, Intent.ACTION_PICK);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, image.getAbsolutePath());
        Uri row = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Shadows.shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(row));
        return row;
    }
}
