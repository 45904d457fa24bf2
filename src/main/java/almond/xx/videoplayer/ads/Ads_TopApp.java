/*
 * Holds one top-app entry with its name, download text, package name and banner URI, which
 * Ads_TopAppAdapter reads when binding a row.
 */
package almond.xx.videoplayer.ads;

import android.net.Uri;

public class Ads_TopApp {


    String app_name;
    String downloads;
    String package_name;
    Uri banner_image;


    /**
     * Leaves every field null; callers fill it in through the setters.
     */
    public Ads_TopApp() {

    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public Uri getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(Uri banner_image) {
        this.banner_image = banner_image;
    }

    /**
     * Sets only downloads and package name; the app name and banner stay null until their setters
     * run.
     */
    public Ads_TopApp(String downloads, String package_name) {

        this.downloads = downloads;
        this.package_name = package_name;
    }


    public String getDownloads() {
        return downloads;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

}
