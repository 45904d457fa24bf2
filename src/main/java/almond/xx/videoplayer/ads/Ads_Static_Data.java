/*
 * Holds static settings read elsewhere: ad unit ids for two ad networks, a service host, a
 * developer name, the privacy policy address opened by Ads_Launch_Activity, and a flag for whether
 * ads run. None are final, so any code can change them at runtime.
 */
package almond.xx.videoplayer.ads;

public class Ads_Static_Data {

    public static String FACEBOOK_BANNER="YOUR_FACEBOOK_BANNER_ID";
    public static String FACEBOOK_INTERSTITIAL="YOUR_FACEBOOK_INTERSTITIAL_ID";
    public static String FACEBOOK_NATIVE="YOUR_FACEBOOK_NATIVE_ID";

    public static String ADMOB_BANNER="YOUR_ADMOB_BANNER_ID";
    public static String ADMOB_INTERSTITIAL="YOUR_ADMOB_INTERSTITIAL_ID";

    public static String HOST_URL="http://services.example/services/";
    public static String DEVELOPER_ID="Sample Developer";
    public static String PRIVACY_POLICY = "http://privacy.example/privacy-policy.html";
    public static boolean is_Ads_Active=true;
}
