/*
 * Drives FramesActivity on a generated two-colour photo picked through the home screen's gallery
 * button. It checks what the editor shows after frames, effects, sliders, flips, finger gestures,
 * background colour, saving and back presses. The first open() in a test makes the pick and keeps
 * the resulting intent, so later opens in that test start a fresh editor on the same photo.
 * Helpers read the shown image from the static SandboxView.bitmap or draw views with
 * functions.loadBitmapFromView.
 */
package app.calroren.romanticnaturephotoframe;

import static android.view.View.GONE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.*;
import android.view.*;
import android.widget.Gallery;
import com.larswerkman.holocolorpicker.ColorPicker;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import utils.functions;

/** The photo editor, opened on a 60x40 photo picked in the gallery: left half L, right half B. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {
    /**
     * In RGB, L is 200, 50, 40 and B is 50, 100, 200, so a flip, tint or grey is easy to tell
     * apart.
     */
    static final int L = 0xFFC83228, B = 0xFF3264C8;
    Intent in;

    FramesActivity open() throws Exception {
        // JUnit creates a new instance for each test, so the pick happens once per test.
        if (in == null) {
            host.Host.install();
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            home.findViewById(R.id.btn_gallery).performClick();
            // 60 x 40 = 2400 pixels, and i % 60 is the column, so columns 0-29 are L and 30-59 are
            // B.
            int[] px = new int[2400];
            for (int i = 0; i < px.length; i++) px[i] = i % 60 < 30 ? L : B;
            // Saved as PNG, which is lossless, beside the app folder, so exact colour checks can
            // hold.
            File f = new File(MainActivity.APP_FILE_PATH.getParentFile(), "photo.png");
            try (FileOutputStream o = new FileOutputStream(f)) {
                Bitmap.createBitmap(px, 60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            host.GalleryApp.answerPick(home, f);
            in = shadowOf(home).getNextStartedActivity();
        }
        return Robolectric.buildActivity(FramesActivity.class, in).setup().visible().get();
    }

    static int shown(int x) {
        // Row 20 is mid-height of the 40-pixel photo; column 5 lies in the L half and column 55 in
        // the B half.
        return SandboxView.bitmap.getPixel(x, 20);
    }

    /** Opens the frame gallery, picks the last frame; gives its border colour. */
    static int frame(Activity a) {
        a.findViewById(R.id.frame).performClick();
        Gallery g = a.findViewById(R.id.myGallery);
        assertEquals(View.VISIBLE, g.getVisibility());
        // There are 19 frames, so index 18, drawable f18, is the last one.
        assertEquals(19, g.getAdapter().getCount());
        g.performItemClick(null, 18, 18);
        Bitmap f = BitmapFactory.decodeResource(a.getResources(), R.drawable.f18);
        // Column 1 at mid-height samples the frame's left border, the colour expected at the edge
        // of the composed picture.
        return f.getPixel(1, f.getHeight() / 2);
    }

    /** The whole picture: frame at its edge, photo in its middle. */
    static void picture(Bitmap s, int border) {
        // Points 15 to either side of the centre should land inside the L and B halves, as the
        // photo is expected to be centred.
        int x = s.getWidth() / 2, y = s.getHeight() / 2;
        Images.near(border, s.getPixel(1, y), 8);
        Images.near(L, s.getPixel(x - 15, y), 8);
        Images.near(B, s.getPixel(x + 15, y), 8);
    }

    static void saved(Activity a, int border) {
        Intent share = shadowOf(a).getNextStartedActivity();
        // Saving must pass the file path to PhotoShareActivity as ImagePath.
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        File f = new File(share.getStringExtra("ImagePath"));
        // The file must be in the app folder that ViewFilesActivity lists.
        assertEquals(MainActivity.APP_FILE_PATH, f.getParentFile());
        Bitmap s = BitmapFactory.decodeFile(f.getPath());
        // The saved picture is as high as the on-screen layout, so it is a render of that layout.
        assertEquals(a.findViewById(R.id.galleryImageLayout).getHeight(), s.getHeight());
        picture(s, border);
        assertTrue(a.isFinishing());
    }

    static void touch(View v, int action, float... xy) {
        // Coordinates come in x, y pairs; pointer ids run 0..n-1 in the same order.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        // Times, states and flags are all 0 and precision is 1; only the action and the pointers
        // carry meaning here.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void pickedFrameLiesOverThePhoto() throws Exception {
        FramesActivity a = open();
        int border = frame(a);
        picture(functions.loadBitmapFromView(a.findViewById(R.id.galleryImageLayout)), border);
    }

    @Test
    public void pickedEffectIsShown() throws Exception {
        FramesActivity a = open();
        a.findViewById(R.id.effect).performClick();
        Gallery g = a.findViewById(R.id.myGallery1);
        assertEquals(View.VISIBLE, g.getVisibility());
        assertEquals(59, g.getAdapter().getCount());
        g.performItemClick(null, 2, 2);
        // Position 2 is the grey effect: .213*200 + .715*50 + .072*40 is about 81, which is 0x51.
        Images.near(0xFF515151, shown(5), 2); // grey: .213R + .715G + .072B
        g.performItemClick(null, 6, 6);
        // Position 6 multiplies by the tint, giving 170, 26 and 21 for L, within 2.
        Images.near(Color.rgb(200 * 217 / 255, 50 * 136 / 255, 40 * 128 / 255 + 1), shown(5), 2); // tint rgb(217,136,128)
    }

    @Test
    public void slidersFilterThePhoto() throws Exception {
        FramesActivity a = open();
        ((android.widget.SeekBar) a.findViewById(R.id.sb_bright)).setProgress(51);
        // Progress 51 is expected to add 51 to each channel of L: 251, 101, 91.
        Images.near(Color.rgb(251, 101, 91), shown(5), 1);
        ((android.widget.SeekBar) a.findViewById(R.id.sb_depth)).setProgress(51); // intensity stays 50
        // The expected values come from the unbrightened L. Grey is (200+50+40)/3, about 96.7.
        // Adding about 102 and 51 gives 199 and 148, and subtracting about 50 gives 47.
        Images.near(Color.rgb(199, 148, 47), shown(5), 1);
        ((android.widget.SeekBar) a.findViewById(R.id.sb_threshold)).setProgress(95);
        // Progress 95 lies between L's luminance and B's, so L turns black and B white.
        assertEquals(Color.BLACK, shown(5)); // luminance 93.7
        assertEquals(Color.WHITE, shown(55)); // 96.5
        // AsyncTask work now runs on the calling thread, and idling the main looper delivers its
        // results before the pixel is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ((android.widget.SeekBar) a.findViewById(R.id.sb_saturation)).setProgress(0);
        ShadowLooper.idleMainLooper();
        // Saturation 0 greys L to its luminance, 93.7, rounded to 94, again worked from the
        // original colour.
        Images.near(Color.rgb(94, 94, 94), shown(5), 1);
    }

    @Test
    public void flipMirrorsThePhoto() throws Exception {
        FramesActivity a = open();
        a.findViewById(R.id.flip).performClick();
        // Exact equality holds here: column 5 now shows B and column 55 shows L.
        assertEquals(B, shown(5));
        assertEquals(L, shown(55));
        ((android.widget.SeekBar) a.findViewById(R.id.sb_bright)).setProgress(51); // keeps the flip
        // B brightened by 51 (50, 100, 200 become 101, 151, 251) is read at column 5, so the flip
        // survived the slider.
        Images.near(Color.rgb(101, 151, 251), shown(5), 1);
    }

    @Test
    public void fingersMoveScaleAndTurnThePhoto() throws Exception {
        FramesActivity a = open();
        // The editor's image view is the first child of the preview container.
        View v = ((ViewGroup) a.findViewById(R.id.camera_preview1)).getChildAt(0);
        functions.loadBitmapFromView(v);
        // This is the photo's expected centre after the drag below, which moves it by 30, 20.
        int x = v.getWidth() / 2 + 30, y = v.getHeight() / 2 + 20;
        touch(v, MotionEvent.ACTION_DOWN, 50, 50);
        // One finger moves 30 right and 20 down.
        touch(v, MotionEvent.ACTION_MOVE, 80, 70);
        touch(v, MotionEvent.ACTION_UP, 80, 70);
        Bitmap s = functions.loadBitmapFromView(v);
        Images.near(L, s.getPixel(x - 15, y), 1);
        Images.near(B, s.getPixel(x + 15, y), 1);
        touch(v, MotionEvent.ACTION_DOWN, 100, 100);
        // The action carries pointer index 1 in its index bits, so it reports the second finger at
        // 140, 100 going down. The vector between the fingers starts as 40 to the right.
        touch(v, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 140, 100);
        // The vector becomes 80 straight down, from atan2 0 to pi/2, which is a quarter turn
        // clockwise on screen.
        touch(v, MotionEvent.ACTION_MOVE, 100, 100, 100, 180); // twice as far apart, turned 90 degrees
        touch(v, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 100, 180);
        touch(v, MotionEvent.ACTION_UP, 100, 100);
        s = functions.loadBitmapFromView(v);
        // Doubled, L's 30-pixel width spans 60, and after the turn it runs from 60 above the
        // centre to the centre. So 45 above is L and 45 below is B.
        Images.near(L, s.getPixel(x, y - 45), 1);
        Images.near(B, s.getPixel(x, y + 45), 1);
        // The 40-pixel height doubles to 80 and lies across after the turn, 40 either side, so 50
        // right of the centre is outside the photo and fully transparent.
        assertEquals(0, s.getPixel(x + 50, y));
    }

    @Test
    public void setColourFillsThePhotoFrame() throws Exception {
        FramesActivity a = open();
        a.findViewById(R.id.btn_BackColor).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((ColorPicker) d.findViewById(R.id.picker)).setColor(Color.GREEN);
        d.findViewById(R.id.button1).performClick();
        assertFalse(d.isShowing());
        // Pixel 3, 3 near the preview's corner must show the chosen colour.
        Images.near(Color.GREEN, functions.loadBitmapFromView(a.findViewById(R.id.camera_preview1)).getPixel(3, 3), 1);
    }

    @Test
    public void saveWritesThePictureAndOpensSharing() throws Exception {
        FramesActivity a = open();
        int border = frame(a);
        a.findViewById(R.id.save).performClick();
        // The frame gallery must be hidden once saving is done.
        assertEquals(GONE, a.findViewById(R.id.myGallery).getVisibility());
        saved(a, border);
    }

    @Test
    public void backClosesPanelsThenExitsOrSaves() throws Exception {
        FramesActivity a = open();
        a.findViewById(R.id.brightness).performClick();
        // The first back press only closes the open brightness panel; no dialog appears yet.
        a.onBackPressed();
        assertEquals(GONE, a.findViewById(R.id.topBar_Brightness).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        a.onBackPressed();
        // The second back press asks; its positive button finishes the editor with RESULT_OK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // A second open() reuses the cached pick intent for a new editor.
        a = open();
        int border = frame(a);
        // With the frame gallery open, the first press closes it and the second asks; the negative
        // button is expected to save and open sharing.
        a.onBackPressed();
        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        saved(a, border);
    }
}
