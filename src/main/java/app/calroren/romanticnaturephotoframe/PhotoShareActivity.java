/*
 * Shows the image whose path arrives in the "ImagePath" extra and offers buttons that hand it to
 * other apps through a content URI from a FileProvider, whose authority is the package name plus
 * ".provider". Ads are shown on open, and when the device reports a connection a grid of promoted
 * apps is filled from Global.appList(). Every chooser here is started with request code 11, and
 * onActivityResult uses that code to show another interstitial when the user comes back. The file
 * field, built once in onCreate, is what each click listener turns into a URI.
 */
package app.calroren.romanticnaturephotoframe;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

import utils.ConnectionDetector;

public class PhotoShareActivity extends Activity {

    /**
     * Screen size in pixels, read in onCreate from the default display's metrics.
     */
    int width, height;
    /**
     * Created in onCreate only to decide whether setupApps runs.
     */
    ConnectionDetector cd = null;
    AppListAdapter adepter;
    GridView gridView;
    LinearLayout layout;
    ImageView done,facebook,instagram,whatsapp,more,photoSingle;
    WallpaperManager wallpaperManager;
    Bundle extras;
    File file;
    /**
     * Raw path from the launching intent; the preview and every share URI are derived from it.
     */
    String imgPathString;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_share);
        layout = findViewById(R.id.llAds);
        Global.getCustomAds().showBannerAd(layout);
        Global.getCustomAds().showInterstitialAd(PhotoShareActivity.this);
        DisplayMetrics displayMetrics =new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        // The network check and grid setup sit in their own try, so a failure there still lets the
        // image and button listeners below be set up.
        try{
            cd = new ConnectionDetector(getApplicationContext());
            if(cd.isConnectingToInternet())
            {
                setupApps();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        done = findViewById(R.id.done_setwallpaper);
        facebook = findViewById(R.id.facebook);
        instagram = findViewById(R.id.instagram);
        whatsapp = findViewById(R.id.whatsapp);
        more = findViewById(R.id.more);
        photoSingle=findViewById(R.id.photo_single);
        imgPathString = getIntent().getStringExtra("ImagePath");
        // No null check: without the "ImagePath" extra, new File(null) throws NullPointerException
        // and onCreate stops here.
        file = new File(imgPathString);
        // Only the preview uses the raw path string; everything handed to other apps goes through
        // FileProvider URIs instead.
        photoSingle.setImageURI(Uri.parse(imgPathString));
        wallpaperManager = WallpaperManager.getInstance(PhotoShareActivity.this);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // provider's configured paths; the outer catch turns that into the error
                    // toast.
                    Uri photoURI = FileProvider.getUriForFile(PhotoShareActivity.this,getApplicationContext().getPackageName() + ".provider", file);

                    // ACTION_ATTACH_DATA asks the chooser for apps that can take the image as
                    // their own data, such as a contact or profile photo.
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setType("image/*");

                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // setDataAndType overrides the type set above; the "mimeType" extra and
                    // EXTRA_STREAM carry the same image for receivers that read those instead.
                    intent.setDataAndType(photoURI, "image/*");
                    intent.putExtra("mimeType", "image/*");

                    intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    // Grants the chosen app read access to the content URI; without it the
                    // receiver cannot open the file.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    try {
                        // Code 11 makes onActivityResult show an interstitial when the user
                        // returns.
                        startActivityForResult(Intent.createChooser(intent, "Set as Profile Pic"), 11);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(PhotoShareActivity.this, "Failed to take action.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each social button builds a fresh URI and a caption, then passes both to a
                // helper that limits the intent to a single package.
                Uri photoURI = FileProvider.getUriForFile(PhotoShareActivity.this,getApplicationContext().getPackageName() + ".provider", file);
                String shareBody = "Made with #" + getResources().getString(R.string.app_name) + " android app";
                createFacebookAppIntent("image/*", photoURI, shareBody);
            }
        });
        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri photoURI = FileProvider.getUriForFile(PhotoShareActivity.this,getApplicationContext().getPackageName() + ".provider", file);
                String shareBody = "Made with #" + getResources().getString(R.string.app_name) + " android app";
                createInstagramIntent("image/*", photoURI, shareBody);
            }
        });
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri photoURI = FileProvider.getUriForFile(PhotoShareActivity.this,getApplicationContext().getPackageName() + ".provider", file);
                // This caption carries a store link built from getPackageName() instead of the app
                // name.
                String shareBody = "Made with #https://play.google.com/store/apps/details?id="+getPackageName();
                createWhatsAppIntent("image/*", photoURI, shareBody);
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No package is set, so the chooser lists any app that accepts an image via
                // ACTION_SEND.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpg");
                String txt = getResources().getString(R.string.app_name);

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, txt);
                // Text is msg_share, then the app name in quotes, then the store link, for targets
                // that take text alongside the image.
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        getResources().getString(R.string.msg_share)
                                + "'"+txt+"' at\n" + "https://play.google.com/store/apps/details?id="
                                + getPackageName());

                shareIntent.putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(PhotoShareActivity.this,getApplicationContext().getPackageName() + ".provider", file));
                try {
                    startActivityForResult(Intent.createChooser(shareIntent, "Share Via"), 11);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(PhotoShareActivity.this, "Failded to Share", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only returns from the choosers started with code 11 trigger the extra interstitial;
        // other results go straight to super.
        if (requestCode == 11) {
            Global.getCustomAds().showInterstitialAd(PhotoShareActivity.this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Builds ACTION_SEND with the stream and caption, pins it with setPackage so only that one app
     * can receive it, and starts it through a chooser with code 11.
     */
    private void createInstagramIntent(String type, Uri mediaPath, String appUrl) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        share.putExtra(Intent.EXTRA_STREAM, mediaPath);
        share.putExtra(Intent.EXTRA_TEXT, appUrl);
        share.setPackage("com.instagram.android");

        try {
            startActivityForResult(Intent.createChooser(share, "Share to Instagram"), 11);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(PhotoShareActivity.this, "Failded to Share", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same shape as the other two helpers; only the package and chooser title differ.
     */
    private void createWhatsAppIntent(String type, Uri mediaPath, String appUrl) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        share.putExtra(Intent.EXTRA_STREAM, mediaPath);
        share.putExtra(Intent.EXTRA_TEXT, appUrl);
        share.setPackage("com.whatsapp");

        try {
            startActivityForResult(Intent.createChooser(share, "Share to WhatsApp"), 11);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(PhotoShareActivity.this, "Failded to Share", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same as the other helpers, pinned to its own package; an ActivityNotFoundException shows the
     * failure toast.
     */
    private void createFacebookAppIntent(String type, Uri mediaPath, String appUrl) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        share.putExtra(Intent.EXTRA_STREAM, mediaPath);
        share.putExtra(Intent.EXTRA_TEXT, appUrl);
        share.setPackage("com.facebook.katana");
        try {
            startActivityForResult(Intent.createChooser(share, "Share to Facebook"), 11);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(PhotoShareActivity.this, "Failded to Share", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Called from onCreate only after the connection check. The grid is made visible even when the
     * list is empty, but gets an adapter and click handler only when Global.appList() has entries.
     */
    public void setupApps() {
        try {
            gridView = findViewById(R.id.gridApps);
            gridView.setVisibility(View.VISIBLE);
            if (Global.appList().size() > 0) {
                adepter = new AppListAdapter(this, Global.appList());
                gridView.setAdapter(adepter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reads Global.appList() again at click time, so the position indexes the
                        // list as it is then; the link opens in whatever app handles ACTION_VIEW
                        // for it.
                        String str = Global.appList().get(position).getAppLink();
                        Intent n = new Intent(android.content.Intent.ACTION_VIEW);
                        n.setData(Uri.parse(str));
                        startActivity(n);
                    }
                });
            }
        } catch (Exception e) {
            // Any failure in the lookup or adapter setup is only logged, leaving the grid visible
            // but possibly empty.
            e.printStackTrace();
        }
    }
}
