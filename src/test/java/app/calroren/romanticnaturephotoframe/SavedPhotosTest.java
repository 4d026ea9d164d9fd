/*
 * Robolectric tests for the saved-photos flow. The home screen's saved-files button opens a grid
 * of saved images, and tapping an item opens DoneActivity, whose pager, set-as, share and delete
 * buttons are checked here. open() writes three single-colour JPEGs and drives the activities in
 * order, keeping the grid and its result request in fields that later steps use. chooser() takes
 * the next started-for-result request and remembers it in last, so a test can hand a result back.
 * Images are told apart by colour: assertImage reads a content URI back through the content
 * resolver, and mid and shownColor sample the centre pixel of what a view shows.
 */
package app.calroren.romanticnaturephotoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedPhotosTest {
    /**
     * Holds red, green and blue, indexed by file number: the tests expect grid position i to show
     * COLORS[i].
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    /**
     * Used for the provider authority, the store link in share texts and id lookups by name.
     */
    static final String PKG = "app.calroren.romanticnaturephotoframe";
    /**
     * Filled by open(); files[i] is p<i>.jpg, so a test can check which file a delete removed.
     */
    File[] files = new File[3];
    /**
     * Kept from open() so the delete test can hand DoneActivity's result back to the grid and read
     * its reloaded adapter.
     */
    ViewFilesActivity grid;
    /**
     * opened is the grid's request that started DoneActivity, and last is the request most
     * recently read by chooser(); receiveResult needs these original intents to route a result.
     */
    IntentForResult opened, last;

    /** FileProvider caches its roots statically, but each test has a new external storage folder. */
    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // ad wait runs in place, not in a late thread
        // get(null) works because sCache is static; if the support library has no field of that
        // name, getDeclaredField throws NoSuchFieldException and every test fails in setup.
        Field f = FileProvider.class.getDeclaredField("sCache");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }

    /** Home -> saved files -> taps grid item pos -> the DoneActivity it opens. */
    private DoneActivity open(int pos) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each file is a 40x30 image in one colour, so its centre pixel identifies it later even
        // after JPEG encoding.
        for (int i = 0; i < 3; i++)
            files[i] = Images.write(new File(MainActivity.APP_FILE_PATH, "p" + i + ".jpg"), 40, 30, COLORS[i]);
        home.findViewById(R.id.btn_gallery1).performClick();
        // visible() attaches and lays out the grid, which getChildAt(pos) needs; without a layout
        // it has no children to click.
        grid = Robolectric.buildActivity(ViewFilesActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        GridView g = grid.findViewById(R.id.gridFiles);
        // Position and id are both pos.
        g.performItemClick(g.getChildAt(pos), pos, pos);
        opened = shadowOf(grid).getNextStartedActivityForResult();
        return Robolectric.buildActivity(DoneActivity.class, opened.intent).setup().visible().get();
    }

    /** The inner intent of the request-11 chooser the activity started. */
    private Intent chooser(Activity a) {
        // The chained assignment also stores the request in last for a later receiveResult.
        IntentForResult r = last = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(11, r.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, r.intent.getAction());
        // Returns the wrapped intent that the chooser would hand to the picked app.
        return r.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Asserts uri is a provider content URI that reads back as an image of the given colour. */
    private static void assertImage(Uri uri, int color) throws Exception {
        assertEquals("content", uri.getScheme());
        // Requires a content URI from the app's own FileProvider rather than a file path, because
        // a receiving app can only read the image through that provider.
        assertEquals(PKG + ".provider", uri.getAuthority());
        // Decoding through the content resolver proves that the provider actually serves the
        // file's bytes, not just a well-formed URI.
        Bitmap b = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri));
        Images.near(color, b.getPixel(b.getWidth() / 2, b.getHeight() / 2), 19);
    }

    /**
     * Throws ClassCastException if the view is not an ImageView showing a BitmapDrawable.
     */
    private static int mid(View v) {
        Bitmap b = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * The page on screen is the child whose left edge equals the pager's scroll offset; for
     * example, with pages W wide and item 2 current, scrollX is 2W. The loop has no bound, so if
     * no child matches, getChildAt returns null and the test ends with a NullPointerException.
     */
    private static int shownColor(ViewPager p) {
        for (int i = 0; ; i++)
            if (p.getChildAt(i).getLeft() == p.getScrollX()) return mid(p.getChildAt(i));
    }

    @Test
    public void pagerStartsAtTappedImageAndPagesThroughSavedImages() throws Exception {
        DoneActivity done = open(1);
        ViewPager pager = done.findViewById(R.id.pager);
        // The pager holds all three saved files and starts at the tapped index, not at 0.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        Images.near(Color.GREEN, shownColor(pager), 19);
        // The false argument jumps without animating, and idle() runs the pending layout so the
        // new page is in place before shownColor reads it.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        Images.near(Color.BLUE, shownColor(pager), 19);
    }

    @Test
    public void setAsOffersTheImageContentUriWithReadGrant() throws Exception {
        DoneActivity done = open(2);
        done.findViewById(R.id.done_setwallpaper).performClick();
        Intent in = chooser(done);
        assertEquals(Intent.ACTION_ATTACH_DATA, in.getAction());
        // Without this flag the app receiving the intent could not open the content URI.
        assertTrue((in.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertImage(in.getData(), Color.BLUE);
    }

    @Test
    public void singleAppSharesGoToTheirAppWithImageAndMessage() throws Exception {
        DoneActivity done = open(1);
        String made = "Made with #Photo Frame android app";
        // Each row gives a button id name, the package the send must target and the EXTRA_TEXT it
        // must carry; only WhatsApp gets the store link.
        String[][] cases = {{"facebook", "com.facebook.katana", made}, {"instagram", "com.instagram.android", made},
                {"whatsapp", "com.whatsapp", "Made with #https://play.google.com/store/apps/details?id=" + PKG}};
        for (String[] c : cases) {
            // getIdentifier returns 0 for an unknown name, and then findViewById gives null and
            // the click fails.
            done.findViewById(done.getResources().getIdentifier(c[0], "id", PKG)).performClick();
            // Each chooser() call takes the next request, so every loop pass checks the chooser
            // its own click started.
            Intent in = chooser(done);
            assertEquals(Intent.ACTION_SEND, in.getAction());
            assertEquals(c[1], in.getPackage());
            assertEquals(c[2], in.getStringExtra(Intent.EXTRA_TEXT));
            assertImage(in.getParcelableExtra(Intent.EXTRA_STREAM), Color.GREEN);
        }
    }

    @Test
    public void moreSharesSubjectTextAndImageAndReturnShowsInterstitialWait() throws Exception {
        DoneActivity done = open(0);
        done.findViewById(R.id.more).performClick();
        Intent in = chooser(done);
        assertEquals(Intent.ACTION_SEND, in.getAction());
        assertEquals("Photo Frame", in.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Try 'Photo Frame' at\nhttps://play.google.com/store/apps/details?id=" + PKG, in.getStringExtra(Intent.EXTRA_TEXT));
        assertImage(in.getParcelableExtra(Intent.EXTRA_STREAM), Color.RED);

        // Back from the chooser: WaitInter shows "Showing Ads...", waits, then dismisses it.
        shadowOf(done).receiveResult(last.intent, Activity.RESULT_CANCELED, null);
        // With the executor run inline in setUp, the task's background work has already run, but
        // AsyncTask posts its completion to the paused main looper, so the dialog is still showing
        // until idle().
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wait.isShowing());
        assertFalse(done.isFinishing());
    }

    @Test
    public void deleteAsksThenCancelKeepsAndOkDeletesAndGridReloads() throws Exception {
        DoneActivity done = open(1);
        done.findViewById(R.id.done_delete).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete this photo?", shadowOf(d).getMessage().toString());
        // In this dialog the positive button keeps the photo, and the negative one, labelled OK,
        // deletes it.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(files[1].exists());
        assertFalse(done.isFinishing());

        done.findViewById(R.id.done_delete).performClick();
        d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("OK", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(files[1].exists());
        assertTrue(files[0].exists() && files[2].exists());
        assertEquals("Photo deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        assertTrue(done.isFinishing());

        // Robolectric does not pass DoneActivity's result to the grid by itself, so it is
        // delivered here with the grid's original request.
        shadowOf(grid).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(done).getResultIntent());
        GridView g = grid.findViewById(R.id.gridFiles);
        assertEquals(2, g.getAdapter().getCount());
        // Grid items are absolute path strings, and after p1 is removed the remaining files keep
        // their order by name.
        assertEquals(files[2].getAbsolutePath(), g.getAdapter().getItem(1));
    }

    @Test
    public void shareScreenShowsItsImageAndOffersItAsContentUri() throws Exception {
        // Written straight into a PhotoFrame folder and opened through the "ImagePath" extra,
        // without going through the grid.
        File f = Images.write(new File(Environment.getExternalStorageDirectory(), "PhotoFrame/s.jpg"), 40, 30, Color.BLUE);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PhotoShareActivity.class).putExtra("ImagePath", f.getPath());
        PhotoShareActivity share = Robolectric.buildActivity(PhotoShareActivity.class, start).setup().visible().get();
        Images.near(Color.BLUE, mid(share.findViewById(R.id.photo_single)), 19);

        share.findViewById(R.id.done_setwallpaper).performClick();
        Intent in = chooser(share);
        assertEquals(Intent.ACTION_ATTACH_DATA, in.getAction());
        assertImage(in.getData(), Color.BLUE);
        share.findViewById(R.id.more).performClick();
        // The "more" share sends the same image as a stream.
        assertImage(chooser(share).getParcelableExtra(Intent.EXTRA_STREAM), Color.BLUE);
    }
}
