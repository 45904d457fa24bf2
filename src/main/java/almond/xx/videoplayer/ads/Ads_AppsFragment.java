/*
 * Builds an ad list tab: showList inflates a RecyclerView, attaches the given adapter over an
 * empty row list, and starts a background thread that downloads a JSON array from the ad server,
 * turns each object into a row with a RowParser and posts the whole batch to the main thread. This
 * fragment supplies the top apps list name and its parser; Ads_CreativeFragment reuses showList
 * with its own.
 */
package almond.xx.videoplayer.ads;

import almond.xx.videoplayer.R;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The Top apps tab: the developer's top apps from the ad server.
 */
public class Ads_AppsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The adapter and the fetch share this list; it stays empty until the fetched rows are
        // posted back.
        ArrayList<Ads_TopApp> apps = new ArrayList<>();
        return showList(inflater, container, new Ads_TopAppAdapter(apps), apps, "top_apps",
                new RowParser<Ads_TopApp>() {
                    @Override
                    public Ads_TopApp parse(JSONObject json) throws JSONException {
                        // getString throws JSONException on a missing key, which discards the
                        // whole fetch, not only this row.
                        Ads_TopApp app = new Ads_TopApp(json.getString("downloads"),
                                json.getString("package_name"));
                        app.setApp_name(json.getString("app_name"));
                        app.setBanner_image(Uri.parse(json.getString("banner_image")));
                        return app;
                    }
                });
    }

    /**
     * Turns one element of the server's array into a row; throwing JSONException aborts the fetch.
     */
    interface RowParser<T> {
        T parse(JSONObject json) throws JSONException;
    }

    /**
     * Shows the adapter in a new list and fills its rows from the ad server's list of that name,
     * fetched off the main thread. A failed fetch leaves the list empty.
     */
    static <T> View showList(LayoutInflater inflater, ViewGroup container,
                             final RecyclerView.Adapter<?> adapter, final ArrayList<T> rows,
                             final String name, final RowParser<T> parser) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.ads_fragment_list, container,
                false);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<T> fetched = new ArrayList<>();
                try {
                    // HOST_URL is used as a plain prefix with no separator added: with name
                    // "top_apps" the request is HOST_URL + "top_apps?developer_id=" followed by
                    // the encoded developer id.
                    URL url = new URL(Ads_Static_Data.HOST_URL + name + "?developer_id="
                            + URLEncoder.encode(Ads_Static_Data.DEVELOPER_ID, "UTF-8"));
                    try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
                        // The \\A delimiter makes next() return the whole body as one token; an
                        // empty body throws NoSuchElementException, which the RuntimeException
                        // branch catches.
                        JSONArray array = new JSONArray(in.useDelimiter("\\A").next());
                        for (int i = 0; i < array.length(); i++) {
                            fetched.add(parser.parse(array.getJSONObject(i)));
                        }
                    }
                } catch (IOException | JSONException | RuntimeException e) {
                    Log.e("Ads_AppsFragment", "Could not fetch " + name, e);
                    return;
                }
                // The rows list is changed only here, on the main thread where the adapter reads
                // it, and notifyDataSetChanged makes the RecyclerView bind the new rows.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        rows.addAll(fetched);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
        // Returned at once and empty; rows appear when the posted batch arrives.
        return list;
    }
}
