/*
 * Builds the Creative tab by handing Ads_AppsFragment.showList the features_apps list name, an
 * Ads_HotAppAdapter over a shared row list and a parser that reads app_name, package_name and
 * banneruri from each JSON object.
 */
package almond.xx.videoplayer.ads;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The Creative tab: the developer's featured apps from the ad server.
 */
public class Ads_CreativeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Filled on the main thread by showList once the fetch succeeds; empty until then.
        ArrayList<Ads_FeaturesApp> apps = new ArrayList<>();
        return Ads_AppsFragment.showList(inflater, container, new Ads_HotAppAdapter(apps), apps,
                "features_apps", new Ads_AppsFragment.RowParser<Ads_FeaturesApp>() {
                    @Override
                    public Ads_FeaturesApp parse(JSONObject json) throws JSONException {
                        // A missing key makes getString throw, so the whole tab stays empty rather
                        // than showing some of the rows.
                        Ads_FeaturesApp app = new Ads_FeaturesApp();
                        app.setApp_name(json.getString("app_name"));
                        app.setPackage_name(json.getString("package_name"));
                        app.setBanneruri(Uri.parse(json.getString("banneruri")));
                        return app;
                    }
                });
    }
}
