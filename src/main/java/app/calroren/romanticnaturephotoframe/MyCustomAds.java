/*
 * Rotates banner, medium-rectangle and interstitial ads among AdMob, Facebook Audience Network and
 * StartApp according to the switches in an AdsBean. Each ad format keeps a counter naming the
 * network to use next (1 AdMob, 2 Facebook, 3 StartApp, 0 none). initializeData must run first to
 * set the counters and start the SDKs. Each show call serves the current network and then moves
 * its counter to the next enabled one, and load failures hand the same layout or interstitial load
 * back to the show or load entry point so another network is tried. Interstitials are loaded one
 * round ahead and shown after a two-second progress dialog.
 */
package app.calroren.romanticnaturephotoframe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.Mrec;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.Random;

import utils.AdsBean;
import utils.ConnectionDetector;

/**
 * One instance holds the rotation state for every layout it fills, so banners shown in different
 * layouts through the same object advance one shared bnr_cnt.
 */
public class MyCustomAds {
    Context context;
    int age, min = 18, max = 35;

    private com.google.android.gms.ads.AdView mAdView;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Counter values are 0 for no enabled network, 1 for AdMob, 2 for Facebook and 3 for StartApp;
     * ntv_cnt is only set in initializeData and is not read by any show method here.
     */
    int bnr_cnt = 0, intr_cnt = 0, ntv_cnt = 0, mrct_cnt = 0;

    /**
     * Null until initializeData runs; every show, load and failure path reads it, so those calls
     * need initializeData first.
     */
    public AdsBean adsBean;
    StartAppAd startAppAd;
    private StartAppNativeAd startAppNativeAd = null;
    private NativeAdDetails nativeAd = null;
    LinearLayout nativeadView;
    /**
     * Each public show entry point checks the connection first; with no connection the call does
     * nothing and its counter does not move.
     */
    ConnectionDetector connectionDetector = null;

    AdView fbBannerAdView;
    InterstitialAd fbInterAd;
    NativeAd nativeAdFb;

    /**
     * The Activity given to showInterstitialAd; the WaitInter progress dialog is built from it.
     */
    Activity newContext;

    public MyCustomAds(Context ctx) {
        this.context = ctx;

        Random r = new Random();
        // nextInt(max - min + 1) returns 0..17 for 18 and 35, so adding min gives an age from 18
        // to 35 inclusive, drawn once per instance.
        age = r.nextInt((max - min) + 1) + min;

        connectionDetector = new ConnectionDetector(context);
    }

    /**
     * Starts the enabled SDKs, picks the first network for each format and loads the first
     * interstitial.
     */
    public void initializeData(AdsBean bean) {
        adsBean = bean;

        if (adsBean.getActive_admob())
            admobInitialize();
        if (adsBean.getActive_startapp())
            startAppConfig();

        // Each counter is set only while it is still 0, so the first enabled network in the order
        // AdMob, Facebook, StartApp wins. For example, with the AdMob banner off and the Facebook
        // and StartApp banners on, bnr_cnt ends at 2. Calling this again keeps counters that are
        // already set.
        if (bnr_cnt == 0) {
            if (adsBean.getIs_admob_banner())
                bnr_cnt = 1;
        }
        if (intr_cnt == 0) {
            if (adsBean.getIs_admob_inter())
                intr_cnt = 1;
        }
        if (mrct_cnt == 0) {
            if (adsBean.getIs_admob_mrect())
                mrct_cnt = 1;
        }

        if (bnr_cnt == 0) {
            if (adsBean.getIs_fb_banner())
                bnr_cnt = 2;
        }

        if (intr_cnt == 0) {
            if (adsBean.getIs_fb_inter())
                intr_cnt = 2;
        }

        if (mrct_cnt == 0) {
            if (adsBean.getIs_fb_mrect())
                mrct_cnt = 2;
        }

        // No AdMob native switch is read, so ntv_cnt can only start at Facebook (2) or StartApp
        // (3).
        if (ntv_cnt == 0) {
            if (adsBean.getIs_fb_native())
                ntv_cnt = 2;
        }

        if (bnr_cnt == 0) {
            if (adsBean.getIs_startapp_banner())
                bnr_cnt = 3;
        }

        if (intr_cnt == 0) {
            if (adsBean.getIs_startapp_inter())
                intr_cnt = 3;
        }

        if (mrct_cnt == 0) {
            if (adsBean.getIs_startapp_mrect())
                mrct_cnt = 3;
        }

        if (ntv_cnt == 0) {
            if (adsBean.getIs_startapp_native())
                ntv_cnt = 3;
        }

        // Loads the interstitial of the chosen network now so the first showInterstitialAd can
        // find one ready.
        loadAllInterstital();

    }

