/*
 * Home screen where a photo is taken with the camera or picked from the gallery, and its file path
 * is passed to FramesActivity with index 0 for camera or 1 for gallery. A third button opens
 * ViewFilesActivity. When online, promoted apps from Global.appList() are shown in a grid.
 * Pressing back opens ExitActivity with request code 5, and a returned code "11" finishes this
 * screen. mPhotoUri carries the camera's target across recreation through the saved state.
 */
package app.calroren.romanticnaturephotoframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;

import utils.ConnectionDetector;

public class MainActivity extends Activity {

    /**
     * Request codes for the camera and the gallery picker; the exit screen uses the literal 5.
     */
    private static final int CAMERA_REQUEST = 1;
    private static final int FILE_REQUEST = 2;
    /**
     * Media row the camera writes into; it is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    private Uri mPhotoUri;
    /**
     * Static, so other classes can read it once buttonAction has run.
     */
    public static File APP_FILE_PATH;
    private Uri selectedImage;


    Button viewfiles_button, camera_button, galley_button;
    GridView gridView;
    AppListAdapter adepter;
    LinearLayout layout;

    ConnectionDetector connectionDetector = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera's output row outlives this instance when the screen is recreated meanwhile.
        if (savedInstanceState != null) mPhotoUri = savedInstanceState.getParcelable("photoUri");
        try {
            setContentView(R.layout.activity_main);

            layout = (LinearLayout) findViewById(R.id.llAds);

            connectionDetector = new ConnectionDetector(this);

            // The promoted-apps grid is set up only when a connection is detected; otherwise it
            // keeps its layout state.
            if(connectionDetector.isConnectingToInternet()) {
                setupApps();
            }

            // This is inside the same try, so if an earlier step throws, no button gets a
            // listener.
            buttonAction();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void buttonAction() {

        // The resource path is appended straight to the storage root, so it must start with a
        // separator; mkdir creates only the last directory level.
        APP_FILE_PATH = new File(Environment.getExternalStorageDirectory() + getResources().getString(R.string.app_file_path));
        if (!APP_FILE_PATH.exists()) {
            APP_FILE_PATH.mkdir();
        }


        viewfiles_button = (Button) findViewById(R.id.btn_gallery1);
        camera_button = (Button) findViewById(R.id.btn_camera);
        galley_button = (Button) findViewById(R.id.btn_gallery);

        camera_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Inserting empty ContentValues creates a new image row, and EXTRA_OUTPUT
                    // makes the camera write the full photo there. If insert returns null, the
                    // camera returns a thumbnail in the "data" extra instead.
                    mPhotoUri = getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (mPhotoUri != null) intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                    startActivityForResult(intent, CAMERA_REQUEST);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        galley_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Select Image from Gallery
                Intent cameraIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(cameraIntent, FILE_REQUEST);
            }
        });

        viewfiles_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ViewFilesActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.imgPrivacyPolicy)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPolicyDialog();
                    }
                });


        // Uses the MyCustomAds instance built in Global.onCreate, with whatever config it holds at
        // this moment.
        Global.getCustomAds().showBannerAd(layout);
    }


    /**
     * Get image uri
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Stores the bitmap in the media store under the title "Title" and parses the returned
        // content URI string.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Get real file path of image
     */
    public String getRealPathFromURI(Uri uri) {
        // Expects at least one row whose DATA column holds the file path.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore the camera's target row if the screen is recreated while
        // the camera is open.
        outState.putParcelable("photoUri", mPhotoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and any exception below is swallowed without logging.
        if (resultCode == RESULT_OK) {
            try {


                if (requestCode == CAMERA_REQUEST) {
                    Bitmap photo;
                    // Thumbnail case: with no inserted row, the small bitmap is saved to the media
                    // store so the same query below can find its path.
                    if (mPhotoUri == null) {
                        photo = (Bitmap) data.getExtras().get("data");
                        mPhotoUri = getImageUri(getApplicationContext(), photo);
                    }

                    String[] filePathColumn = {MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.DATA};
                    // The DATA column is read because FramesActivity receives a file path, not a
                    // content URI.
                    Cursor cursor = getContentResolver().query(mPhotoUri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    String imagePath1 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    cursor.close();

                    Intent intent = new Intent(getApplicationContext(), FramesActivity.class);
                    intent.putExtra("pic", imagePath1);
                    intent.putExtra("index", 0);  // put integer
                    startActivity(intent);
                }

                // The picker returns a content URI in data, and its DATA column gives the file
                // path.
                if (requestCode == FILE_REQUEST) {
                    selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String filePath = cursor.getString(columnIndex);
                    cursor.close();

                    Intent intent = new Intent(getApplicationContext(), FramesActivity.class);
                    intent.putExtra("pic", filePath);
                    intent.putExtra("index", 1);  // put integer
                    startActivity(intent);
                }

                // If data or the "code" extra is missing, the resulting exception is swallowed and
                // the screen stays open.
                if (requestCode == 5) {
                    if (data.getStringExtra("code").equals("11"))
                        finish();
                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onBackPressed() {
        startActivityForResult(new Intent(MainActivity.this, ExitActivity.class), 5);
    }


    public void setupApps() {
        try {

            gridView = (GridView) findViewById(R.id.gridApps);
            gridView.setVisibility(View.VISIBLE);
            // The grid is filled only if getApps has already appended entries by the time this
            // runs, and the list is read once here.
            if (Global.appList().size() > 0) {

                adepter = new AppListAdapter(this, Global.appList());
                gridView.setAdapter(adepter);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {


                        // The click position maps straight to the list index, because the adapter
                        // wraps the same list.
                        String applink = Global.appList().get(index).getAppLink();

                        Intent s = new Intent(Intent.ACTION_VIEW);
                        s.setData(Uri.parse(applink));
                        startActivity(s);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showPolicyDialog() {
        // Inflate the privacy policy contents
        View messageView = LayoutInflater.from(this).inflate(R.layout.privacy_policy, null);

        TextView txtHTML = (TextView) messageView.findViewById(R.id.txtHTML);
        // The licesense_one string is rendered as HTML, and LinkMovementMethod makes its links
        // tappable inside the dialog.
        txtHTML.setText(Html.fromHtml(getResources().getString(R.string.licesense_one)));
        txtHTML.setMovementMethod(LinkMovementMethod.getInstance());


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Privacy Policy");

        builder.setView(messageView);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


}
