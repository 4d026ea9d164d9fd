/*
 * Edits a line of text and its size, style, colour and font, then returns text, font index and
 * colour to the caller through setResult. Choosing a name in the font gallery saves its index in
 * Constants.selected_text_position and requests that family from a downloadable-fonts provider on
 * a background HandlerThread, applying the typeface when it arrives. The colour dialog writes
 * Constants.selected_text_color, and Apply sends both shared values before finishing. Because the
 * font index and colour live in Constants, they carry over to the next time this screen opens.
 */
package app.calroren.romanticnaturephotoframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.provider.FontRequest;
import android.support.v4.provider.FontsContractCompat;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

public class TextActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    ImageButton colorButton;
    /**
     * Created lazily by getHandlerThreadHandler and reused for every font request; its looper is
     * quit in onDestroy.
     */
    private Handler mHandler = null;
    EditText editText;
    Typeface typeface;
    /**
     * Size passed to setTextSize, in sp; starts at 18, then follows the seek bar as progress + 10.
     */
    int fsize = 18;
    private SeekBar seekBar;
    int pos, selected_color;
    String text_str, familyNames[];
    LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_text);
        layout = findViewById(R.id.llAds);
        Global.getCustomAds().showBannerAd(layout);
        editText = findViewById(R.id.tvw);
        seekBar = findViewById(R.id.seekbarRound);
        colorButton = findViewById(R.id.btnColor);

        // Blue seeds the text, the button swatch and the picker, but Constants.selected_text_color
        // changes only when the dialog's set button is pressed.
        selected_color = Color.BLUE;
        text_str = editText.getText().toString();
        editText.setTextSize(fsize);
        editText.setTextColor(selected_color);
        colorButton.setBackgroundColor(selected_color);

        familyNames = getResources().getStringArray(R.array.family_names);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Offset of 10 sets the floor: progress 0 gives size 10 and progress 20 gives 30.
                fsize = progress + 10;
                editText.setTextSize(fsize);
            }

        });
        FontAdapter fontAdapter;
        Gallery fontGallery;

        fontGallery = findViewById(R.id.fontGalley);
        fontAdapter = new FontAdapter(this, familyNames);
        fontGallery.setAdapter(fontAdapter);
        fontGallery.setOnItemSelectedListener(this);
        // Restores the last chosen font; the resulting selection event goes to onItemSelected,
        // which requests that font.
        fontGallery.setSelection(Constants.selected_text_position);

        findViewById(R.id.btnB).setOnClickListener(this);
        findViewById(R.id.btnI).setOnClickListener(this);
        findViewById(R.id.btnBI).setOnClickListener(this);
        findViewById(R.id.btnN).setOnClickListener(this);
        findViewById(R.id.btnColor).setOnClickListener(this);
        findViewById(R.id.btnApply).setOnClickListener(this);
        findViewById(R.id.btnClear).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnN:
                // Typeface.create with NORMAL keeps the family but drops bold and italic; the
                // other buttons pass a style to setTypeface, which applies it to the current
                // typeface.
                editText.setTypeface(Typeface.create(editText.getTypeface(), Typeface.NORMAL));
                break;
            case R.id.btnI:
                editText.setTypeface(editText.getTypeface(), Typeface.ITALIC);
                break;
            case R.id.btnB:
                editText.setTypeface(editText.getTypeface(), Typeface.BOLD);
                break;
            case R.id.btnBI:
                editText.setTypeface(editText.getTypeface(), Typeface.BOLD_ITALIC);
                break;
            case R.id.btnColor:

                showColorPickDialogue();
                break;
            case R.id.btnApply:

                // Empty input becomes the placeholder; the trim check below also replaces input
                // made only of spaces, such as "   ".
                if (editText.getText().toString().equals("")) {
                    text_str = "Enter Your text..";
                } else {
                    text_str = editText.getText().toString();
                }
                Intent intent = new Intent();
                if (text_str.trim().equalsIgnoreCase("")) {
                    intent.putExtra("text", "Enter Your text..");
                } else {
                    intent.putExtra("text", text_str);
                }
                // Sends the shared Constants values, not selected_color, so a colour only counts
                // once the dialog's set button has stored it.
                intent.putExtra("textTypeface", Constants.selected_text_position);
                intent.putExtra("textColor", Constants.selected_text_color);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btnClear:

                // Closes without setResult, so the caller gets the default cancelled result.
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

        // The index is saved before the request, so Apply returns it even if the download later
        // fails.
        if (position >= 0) {
            Constants.selected_text_position = position;
            requestDownload(familyNames[Constants.selected_text_position]);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    private void requestDownload(String familyName) {

        // Turns the family name into the query string the font provider expects.
        QueryBuilder queryBuilder = new QueryBuilder(familyName);
        String query = queryBuilder.build();

        // Initialise the FontRequest object with the information built above. As a default font
        // provider is being used, GMS font provider package information can be retrieved from
        // FontRequest object.
        FontRequest request = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", query,
                R.array.com_google_android_gms_fonts_certs);

        // The bar is hidden again in both callbacks, whether the font arrives or the request
        // fails.
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        // Request a font using the constructed FontRequest; a progress bar is shown until the
        // font is retrieved or the request fails.
        FontsContractCompat.requestFont(this, request, new FontsContractCompat.FontRequestCallback() {
            @Override
            public void onTypefaceRetrieved(Typeface typeface) {

                // Keeps the typeface in a field as well as applying it to the EditText.
                TextActivity.this.typeface = typeface;
                editText.setTypeface(typeface);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onTypefaceRequestFailed(int reason) {
                Toast.makeText(TextActivity.this, getString(R.string.request_failed, reason),
                        Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
            }

        }, getHandlerThreadHandler());

    }

    /**
     * The thread is started on the first call only; later calls return the same handler.
     */
    private Handler getHandlerThreadHandler() {
        if (mHandler == null) {
            final HandlerThread handlerThread = new HandlerThread("fonts");
            handlerThread.start();
            mHandler = new Handler(handlerThread.getLooper());
        }
        return mHandler;
    }

    @Override
    protected void onDestroy() {
        // quitSafely lets font work already queued finish before the thread stops; skipped if no
        // request was ever made.
        if (mHandler != null) mHandler.getLooper().quitSafely();
        super.onDestroy();
    }

    public void showColorPickDialogue() {

        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.title_color));
        final View dialogView = getLayoutInflater().inflate(R.layout.color_dialog, null);
        alert.setView(dialogView);

        ColorPicker picker = dialogView.findViewById(R.id.picker);
        SVBar svBar = dialogView.findViewById(R.id.svbar);
        OpacityBar opacityBar = dialogView.findViewById(R.id.opacitybar);

        Button set_color = dialogView.findViewById(R.id.button1);

        // show() returns the dialog, which the set button below needs in order to dismiss it.
        final AlertDialog colorDialog = alert.show();
        // Seeds the picker with selected_color, which tracks the last colour moved to even if set
        // was never pressed.
        picker.setColor(selected_color);
        set_color.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Applies selected_color as kept up to date by the change listener; closing the
                // dialog without pressing set leaves the text colour unchanged.
                editText.setHintTextColor(selected_color);
                Constants.selected_text_color = selected_color;
                editText.setTextColor(selected_color);
                colorButton.setBackgroundColor(selected_color);
                colorDialog.dismiss();
            }
        });
        // Links the saturation/value and opacity bars so their changes feed into the picker's
        // colour.
        picker.addSVBar(svBar);
        picker.addOpacityBar(opacityBar);

        // Remember the picked color so the set button can apply it
        picker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {

            @Override
            public void onColorChanged(int color) {
                selected_color = color;
            }
        });
    }
}
