/*
 * Shows the saved images in a pager, starting at the index passed in the "pos" extra, and lets the
 * user set the current image through another app, share it, or delete it. Every action takes its
 * file path from ViewFilesActivity.itemList at currentPos, which the page-change listener keeps
 * updating. The path is turned into a content URI through a FileProvider whose authority is the
 * package name plus ".provider". Every chooser is started with request code 11, which
 * onActivityResult answers with an interstitial ad. When online, a grid of apps from
 * Global.appList() is also shown.
 */
package app.calroren.romanticnaturephotoframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import utils.ConnectionDetector;

public class DoneActivity extends Activity
{
    ViewPager myPager;
    ImageView instagram,facebook,more,delete,whatsapp,wallpaper;
    WallpaperManager wallpaperManager;
    int height, width;
    private int pos = 0;
    ConnectionDetector connectionDetector=null;
    AppListAdapter adepter;
    Bitmap bm;
    /**
     * The index the action buttons act on. Each onPageScrolled callback overwrites it, so during a
     * swipe it holds the leftmost page in view.
     */
    private int currentPos = 0;
    /**
     * Cycles from 0 up to adsCounter and back. For example, after six direction checks it is 6,
     * and the seventh check resets it to 0.
     */
    private int count = 0;
    private int adsCounter = 6;
    LinearLayout layout;
    String imgPathString;
    ImageView localImageView;
    Bundle bundle;
    GridView gridView;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done);
        // The launching intent must carry extras. If "pos" is absent, getInt gives 0 and the pager
        // opens at the first page.
        bundle = this.getIntent().getExtras();
        pos = bundle.getInt("pos");
        layout=(LinearLayout) findViewById(R.id.llAds);

        // A failure in the connection check or in the grid setup is logged, and the rest of
        // onCreate still runs.
        try {
            connectionDetector = new ConnectionDetector(getApplicationContext());
            if (connectionDetector.isConnectingToInternet()) {
                setupApps();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Global.getCustomAds().showBannerAd(layout);

        myPager = (ViewPager) findViewById(R.id.pager);
        // The pager and every button read the same ViewFilesActivity.itemList, so a page index and
        // a list index name the same file.
        ViewPagerAdapter adapter = new ViewPagerAdapter(DoneActivity.this, ViewFilesActivity.itemList);
        myPager.setAdapter(adapter);
        myPager.setCurrentItem(pos, true);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;

        wallpaper=(ImageView)findViewById(R.id.done_setwallpaper);
        facebook=(ImageView)findViewById(R.id.facebook);
        instagram=(ImageView)findViewById(R.id.instagram);
        whatsapp=(ImageView)findViewById(R.id.whatsapp);
        more=(ImageView)findViewById(R.id.more);
        delete=(ImageView)findViewById(R.id.done_delete);

        // Returning false leaves each touch to the pager's own handling, so swiping works as
        // usual.
        myPager.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                return false;
            }
        });

        // Detects the direction of a swipe. onPageScrolled records every pixel offset in comp_ary,
        // and once onPageScrollStateChanged arms checkDirection, the next scroll callback compares
        // the third recorded offset with the latest one.
        myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private boolean scrollStarted = true;
            private boolean checkDirection = false;
            ArrayList<Integer> comp_ary = new ArrayList<>();

            @Override
            public void onPageScrolled(int position, float positionOffset, final int positionOffsetPixels) {

                // Offsets keep accumulating across callbacks until a completed direction check
                // replaces the list.
                comp_ary.add(positionOffsetPixels);
                currentPos = position;

                try {

                    if (checkDirection) {
                        // Index 2 is the reference sample. With fewer than three samples, get(2)
                        // throws and the empty catch skips the check, so checkDirection stays
                        // armed and the next callback tries again. For example, with samples 40,
                        // 120, 300 and 520, the first branch runs because 300 is less than 520.
                        if (comp_ary.get(2) < comp_ary.get(comp_ary.size() - 1)) {

                            pos = myPager.getCurrentItem();
                            myPager.setCurrentItem(pos++);
                        } else if (comp_ary.get(2) > comp_ary.get(comp_ary.size() - 1)) {

                            pos = myPager.getCurrentItem();
                            myPager.setCurrentItem(pos--);
                        }
                        // Disarming and clearing the samples makes the next swipe start a fresh
                        // comparison.
                        checkDirection = false;
                        comp_ary = new ArrayList<>();

                        if (count == adsCounter) {
                            count = 0;
                        } else {
                            count++;
                        }
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Settling after any other state arms one direction check. A second settle in a
                // row only resets scrollStarted.
                if (!scrollStarted && state == ViewPager.SCROLL_STATE_SETTLING) {
                    scrollStarted = true;
                    checkDirection = true;

                } else {
                    scrollStarted = false;
                }
            }
        });


        wallpaperManager = WallpaperManager.getInstance(this);

        wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers the image to any app that handles ACTION_ATTACH_DATA, and
                // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content URI. If the
                // URI cannot be built, for example because the path lies outside the provider's
                // configured roots, the outer catch shows an error toast.
                try {
                    File file = new File(ViewFilesActivity.itemList.get(currentPos));
                    Uri contentUri = FileProvider.getUriForFile(DoneActivity.this, DoneActivity.this.getApplicationContext().getPackageName() + ".provider", file);

                    Intent sendIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    sendIntent.setType("image/*");
                    sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    sendIntent.setDataAndType(contentUri, "image/*");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    sendIntent.putExtra("mimeType", "image/*");
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivityForResult(Intent.createChooser(sendIntent, "Set as Profile Pic"), 11);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(DoneActivity.this, "Failed to take action.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The three app-specific buttons differ only in the helper they call and in the caption.
        // Each one builds the same content URI for the current page.
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imgPathString=ViewFilesActivity.itemList.get(currentPos);

                File file=new File(imgPathString);
                Uri imageUri = FileProvider.getUriForFile(DoneActivity.this, DoneActivity.this.getApplicationContext().getPackageName() + ".provider",file);
                String msg = "Made with #" + getResources().getString(R.string.app_name)+" android app";

                createFacebookAppIntent("image/*",imageUri,msg);
            }
        });

        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPathString=ViewFilesActivity.itemList.get(currentPos);

                File file=new File(imgPathString);
                Uri imageUri = FileProvider.getUriForFile(DoneActivity.this, DoneActivity.this.getApplicationContext().getPackageName() + ".provider",file);
                String msg = "Made with #" + getResources().getString(R.string.app_name)+" android app";

                createInstagramIntent("image/*",imageUri,msg);
            }
        });

        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPathString=ViewFilesActivity.itemList.get(currentPos);

                File file=new File(imgPathString);
                Uri imageUri = FileProvider.getUriForFile(DoneActivity.this, DoneActivity.this.getApplicationContext().getPackageName() + ".provider",file);
                // This caption carries a store URL built from the package name instead of the app
                // name.
                String msg = "Made with #https://play.google.com/store/apps/details?id=" + getPackageName();

                createWhatsAppIntent("image/*",imageUri,msg);
            }
        });

        // Generic share to any app that handles ACTION_SEND for image/jpg. The subject is the app
        // name, and the body joins msg_share, the app name and a store URL built from the package
        // name.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpg");

                String shareBody=getResources().getString(R.string.app_name);

                imgPathString=ViewFilesActivity.itemList.get(currentPos);

                File file=new File(imgPathString);
                Uri imageUri = FileProvider.getUriForFile(DoneActivity.this, DoneActivity.this.getApplicationContext().getPackageName() + ".provider",file);

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.msg_share) +" '"+shareBody+"' at\n"+"https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivityForResult(Intent.createChooser(shareIntent, "Share Via"), 11);

            }
        });

        // In this dialog the positive slot holds the cancel label and the negative slot holds OK,
        // so each button's action follows its label, not its slot name.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final View dialogView = getLayoutInflater().inflate(R.layout.custom_dialog, null);
                final AlertDialog.Builder dialog = new AlertDialog.Builder(DoneActivity.this);
                final LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.llAdDialog);

                dialog.setTitle(getResources().getString(R.string.title_confirm));
                dialog.setMessage(getResources().getString(R.string.msg_sure_delete));
                dialog.setView(dialogView);
                dialog.setPositiveButton(getResources().getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                dialog.setNegativeButton(getResources().getString(R.string.action_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                            // The path is read when OK is pressed, so the file deleted is the one
                            // at currentPos at that moment, not when the dialog opened.
                            imgPathString=ViewFilesActivity.itemList.get(currentPos);

                            File file=new File(imgPathString);
                            // The toast and RESULT_OK follow only when the file is really gone.
                            boolean deleted = file.delete();

                            dialogInterface.dismiss();
                            if (!deleted) {
                                Toast.makeText(getApplicationContext(), "Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_delete), Toast.LENGTH_SHORT).show();

                            // The result intent carries no extras, so the caller learns only that
                            // a delete succeeded.
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();


                    }
                });
                // A non-cancelable dialog can be closed only through one of its two buttons.
                dialog.setCancelable(false);
                dialog.show();
                // The ad is placed in llAdDialog inside the dialog's custom view, after show() has
                // put that view on screen.
                Global.getCustomAds().showMrectAd(layout);

            }
        });





    }

    /**
     * Every chooser here uses request code 11, and resultCode is not checked. Returning from any
     * share or set-as flow therefore triggers the interstitial, whether or not the user finished
     * it. Other codes go straight to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 11) {
            Global.getCustomAds().showInterstitialAd(this);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each of the three helpers builds the same ACTION_SEND with stream and text extras and
     * differs only in its fixed package and chooser title. setPackage limits matching activities
     * to that one package.
     */
    private void createInstagramIntent(String type, Uri mediaPath, String shareText) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type);
        shareIntent.putExtra(Intent.EXTRA_STREAM, mediaPath);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.setPackage("com.instagram.android");
        try {
            startActivityForResult(Intent.createChooser(shareIntent, "Share to Instagram"), 11);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(DoneActivity.this, "Failded to Share", Toast.LENGTH_SHORT).show();
        }

    }

    private void createWhatsAppIntent(String type, Uri mediaPath, String shareText) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type);
        shareIntent.putExtra(Intent.EXTRA_STREAM, mediaPath);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.setPackage("com.whatsapp");
        try {
            startActivityForResult(Intent.createChooser(shareIntent, "Share to WhatsApp"), 11);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(DoneActivity.this, "Failded to Share", Toast.LENGTH_SHORT).show();
        }

    }

    private void createFacebookAppIntent(String type, Uri mediaPath, String shareText) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type);
        shareIntent.putExtra(Intent.EXTRA_STREAM, mediaPath);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.setPackage("com.facebook.katana");
        try {
            startActivityForResult(Intent.createChooser(shareIntent, "Share to Facebook"), 11);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(DoneActivity.this, "Failded to Share", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The grid is made visible even when Global.appList() is empty. The adapter and click handler
     * are attached only when the list has entries.
     */
    public void setupApps() {

        try {

            gridView = (GridView) findViewById(R.id.gridApps);
            gridView.setVisibility(View.VISIBLE);
            if (Global.appList().size() > 0) {
                adepter = new AppListAdapter(this, Global.appList());
                gridView.setAdapter(adepter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The list is read again at click time, so it must still hold this index.
                        // Cell n opens the link of entry n with ACTION_VIEW.
                        String appLink = Global.appList().get(position).getAppLink();

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(appLink));
                        startActivity(intent);
                    }
                });
            }

        } catch (Exception e) {
            e.toString();
        }
    }
}
