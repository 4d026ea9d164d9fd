/*
 * Stores one set of ad settings for three ad networks: a unit ID string for each network's ad
 * formats, a Boolean switch for each network as a whole and for each of its formats, and three
 * switches that belong to no network. Each setter stores its value and each getter returns it as
 * stored. No method checks one field against another, so a format switch can be true while its
 * network switch is false, and reading code must combine them itself. The class implements
 * Serializable, so an instance can be stored or passed in serialized form.
 */
package utils;

import java.io.Serializable;

public class AdsBean implements Serializable {

    /**
     * The AdMob IDs start as empty strings and the StartApp IDs as placeholder text. The four
     * Facebook IDs have no initializer, so they stay null until set, and callers of those getters
     * must handle null.
     */
    String admob_banner_id = "", admob_inter_id = "", admobAppid = "", startapp_pub = "YOUR_STARTAPP_PUB_ID", startapp_app = "YOUR_STARTAPP_APP_ID",
            fb_banner_id, fb_inter_id, fb_mrect_id, fb_native_id;
    //admop
    Boolean active_admob = false, is_admob_banner = false, is_admob_inter = false, is_admob_mrect = false;

    /**
     * is_fb_hr_native is a separate switch from is_fb_native, and neither setter changes the
     * other.
     */
    Boolean active_facebook = false, is_fb_banner = false, is_fb_inter = false, is_fb_mrect = false, is_fb_native = false,
            is_fb_hr_native = false;
    // startapp
    Boolean active_startapp = false, is_startapp_banner = false, is_startapp_inter = false, is_startapp_mrect = false, is_startapp_native = false;
    //return and auto inter
    Boolean return_ads = false, auto_inter = false, splash_ads= false;

    /**
     * The fields are package-private, so other classes in utils can read or write them directly
     * without these accessors.
     */
    public String getAdmob_banner_id() {
        return admob_banner_id;
    }
    public void setAdmob_banner_id(String admob_banner_id) {
        this.admob_banner_id = admob_banner_id;
    }
    public String getAdmob_inter_id() {
        return admob_inter_id;
    }
    public void setAdmob_inter_id(String admob_inter_id) {
        this.admob_inter_id = admob_inter_id;
    }
    public String getAdmobAppid() {
        return admobAppid;
    }
    public void setAdmobAppid(String admobAppid) {
        this.admobAppid = admobAppid;
    }
    /**
     * Returns the placeholder text until a real StartApp publisher ID is set.
     */
    public String getStartapp_pub() {
        return startapp_pub;
    }
    public void setStartapp_pub(String startapp_pub) {
        this.startapp_pub = startapp_pub;
    }
    public String getStartapp_app() {
        return startapp_app;
    }
    public void setStartapp_app(String startapp_app) {
        this.startapp_app = startapp_app;
    }

    public String getFb_banner_id() {
        return fb_banner_id;
    }
    public void setFb_banner_id(String fb_banner_id) {
        this.fb_banner_id = fb_banner_id;
    }
    public String getFb_inter_id() {
        return fb_inter_id;
    }
    public void setFb_inter_id(String fb_inter_id) {
        this.fb_inter_id = fb_inter_id;
    }
    public String getFb_mrect_id() {
        return fb_mrect_id;
    }
    public void setFb_mrect_id(String fb_mrect_id) {
        this.fb_mrect_id = fb_mrect_id;
    }
    public String getFb_native_id() {
        return fb_native_id;
    }
    public void setFb_native_id(String fb_native_id) {
        this.fb_native_id = fb_native_id;
    }
    public Boolean getIs_fb_hr_native() {
        return is_fb_hr_native;
    }
    public void setIs_fb_hr_native(Boolean is_fb_hr_native) {
        this.is_fb_hr_native = is_fb_hr_native;
    }

    public Boolean getActive_admob() {
        return active_admob;
    }
    public void setActive_admob(Boolean active_admob) {
        this.active_admob = active_admob;
    }
    public Boolean getIs_admob_banner() {
        return is_admob_banner;
    }
    public void setIs_admob_banner(Boolean is_admob_banner) {
        this.is_admob_banner = is_admob_banner;
    }
    public Boolean getIs_admob_inter() {
        return is_admob_inter;
    }
    public void setIs_admob_inter(Boolean is_admob_inter) {
        this.is_admob_inter = is_admob_inter;
    }
    public Boolean getIs_admob_mrect() {
        return is_admob_mrect;
    }
    public void setIs_admob_mrect(Boolean is_admob_mrect) {
        this.is_admob_mrect = is_admob_mrect;
    }

    public Boolean getActive_facebook() {
        return active_facebook;
    }
    public void setActive_facebook(Boolean active_facebook) {
        this.active_facebook = active_facebook;
    }
    public Boolean getIs_fb_banner() {
        return is_fb_banner;
    }
    public void setIs_fb_banner(Boolean is_fb_banner) {
        this.is_fb_banner = is_fb_banner;
    }
    public Boolean getIs_fb_inter() {
        return is_fb_inter;
    }
    public void setIs_fb_inter(Boolean is_fb_inter) {
        this.is_fb_inter = is_fb_inter;
    }
    public Boolean getIs_fb_mrect() {
        return is_fb_mrect;
    }
    public void setIs_fb_mrect(Boolean is_fb_mrect) {
        this.is_fb_mrect = is_fb_mrect;
    }

    public Boolean getActive_startapp() {
        return active_startapp;
    }
    public void setActive_startapp(Boolean active_startapp) {
        this.active_startapp = active_startapp;
    }
    public Boolean getIs_startapp_banner() {
        return is_startapp_banner;
    }
    public void setIs_startapp_banner(Boolean is_startapp_banner) {
        this.is_startapp_banner = is_startapp_banner;
    }
    public Boolean getIs_startapp_inter() {
        return is_startapp_inter;
    }
    public void setIs_startapp_inter(Boolean is_startapp_inter) {
        this.is_startapp_inter = is_startapp_inter;
    }
    public Boolean getIs_startapp_mrect() {
        return is_startapp_mrect;
    }
    public void setIs_startapp_mrect(Boolean is_startapp_mrect) {
        this.is_startapp_mrect = is_startapp_mrect;
    }
    /**
     * This getter sits among the StartApp accessors but reads only the Facebook native switch.
     */
    public Boolean getIs_fb_native() {
        return is_fb_native;
    }
    public void setIs_fb_native(Boolean is_fb_native) {
        this.is_fb_native = is_fb_native;
    }
    public Boolean getIs_startapp_native() {
        return is_startapp_native;
    }
    public void setIs_startapp_native(Boolean is_startapp_native) {
        this.is_startapp_native = is_startapp_native;
    }

    public Boolean getReturn_ads() {
        return return_ads;
    }
    public void setReturn_ads(Boolean return_ads) {
        this.return_ads = return_ads;
    }
    public Boolean getAuto_inter() {
        return auto_inter;
    }
    public void setAuto_inter(Boolean auto_inter) {
        this.auto_inter = auto_inter;
    }
    public Boolean getSplash_ads() {
        return splash_ads;
    }
    /**
     * Like every setter here, this stores the argument as given, including null, with no
     * validation.
     */
    public void setSplash_ads(Boolean splash_ads) {
        this.splash_ads = splash_ads;
    }
}
