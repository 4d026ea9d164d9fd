/*
 * Drives the home screen under Robolectric, with the host's camera and gallery apps answering its
 * requests. Each test starts from a fresh home screen after Host.install, clicks a button, answers
 * or inspects the activity it started, and opens the next screen from that recorded intent.
 * Together the tests follow the camera and gallery paths into FramesActivity, the saved-files grid
 * into DoneActivity, the exit dialog, and the app's start-up requests.
 */
package app.calroren.romanticnaturephotoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import host.CameraApp;
import host.GalleryApp;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    MainActivity home;

    @Before
    public void start() {
        Host.install();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Checks that the intent targets the expected class before building it. It then idles the main
     * looper so work posted during start-up has run before the caller inspects views.
     */
    private <T extends Activity> T open(Class<T> c, Intent i) {
        assertEquals(c.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(c, i).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void cameraPhotoOpensInFrames() throws Exception {
        home.findViewById(R.id.btn_camera).performClick();
        // The camera request carries an output URI for a MediaStore row; that row's DATA column
        // gives the file path the photo is written to.
        Uri row = shadowOf(home).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Cursor c = home.getContentResolver().query(row, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        c.moveToFirst();
        String path = c.getString(0);
        // The returned bitmap is what the editor's pixels are compared against below.
        Bitmap photo = CameraApp.answerCapture(home);

        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(path, i.getStringExtra("pic"));
        // Index 0 marks the camera path; the gallery test expects 1.
        assertEquals(0, i.getIntExtra("index", -1));
        open(FramesActivity.class, i);
        // SandboxView.bitmap is static, so the editor's current image is read without looking up
        // its view.
        Bitmap shown = SandboxView.bitmap;
        // the JPEG is far under 500 kB, so get_Picture_smallBitmap decodes it at full size
        assertTrue(new File(path).length() < 500000);
        assertEquals(photo.getWidth(), shown.getWidth());
        assertEquals(photo.getHeight(), shown.getHeight());
        // Two points in one column are compared with a tolerance of 12 per channel, which allows
        // for JPEG loss.
        for (int y : new int[]{8, 40})
            Images.near(photo.getPixel(32, y), shown.getPixel(32, y), 12);
    }

    @Test
    public void cameraPhotoOpensAfterHomeIsRecreated() throws Exception {
        // Built through its controller so the activity can be recreated between the click and the
        // answer. The pending camera request has to survive that for the answer to still start
        // FramesActivity.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.btn_camera).performClick();
        c.recreate();
        CameraApp.answerCapture(c.get());
        assertEquals(0, shadowOf(c.get()).getNextStartedActivity().getIntExtra("index", -1));
    }

    @Test
    public void galleryPickOpensInFrames() throws Exception {
        File img = Images.write(new File(Environment.getExternalStorageDirectory(), "DCIM/pick.jpg"), 40, 30, Color.RED);
        home.findViewById(R.id.btn_gallery).performClick();
        GalleryApp.answerPick(home, img);

        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(FramesActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(img.getAbsolutePath(), i.getStringExtra("pic"));
        assertEquals(1, i.getIntExtra("index", -1));
    }

    @Test
    public void savedFilesShowInGridAndOpenDone() throws Exception {
        home.findViewById(R.id.btn_gallery1).performClick();
        GridView grid = open(ViewFilesActivity.class, shadowOf(home).getNextStartedActivity()).findViewById(R.id.gridFiles);
        // With no saved files yet, the adapter and the grid both start empty.
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(0, grid.getChildCount());

        // The files are written after the first grid was built, so a second visit is needed for
        // loadFiles to see them.
        Images.write(new File(MainActivity.APP_FILE_PATH, "a.jpg"), 20, 20, Color.BLUE);
        Images.write(new File(MainActivity.APP_FILE_PATH, "b.png"), 20, 20, Color.GREEN);
        home.findViewById(R.id.btn_gallery1).performClick();
        ViewFilesActivity files = open(ViewFilesActivity.class, shadowOf(home).getNextStartedActivity());
        grid = files.findViewById(R.id.gridFiles);
        // Counting children checks that the grid really laid out views, not only that the adapter
        // has items; this relies on open() having idled the looper.
        assertEquals(2, grid.getChildCount());
        for (int k = 0; k < 2; k++)
            assertNotNull(((ImageView) grid.getChildAt(k).findViewById(R.id.picture)).getDrawable());
        // Sorted order puts b.png second.
        assertTrue(grid.getItemAtPosition(1).toString().endsWith("b.png"));

        // Clicks position 1, which must reach DoneActivity unchanged as "pos".
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
        Intent done = shadowOf(files).getNextStartedActivityForResult().intent;
        assertEquals(DoneActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(1, done.getIntExtra("pos", -1));
    }

    /**
     * Presses back and expects an activity requested with code 5, which is ExitActivity. It clicks
     * the given button there and hands the result back to home by hand, using the code and intent
     * ExitActivity set, or the defaults if it set none. It returns whether home then finishes.
     */
    private boolean exit(int button) {
        home.onBackPressed();
        IntentForResult req = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(5, req.requestCode);
        ExitActivity exit = open(ExitActivity.class, req.intent);
        exit.findViewById(button).performClick();
        assertTrue(exit.isFinishing());
        shadowOf(home).receiveResult(req.intent, shadowOf(exit).getResultCode(), shadowOf(exit).getResultIntent());
        return home.isFinishing();
    }

    @Test
    public void backAsksExitAndOnlyYesCloses() {
        // No goes first, because a yes finishes home and would end the sequence.
        assertFalse(exit(R.id.btnNo));
        assertTrue(exit(R.id.btnYes));
    }

    @Test
    public void adsAndAppsEndAtMCryptAndAppRunsOn() {
        // stderr is captured during Global.onCreate so the stack traces it prints can be counted;
        // the finally block restores it even if onCreate throws.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            ((Global) RuntimeEnvironment.getApplication()).onCreate();
        } finally {
            System.setErr(err);
        }
        // Splits the output into separate traces: a newline followed by a non-space character
        // starts a new one, because trace frames are indented.
        String[] traces = out.toString().split("\n(?=\\S)");
        for (String request : new String[]{"Global.getAds(", "Global.getApps("}) {
            int n = 0;
            for (String t : traces)
                if (t.contains("not decoded here") && t.contains("MCrypt.decrypt") && t.split("\n")[2].contains(request)) n++;
            // Each of the two requests must produce exactly one such trace.
            assertEquals(request, 1, n);
        }
        // After those failures the app list stays empty, and a new home screen still starts and
        // wires its camera button.
        assertTrue(Global.appList().isEmpty());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(again.isFinishing());
        assertTrue(again.findViewById(R.id.btn_camera).hasOnClickListeners());
    }
}
