/*
 * At process start, decrypts a base domain, creates a Volley request queue when a connection is
 * detected, and then fires two POST requests built from that domain. The ad request fills one
 * shared AdsBean and hands it to MyCustomAds. The apps request appends AppsBean entries to a
 * static list that screens read through appList(). The static context, crypt, dmn and queue are
 * set in onCreate, and getAds and getApps depend on them, so they must not run before it. Failures
 * are only logged, and an unparseable ad response falls back to turning on the startapp flags.
 */
package app.calroren.romanticnaturephotoframe;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AdsBean;
import utils.AppsBean;
import utils.ConnectionDetector;
import utils.MCrypt;

public class Global extends Application {

    /**
     * Kept statically so the static request methods can read string resources; it is null until
     * onCreate runs.
     */
    private static Context context;
    /**
     * One instance for the whole process; responses set fields on it and never replace it, so
     * values from earlier responses stay.
     */
    private static AdsBean adsBean = new AdsBean();
    /**
     * Created only when a connection is detected in onCreate; getAds and getApps both add their
     * requests to it.
     */
    private static RequestQueue queue;
    public static MCrypt crypt;
    /**
     * Decrypted, trimmed base that each decrypted endpoint path is appended to.
     */
    public static String dmn;
    private static MyCustomAds customAds;
    /**
     * Filled asynchronously by getApps; every successful response appends, so calling getApps
     * twice adds the entries twice.
     */
    private static ArrayList<AppsBean> appsbeanArrayList = new ArrayList<>();
    private ConnectionDetector connectionDetector = null;


    /**
     * Ciphertext that onCreate decrypts with cryptKey and cryptIv to produce dmn.
     */
    private String encryptedDomain = "fa89fa0d7cc4410c6c40996ab3fcf33ed726f9f6037a815ab49ca4b877221ec3";
    /**
     * The key and IV given to MCrypt must match those used to encrypt encryptedDomain and the ads
     * and als string resources.
     */
    private String cryptIv = "YOUR_IV_16_CHARS";
    private String cryptKey = "YOUR_KEY_16CHARS";

    /**
     * Returns null until onCreate has built the instance.
     */
    public static MyCustomAds getCustomAds() {
        return customAds;
    }

