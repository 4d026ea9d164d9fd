/*
 * Runs under Robolectric. It installs the host pieces and finds the package's launcher activity
 * through the package manager instead of naming a class. It then starts that activity with setup
 * and visible, draws its decor view into a PNG under target, and prints the file's path.
 */
package app.calroren.romanticnaturephotoframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import utils.functions;

/** The start: does the host's part, starts the launcher activity and writes a PNG of its window. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Host.install();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent's component names the activity class. The unchecked cast holds only if
        // that class extends Activity.
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // visible() attaches the window so the decor view is laid out with a size before it is
        // drawn into a bitmap.
        Activity activity = Robolectric.buildActivity(main, launch).setup().visible().get();
        View window = activity.getWindow().getDecorView();
        Bitmap shot = functions.loadBitmapFromView(window);
        // The relative path resolves against the working directory, so the file lands in that
        // run's target folder.
        File png = new File("target/app-start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen: " + png);
    }
}
