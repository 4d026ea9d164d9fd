/*
 * Robolectric tests for adding a text sticker. A grey photo picked from the gallery opens
 * FramesActivity, whose text button starts TextActivity for a result, and the returned text, font
 * and colour become a TextSticker on the StickerView. openTextScreen installs the host media store
 * and font provider before any activity starts, then chains the activities and stores the editor,
 * the request and the text screen in fields that pickGreen, apply and addSticker use in that
 * order. Fonts arrive asynchronously, so waitFor pumps the main looper until a condition holds.
 * Colours are checked by counting nearby pixels in a drawn view or a saved file, and sticker
 * positions by mapping sticker-local points through the sticker's matrix.
 */
package app.calroren.romanticnaturephotoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;
import com.xiaopo.flying.sticker.*;
import java.io.File;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {
    FramesActivity ed;
    /**
     * The editor's request to TextActivity, reused by textScreen to open a fresh text screen and
     * by receiveResult to route the result.
     */
    Intent req;
    TextActivity t;
    EditText et;
    StickerView sv;
    /**
     * Set by pickGreen from the text field, so it is whatever colour the dialog applied, not a
     * constant.
     */
    int green;

    /**
     * Tries up to 500 rounds of looper idle plus a 10 ms real sleep, about 5 s, so background font
     * threads can progress; if the condition is still false, the final assert fails.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Sends one gesture, down, a single move and up, all at time 0; with the same start and end
     * point it is a tap.
     */
    static void tap(View v, float x, float y, float toX, float toY) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    // Home -> gallery pick of a grey photo -> editor -> its text button -> text screen.
    void openTextScreen() throws Exception {
        // Must run before the gallery pick and font requests, which go to the media store and font
        // provider it registers.
        host.Host.install();
        // The gallery test leaves this static at 2, so it is reset to keep every test starting the
        // same.
        Constants.selected_text_position = 1; // the app's start value
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_gallery).performClick();
        // Fails unless the click left a pending pick request; it answers with a media URI for a
        // 200x150 grey image.
        host.GalleryApp.answerPick(home, Images.write(new File(Environment.getExternalStorageDirectory(), "p.jpg"), 200, 150, Color.GRAY));
        ed = Robolectric.buildActivity(FramesActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        ed.findViewById(R.id.text).performClick();
        req = shadowOf(ed).getNextStartedActivityForResult().intent;
        textScreen();
    }

    void textScreen() throws Exception {
        t = Robolectric.buildActivity(TextActivity.class, req).setup().visible().get();
        et = t.findViewById(R.id.tvw);
        // The screen counts as ready once the progress bar is GONE.
        waitFor(() -> t.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    // Drags the colour wheel's pointer to green and presses Set.
    void pickGreen() {
        t.findViewById(R.id.btnColor).performClick();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheel = d.findViewById(R.id.picker);
        // This offset from the wheel's centre is the point the tests expect to give pure green, as
        // checked in sliderStyleButtonsAndColourChangeTheTextField.
        float x = wheel.getWidth() / 2f - 60, y = wheel.getHeight() / 2f - 104;
        tap(wheel, x, y, x, y);
        d.findViewById(R.id.button1).performClick();
        green = et.getCurrentTextColor();
    }

    Intent apply(String text) {
        et.setText(text);
        t.findViewById(R.id.btnApply).performClick();
        // Only the result code is checked here, not whether the screen finished.
        assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
        return shadowOf(t).getResultIntent();
    }

    void addSticker() throws Exception {
        openTextScreen();
        pickGreen();
        shadowOf(ed).receiveResult(req, Activity.RESULT_OK, apply("Hi"));
        sv = ed.findViewById(R.id.sticker_view);
        // The sticker may be added after the result is delivered, so the test waits for it.
        waitFor(() -> sv.getStickerCount() == 1);
        assertTrue(sv.getCurrentSticker() instanceof TextSticker);
    }

    int count(Bitmap b, int c) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y);
                // Sums the absolute RGB differences and ignores alpha; for example, (30,230,20)
                // against pure green gives 30+25+20=75, which is below 90 and counted.
                if (Math.abs(Color.red(p) - Color.red(c)) + Math.abs(Color.green(p) - Color.green(c)) + Math.abs(Color.blue(p) - Color.blue(c)) < 90) n++;
            }
        return n;
    }

    Bitmap draw(View v) {
        // Needs a laid-out view, because createBitmap throws IllegalArgumentException for a zero
        // width or height.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /**
     * Maps a point in the sticker's own coordinates to view coordinates through the sticker's
     * current matrix.
     */
    static float[] at(Sticker s, float x, float y) {
        float[] p = {x, y};
        s.getMatrix().mapPoints(p);
        return p;
    }

    @Test
    public void galleryListsFamiliesAndTheChosenOneIsServedToTheText() throws Exception {
        openTextScreen();
        Gallery g = t.findViewById(R.id.fontGalley);
        String[] names = t.getResources().getStringArray(R.array.family_names);
        // Each gallery item is a TextView showing the family name at the same index as the array.
        for (int i = 0; i < names.length; i++) assertEquals(names[i], ((TextView) g.getAdapter().getView(i, null, g)).getText());
        Typeface before = et.getTypeface();
        g.setSelection(2);
        // The typeface changes only after the provider answers, so the test waits for a different
        // object.
        waitFor(() -> et.getTypeface() != before);
        Paint served = new Paint(), shown = et.getPaint();
        served.setTextSize(shown.getTextSize());
        served.setTypeface(Typeface.createFromFile("stubs/fonts/" + names[2] + ".ttf"));
        // Matching text widths at the same size show that the served font file is the one in use.
        assertEquals(served.measureText("Hello"), shown.measureText("Hello"), 0.01);
        assertEquals(2, Constants.selected_text_position);
    }

    @Test
    public void familyTheProviderLacksGivesRequestFailedToast() throws Exception {
        openTextScreen();
        Gallery g = t.findViewById(R.id.fontGalley);
        ((FontAdapter) g.getAdapter()).strString[0] = "Nosuch"; // the gallery's list, shared with the screen; no such font file
        // Selecting position 0 makes the screen request the family that has no file.
        g.setSelection(0);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(t.getString(R.string.request_failed, 1), ShadowToast.getTextOfLatestToast()); // 1: font not found
    }

    @Test
    public void sliderStyleButtonsAndColourChangeTheTextField() throws Exception {
        openTextScreen();
        ((SeekBar) t.findViewById(R.id.seekbarRound)).setProgress(20);
        // Progress 20 is expected to give 30 sp, compared in pixels through scaledDensity.
        assertEquals(30 * t.getResources().getDisplayMetrics().scaledDensity, et.getTextSize(), 0.01);
        // Typeface styles: 1 bold, 0 normal, 2 italic, 3 bold-italic; the final N checks the
        // return from bold-italic to normal.
        int[] ids = {R.id.btnB, R.id.btnN, R.id.btnI, R.id.btnBI, R.id.btnN}, styles = {1, 0, 2, 3, 0};
        for (int i = 0; i < ids.length; i++) {
            t.findViewById(ids[i]).performClick();
            assertEquals(styles[i], et.getTypeface().getStyle());
        }
        pickGreen();
        assertTrue(Color.green(green) > 240 && Color.red(green) + Color.blue(green) < 10);
        // The colour button's background takes the chosen colour.
        assertEquals(green, ((ColorDrawable) t.findViewById(R.id.btnColor).getBackground()).getColor());
    }

    @Test
    public void applyReturnsTextFontAndColourEmptyGivesPlaceholderClearCancels() throws Exception {
        openTextScreen();
        pickGreen();
        Intent r = apply("Hi");
        assertEquals("Hi", r.getStringExtra("text"));
        // The typeface is returned as the gallery's selected position, not as a font.
        assertEquals(((Gallery) t.findViewById(R.id.fontGalley)).getSelectedItemPosition(), r.getIntExtra("textTypeface", -1));
        assertEquals(green, r.getIntExtra("textColor", 0));
        for (String s : new String[] {"", "  "}) {
            textScreen();
            // Whitespace-only text also gives the placeholder, so the text is judged empty after
            // trimming.
            assertEquals("Enter Your text..", apply(s).getStringExtra("text"));
        }
        textScreen();
        t.findViewById(R.id.btnClear).performClick();
        assertTrue(t.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(t).getResultCode());
    }

    @Test
    public void chosenColourReachesTheStickerDrawnOverThePhoto() throws Exception {
        addSticker();
        Bitmap b = draw(ed.findViewById(R.id.galleryImageLayout));
        // More than 200 green pixels come from the sticker text and more than 20000 grey ones from
        // the photo under it.
        assertTrue(count(b, green) > 200);
        assertTrue(count(b, Color.GRAY) > 20000);
    }

    @Test
    public void stickerMovesFlipsAndIsDeletedByItsIcons() throws Exception {
        addSticker();
        Sticker s = sv.getCurrentSticker();
        float[] c = at(s, 150, 75), p;
        // Drags by (-5, +40) from the view position of local point (150, 75); afterwards the same
        // local point must map to the moved spot within 0.5.
        tap(sv, c[0], c[1], c[0] - 5, c[1] + 40);
        p = at(s, 150, 75);
        assertEquals(c[0] - 5, p[0], 0.5);
        assertEquals(c[1] + 40, p[1], 0.5);
        // The test expects the icon at the sticker's top-right corner to flip it.
        p = at(s, s.getWidth(), 0);
        tap(sv, p[0], p[1], p[0], p[1]);
        assertTrue(s.isFlippedHorizontally());
        // The test expects the icon at the top-left corner to delete it.
        p = at(s, 0, 0);
        tap(sv, p[0], p[1], p[0], p[1]);
        assertEquals(0, sv.getStickerCount());
        assertEquals(0, count(draw(sv), green));
    }

    @Test
    public void savedPictureHoldsTheSticker() throws Exception {
        addSticker();
        ed.findViewById(R.id.save).performClick();
        String path = shadowOf(ed).getNextStartedActivity().getStringExtra("ImagePath");
        // The saved file contains the sticker's green, so the picture is saved with the sticker
        // drawn in.
        assertTrue(count(BitmapFactory.decodeFile(path), green) > 200);
    }
}
