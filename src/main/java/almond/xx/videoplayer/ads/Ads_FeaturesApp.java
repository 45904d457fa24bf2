/*
 * Holds one featured app as the Creative tab's parser fills it: its name, package and banner image
 * Uri, with plain getters and setters.
 */
package almond.xx.videoplayer.ads;

import android.net.Uri;

/**
 * Row data for Ads_HotAppAdapter.
 */
public class Ads_FeaturesApp {

    String app_name;
    /**
     * Built with Uri.parse from the banneruri string of the server's JSON.
     */
    Uri banneruri;
    String package_name;

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public Uri getBanneruri() {
        return banneruri;
    }

    public void setBanneruri(Uri banneruri) {
        this.banneruri = banneruri;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