    /**
     * Returns the live list rather than a copy, so callers see entries that getApps adds later.
     */
    public static ArrayList<AppsBean> appList() {
        return appsbeanArrayList;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // These steps share one try, so if any step throws, the later ones are skipped (including
        // queue creation) and the exception is only logged.
        try {
            connectionDetector = new ConnectionDetector(getApplicationContext());
            customAds = new MyCustomAds(getApplicationContext());
            context = getApplicationContext();
            crypt = new MCrypt(cryptKey, cryptIv);
            // The decrypted bytes become a String in the platform default charset; trim removes
            // leading and trailing characters at or below a space, such as zero bytes.
            dmn = new String(crypt.decrypt(encryptedDomain));
            dmn = dmn.trim();
            if(connectionDetector.isConnectingToInternet()) {
                queue = Volley.newRequestQueue(getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both requests run outside the try, so they are attempted even when setup failed; each
        // method catches its own failures.
        getAds(getPackageName());
        getApps(getPackageName());
    }


    /**
     * Decrypts the ads path, POSTs the package name to it, and on success copies each active
     * network's ids and switches into adsBean before passing it to customAds.
     */
    public static void getAds(final String pkg) {
        try {
            //decrypt the ads endpoint path
            String ur = new String(crypt.decrypt(
                    context.getResources().getString(R.string.ads)
            ));
            final String url = dmn + ur.trim();
                StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String resultResponse) {
                        try {


                            JSONObject object = new JSONObject(resultResponse);

                            // A missing or non-numeric success key throws a JSONException, which
                            // leads to the startapp fallback below.
                            int suc = object.getInt("success");
                            // Any value other than 1 leaves adsBean unchanged and does not call
                            // initializeData.
                            if (suc == 1) {
                                JSONObject jsonObject = object.getJSONObject("result");

                                boolean active_admob = jsonObject.getBoolean("active_admob");
                                boolean active_fb = jsonObject.getBoolean("active_fb");
                                boolean active_startapp = jsonObject.getBoolean("active_startapp");

                                // Each block runs only when its flag is true, so a false flag does
                                // not clear values already on the bean. A missing key throws
                                // partway through a block, leaving the bean partly updated before
                                // the fallback runs.
                                if (active_admob) {

                                    adsBean.setActive_admob(active_admob);
                                    adsBean.setAdmobAppid(jsonObject.getString("admob_app_id"));
                                    adsBean.setAdmob_banner_id(jsonObject.getString("admob_banner_id"));
                                    adsBean.setAdmob_inter_id(jsonObject.getString("admob_inter_id"));

                                    adsBean.setIs_admob_banner(jsonObject.getBoolean("is_admob_banner"));
                                    adsBean.setIs_admob_inter(jsonObject.getBoolean("is_admob_inter"));
                                    adsBean.setIs_admob_mrect(jsonObject.getBoolean("is_admob_mrect"));

                                }

                                if (active_fb) {

                                    adsBean.setActive_facebook(active_fb);

                                    adsBean.setFb_banner_id(jsonObject.getString("fb_banner_id"));
                                    adsBean.setFb_inter_id(jsonObject.getString("fb_inter_id"));
                                    adsBean.setFb_mrect_id(jsonObject.getString("fb_mrect_id"));
                                    adsBean.setFb_native_id(jsonObject.getString("fb_native_id"));

                                    adsBean.setIs_fb_banner(jsonObject.getBoolean("is_fb_banner"));
                                    adsBean.setIs_fb_inter(jsonObject.getBoolean("is_fb_inter"));
                                    adsBean.setIs_fb_mrect(jsonObject.getBoolean("is_fb_mrect"));
                                    adsBean.setIs_fb_native(jsonObject.getBoolean("is_fb_native"));
                                    adsBean.setIs_fb_hr_native(jsonObject.getBoolean("is_fb_hr_native"));

                                }

                                if (active_startapp) {

                                    adsBean.setActive_startapp(active_startapp);

                                    adsBean.setStartapp_pub(jsonObject.getString("startapp_pub_id"));
                                    adsBean.setStartapp_app(jsonObject.getString("startapp_app_id"));

                                    adsBean.setReturn_ads(jsonObject.getBoolean("return_ads"));
                                    adsBean.setAuto_inter(jsonObject.getBoolean("auto_inter"));
                                    adsBean.setSplash_ads(jsonObject.getBoolean("splash_ads"));

                                    adsBean.setIs_startapp_banner(jsonObject.getBoolean("is_startapp_banner"));
                                    adsBean.setIs_startapp_inter(jsonObject.getBoolean("is_startapp_inter"));
                                    adsBean.setIs_startapp_mrect(jsonObject.getBoolean("is_startapp_mrect"));
                                    adsBean.setIs_startapp_native(jsonObject.getBoolean("is_startapp_native"));

                                }



                                try {
                                    if (adsBean != null) {
                                        customAds.initializeData(adsBean);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                            adsBean.setActive_startapp(true);
                            adsBean.setIs_startapp_banner(true);
                            adsBean.setIs_startapp_inter(true);
                            adsBean.setIs_startapp_mrect(true);
                            adsBean.setIs_startapp_native(true);

                            customAds.initializeData(adsBean);

                        } catch (Exception e) {
                            e.printStackTrace();

                            adsBean.setActive_startapp(true);
                            adsBean.setIs_startapp_banner(true);
                            adsBean.setIs_startapp_inter(true);
                            adsBean.setIs_startapp_mrect(true);
                            adsBean.setIs_startapp_native(true);

                            customAds.initializeData(adsBean);
                        }

                    }
                }, new Response.ErrorListener() {
                    // Network errors are ignored, so neither the bean nor customAds is touched.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("app_package", pkg);
                        return params;
                    }
                };
                queue.add(sr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Decrypts the apps path, POSTs the package name, and turns each entry in the result array
     * into an AppsBean appended to the shared list.
     */
    public static void getApps(final String pkg) {
        try {
            String ur = new String(crypt.decrypt(
                    context.getResources().getString(R.string.als)
            ));
            // The whole URL is trimmed again, so stray whitespace at either end of dmn or the path
            // cannot reach Volley.
            final String url = (dmn + ur.trim()).trim();
                StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String resultResponse) {
                        try {
                            JSONObject object = new JSONObject(resultResponse);
                            if (object != null) {
                                int suc = object.getInt("success");
                                if (suc == 1) {
                                    JSONArray jsonArray = object.getJSONArray("result");
                                    // A missing result key throws in getJSONArray and is logged;
                                    // an empty array adds nothing.
                                    if (jsonArray != null && jsonArray.length() != 0) {

                                        // Example: a result array of three objects appends three
                                        // beans in array order.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                                            AppsBean mBean = new AppsBean();
                                            mBean.setAppImage(jsonObject.getString("app_image"));
                                            mBean.setAppLink(jsonObject.getString("app_url"));
                                            mBean.setAppTitle(jsonObject.getString("app_name"));

                                            // If item i lacks a key, getString throws and items 0
                                            // to i-1 stay in the list.
                                            appsbeanArrayList.add(mBean);
                                        }
                                    }

                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        // The fixed value 15 is sent no matter how many entries the list already
                        // holds.
                        params.put("no_apps", "15");
                        params.put("package_name", pkg);
                        return params;
                    }
                };
                queue.add(sr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
