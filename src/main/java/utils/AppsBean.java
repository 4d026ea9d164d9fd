/*
 * Holds one app's link, image and title as strings; all three are null until set and are returned
 * exactly as stored.
 */
package utils;

import java.io.Serializable;

public class AppsBean implements Serializable {

    String AppLink, AppImage, AppTitle;

    public String getAppLink() {
        return AppLink;
    }

    public void setAppLink(String appLink) {
        AppLink = appLink;
    }

    public String getAppImage() {
        return AppImage;
    }

    public void setAppImage(String appImage) {
        AppImage = appImage;
    }

    public String getAppTitle() {
        return AppTitle;
    }

    public void setAppTitle(String appTitle) {
        AppTitle = appTitle;
    }
}