    /**
     * Called from initializeData only when AdMob is active, using the app id from the bean.
     */
    public void admobInitialize() {
        MobileAds.initialize(context,
                adsBean.getAdmobAppid());
    }

    /**
     * Replaces the layout's children with an AdMob medium rectangle. On load failure it hands the
     * layout back to showMrectAd when another network is next.
     */
    public void adMobMrect(final LinearLayout llAds) {
        llAds.removeAllViews();
        mAdView = new com.google.android.gms.ads.AdView(context);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(adsBean.getAdmob_banner_id());

        com.google.android.gms.ads.AdRequest adRequest =
                new com.google.android.gms.ads.AdRequest.Builder()
                        .build();

        // Converts 300x250 dp to pixels, with the 0.5 rounding to nearest; at density 1.5 this
        // gives 450.5 and 375.5, truncated to 450x375 pixels.
        float POPUP_WIDTH = 300;
        float POPUP_HEIGHT = 250;

        float density = context.getResources().getDisplayMetrics().density;

        // Setting height and width
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) (POPUP_WIDTH * density + 0.5f), (int) (POPUP_HEIGHT * density + 0.5f));

        llAds.addView(mAdView, params);

        // mAdView is shared with adMobBanner, so after either call it refers only to the most
        // recently created view.
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Retried only when the counter points to another network, so a lone network is
                // not requested again and again.
                if (mrct_cnt != 1)
                    showMrectAd(llAds);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * Replaces the layout's children with a SMART_BANNER AdMob view, which the AdMob SDK sizes to
     * the screen width.
     */
    public void adMobBanner(final LinearLayout layout) {
        layout.removeAllViews();
        mAdView = new com.google.android.gms.ads.AdView(context);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(adsBean.getAdmob_banner_id());

        com.google.android.gms.ads.AdRequest adRequest =
                new com.google.android.gms.ads.AdRequest.Builder()
                        .build();

        mAdView.loadAd(adRequest);
        layout.addView(mAdView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // The counter was already advanced when this banner was requested, so this retries
                // the layout with the next network. If it still points to AdMob, no other banner
                // network is enabled and nothing is requested again.
                if (bnr_cnt != 1)
                    showBannerAd(layout);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * Each call builds a new interstitial and replaces the previous one, so WaitInter checks and
     * shows the one loaded last.
     */
    public void loadAdmobInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);

        mInterstitialAd.setAdUnitId(adsBean.getAdmob_inter_id());

        com.google.android.gms.ads.AdRequest adRequest =
                new com.google.android.gms.ads.AdRequest.Builder()
                        .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // On a failed load the counter moves to another enabled network (here Facebook
                // before StartApp) and that network's interstitial is loaded. With no other network
                // enabled, nothing is requested again. Each failure handler uses its own preference
                // order, which need not match the show rotation.
                intr_cnt = intr_cnt == 1 && adsBean.getIs_fb_inter() ? 2 : intr_cnt;
                // For example, with intr_cnt 1, Facebook off and StartApp on, the first line
                // leaves 1 and this one sets 3, so loadAllInterstital loads StartApp. If Facebook
                // is on, the first line already sets 2 and this line no longer matches.
                intr_cnt = intr_cnt == 1 && adsBean.getIs_startapp_inter() ? 3 : intr_cnt;

                if (intr_cnt != 1)
                    loadAllInterstital();
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });

    }

    /**
     * Facebook 50-dp-high banner. On error, the layout goes back to showBannerAd when another
     * network is next.
     */
    public void fbBannerAds(final LinearLayout layout) {
        layout.removeAllViews();
        fbBannerAdView = new AdView(context, adsBean.getFb_banner_id(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        layout.addView(fbBannerAdView);

        // Request an ad
        fbBannerAdView.loadAd();

        fbBannerAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // For example, with Facebook and StartApp banners on, showBannerAd calls this at
                // counter 2 and then moves the counter to 3, so an error here puts a StartApp
                // banner into the same layout. With only Facebook on, the counter stays 2 and
                // nothing is retried.
                if (bnr_cnt != 2)
                    showBannerAd(layout);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Same flow as adMobMrect but with Facebook's 250-high rectangle, stored in the fbBannerAdView
     * field that fbBannerAds also uses.
     */
    public void fbMrectAds(final LinearLayout layout) {
        layout.removeAllViews();
        fbBannerAdView = new AdView(context, adsBean.getFb_mrect_id(), com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);

        float POPUP_WIDTH = 300;
        float POPUP_HEIGHT = 250;

        float density = context.getResources().getDisplayMetrics().density;

        // Setting height and width
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) (POPUP_WIDTH * density + 0.5f), (int) (POPUP_HEIGHT * density + 0.5f));

        // Add the ad view to your activity layout
        layout.addView(fbBannerAdView, params);

        // Request an ad
        fbBannerAdView.loadAd();

        fbBannerAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Retries through showMrectAd only when that method has already moved the counter
                // off Facebook.
                if (mrct_cnt != 2)
                    showMrectAd(layout);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }


    /**
     * Creates a new Facebook interstitial each call; the listener is attached before loadAd so a
     * load error reaches onError.
     */
    public void loadFbInterstitial() {
        fbInterAd = new InterstitialAd(context, adsBean.getFb_inter_id());
        // Set listeners for the Interstitial Ad
        fbInterAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // A Facebook failure prefers AdMob, then StartApp. For example, intr_cnt 2 with
                // AdMob on becomes 1, and the next line no longer matches because the counter is
                // not 2.
                intr_cnt = intr_cnt == 2 && adsBean.getIs_admob_inter() ? 1 : intr_cnt;
                intr_cnt = intr_cnt == 2 && adsBean.getIs_startapp_inter() ? 3 : intr_cnt;

                if (intr_cnt != 2)
                    loadAllInterstital();
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        fbInterAd.loadAd();

    }

    //StartApp
    public void startAppConfig() {
        StartAppSDK.init(context,
                adsBean.getStartapp_app(), adsBean.getReturn_ads());

        // The StartApp splash stays enabled unless the bean's splash switch is off.
        if (!adsBean.getSplash_ads())
            StartAppAd.disableSplash();

        // Automatic StartApp interstitials run only when both the auto switch and the StartApp
        // interstitial switch are on, so the auto feature never runs without StartApp being in the
        // interstitial rotation.
        if (adsBean.getAuto_inter() && adsBean.getIs_startapp_inter())
            StartAppAd.enableAutoInterstitial();
        else
            StartAppAd.disableAutoInterstitial();


    }

    /**
     * Loads a new StartApp interstitial in AUTOMATIC mode into a fresh StartAppAd, replacing the
     * previous one.
     */
    public void loadStartAppInterstitial() {
        startAppAd = new StartAppAd(context);

        // To load an ad call:
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {


            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

                // A StartApp failure prefers Facebook, then AdMob, and reloads only if the counter
                // moved off 3.
                intr_cnt = intr_cnt == 3 && adsBean.getIs_fb_inter() ? 2 : intr_cnt;
                intr_cnt = intr_cnt == 3 && adsBean.getIs_admob_inter() ? 1 : intr_cnt;

                if (intr_cnt != 3)
                    loadAllInterstital();
            }

        });
    }

    /**
     * Adds a StartApp Mrec at a fixed 300x250 dp, converted the same way as the other rectangles.
     * If it fails to receive an ad, the layout goes back to showMrectAd when the counter already
     * points elsewhere.
     */
    public void startAppMrectAds(final LinearLayout layout) {
        layout.removeAllViews();
        Mrec mrec = new Mrec(context, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {

            }

            @Override
            public void onFailedToReceiveAd(View view) {
                if (mrct_cnt != 3)
                    showMrectAd(layout);
            }

            @Override
            public void onClick(View view) {

            }
        });

        float POPUP_WIDTH = 300;
        float POPUP_HEIGHT = 250;

        float density = context.getResources().getDisplayMetrics().density;

        // Setting height and width
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) (POPUP_WIDTH * density + 0.5f), (int) (POPUP_HEIGHT * density + 0.5f));

        layout.addView(mrec, params);
    }

    /**
     * Checks the connection itself, so a retry from another network's failure handler while
     * offline leaves the layout as it was.
     */
    public void startAppBanner(final LinearLayout layout) {
        try {
            if (connectionDetector.isConnectingToInternet()) {
                layout.removeAllViews();
                Banner banner = new Banner(context, new BannerListener() {
                    @Override
                    public void onReceiveAd(View view) {

                    }

                    @Override
                    public void onFailedToReceiveAd(View view) {
                        if (bnr_cnt != 3)
                            showBannerAd(layout);
                    }

                    @Override
                    public void onClick(View view) {

                    }
                });

                // The StartApp banner fills the layout's width and takes its own height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                layout.addView(banner, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the banner of the network at bnr_cnt and then advances the counter round-robin over
     * the enabled networks.
     */
    public void showBannerAd(final LinearLayout layout) {
        try {
            if (connectionDetector.isConnectingToInternet()) {

                // Each branch also requires that network's switch, so a counter of 0, or one
                // naming a disabled network, shows nothing.
                if (bnr_cnt == 1 && adsBean.getIs_admob_banner()) {
                    adMobBanner(layout);

                    // The two lines move to the next network in the cycle 1, 2, 3 and skip
                    // disabled ones. With all three on the order is AdMob, Facebook, StartApp,
                    // AdMob; with only AdMob and StartApp it alternates 1, 3, 1. The counter
                    // advances right after the request, before its result is known, which is what
                    // the failure handlers rely on.
                    bnr_cnt = bnr_cnt == 1 && adsBean.getIs_fb_banner() ? 2 : bnr_cnt;
                    bnr_cnt = bnr_cnt == 1 && adsBean.getIs_startapp_banner() ? 3 : bnr_cnt;

                } else if (bnr_cnt == 2 && adsBean.getIs_fb_banner()) {
                    fbBannerAds(layout);

                    bnr_cnt = bnr_cnt == 2 && adsBean.getIs_startapp_banner() ? 3 : bnr_cnt;
                    bnr_cnt = bnr_cnt == 2 && adsBean.getIs_admob_banner() ? 1 : bnr_cnt;
                } else if (bnr_cnt == 3 && adsBean.getIs_startapp_banner()) {
                    startAppBanner(layout);

                    bnr_cnt = bnr_cnt == 3 && adsBean.getIs_admob_banner() ? 1 : bnr_cnt;
                    bnr_cnt = bnr_cnt == 3 && adsBean.getIs_fb_banner() ? 2 : bnr_cnt;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads only the interstitial of the network at intr_cnt, and only if its switch is on; with
     * intr_cnt 0 nothing is loaded.
     */
    public void loadAllInterstital() {
        if (adsBean.getIs_admob_inter() && intr_cnt == 1) {
            loadAdmobInterstitial();
        } else if (adsBean.getIs_fb_inter() && intr_cnt == 2) {
            loadFbInterstitial();
        } else if (adsBean.getIs_startapp_inter() && intr_cnt == 3) {
            loadStartAppInterstitial();
        }
    }

    /**
     * newContext must be stored before WaitInter is created, because WaitInter builds its dialog
     * from it when the object is constructed.
     */
    public void showInterstitialAd(Activity context) {
        try {
            if (connectionDetector.isConnectingToInternet()) {
                this.newContext = context;
                new WaitInter().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same round-robin as showBannerAd, applied to medium rectangles with mrct_cnt.
     */
    public void showMrectAd(LinearLayout layout) {
        try {
            if (connectionDetector.isConnectingToInternet()) {

                if (mrct_cnt == 1 && adsBean.getIs_admob_mrect()) {
                    adMobMrect(layout);

                    mrct_cnt = mrct_cnt == 1 && adsBean.getIs_fb_mrect() ? 2 : mrct_cnt;
                    mrct_cnt = mrct_cnt == 1 && adsBean.getIs_startapp_mrect() ? 3 : mrct_cnt;
                } else if (mrct_cnt == 2 && adsBean.getIs_fb_mrect()) {
                    fbMrectAds(layout);

                    mrct_cnt = mrct_cnt == 2 && adsBean.getIs_startapp_mrect() ? 3 : mrct_cnt;
                    mrct_cnt = mrct_cnt == 2 && adsBean.getIs_admob_mrect() ? 1 : mrct_cnt;
                } else if (mrct_cnt == 3 && adsBean.getIs_startapp_mrect()) {
                    startAppMrectAds(layout);

                    mrct_cnt = mrct_cnt == 3 && adsBean.getIs_admob_mrect() ? 1 : mrct_cnt;
                    mrct_cnt = mrct_cnt == 3 && adsBean.getIs_fb_mrect() ? 2 : mrct_cnt;
                } else {
                    // When no enabled rectangle network matches the counter, for example when
                    // mrct_cnt stayed 0 because no rectangle switch was on, the layout gets a
                    // banner instead.
                    showBannerAd(layout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable dialog for two seconds, then on the main thread shows the
     * interstitial at intr_cnt and loads the next one.
     */
    private class WaitInter extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog = new ProgressDialog(newContext);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                if (dialog != null) {
                    dialog.setMessage("Showing Ads...");
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Runs on the background thread, so the dialog stays visible for the two-second
                // wait without blocking the UI.
                Thread.sleep(2 * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (dialog != null)
                    if (dialog.isShowing())
                        dialog.dismiss();

                // StartApp automatic interstitials are switched off while this rotation shows its
                // own ad and switched back on at the end, under the same condition startAppConfig
                // uses.
                if (adsBean.getAuto_inter() && adsBean.getIs_startapp_inter()) {
                    StartAppAd.disableAutoInterstitial();
                }

                // The ad is shown only if it finished loading, but the counter advances either
                // way, so a network whose ad was not ready is skipped for this round.
                if (intr_cnt == 1 && adsBean.getIs_admob_inter()) {
                    if (mInterstitialAd.isLoaded())
                        mInterstitialAd.show();

                    intr_cnt = intr_cnt == 1 && adsBean.getIs_fb_inter() ? 2 : intr_cnt;
                    intr_cnt = intr_cnt == 1 && adsBean.getIs_startapp_inter() ? 3 : intr_cnt;
                } else if (intr_cnt == 2 && adsBean.getIs_fb_inter()) {
                    if (fbInterAd.isAdLoaded())
                        fbInterAd.show();

                    intr_cnt = intr_cnt == 2 && adsBean.getIs_startapp_inter() ? 3 : intr_cnt;
                    intr_cnt = intr_cnt == 2 && adsBean.getIs_admob_inter() ? 1 : intr_cnt;
                } else if (intr_cnt == 3 && adsBean.getIs_startapp_inter()) {
                    if (startAppAd.isReady())
                        startAppAd.showAd(context);

                    intr_cnt = intr_cnt == 3 && adsBean.getIs_admob_inter() ? 1 : intr_cnt;
                    intr_cnt = intr_cnt == 3 && adsBean.getIs_fb_inter() ? 2 : intr_cnt;
                }

                // Loads the interstitial of the network the counter now names, so the next show
                // uses the ad loaded here.
                loadAllInterstital();

                if (adsBean.getAuto_inter() && adsBean.getIs_startapp_inter()) {
                    StartAppAd.enableAutoInterstitial();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
