/*
 * Common base for Track array adapters that keeps the hosting activity, an inflater and the app's
 * image loader for subclasses to use.
 */
package almond.xx.videoplayer.adapter;

import almond.xx.videoplayer.ActivityBase_iKento;
import almond.xx.videoplayer.app.MyApp;
import almond.xx.videoplayer.model.Track;
import almond.xx.videoplayer.utils.MyImageUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class MyBaseAdapter extends ArrayAdapter<Track> {
	protected static final String TAG = "MyBaseAdapter";

	protected ActivityBase_iKento ctx;
	protected LayoutInflater mInflater;
    protected MyImageUtil mImageUtil;
    protected MyApp app;

	public MyBaseAdapter(Context context) {
		// Resource id 0 gives ArrayAdapter no row layout, so subclasses must build their own
		// views. The context must be an ActivityBase_iKento, or the cast throws
		// ClassCastException.
		super(context, 0);
		ctx = (ActivityBase_iKento) context;
		mInflater = LayoutInflater.from(context);
        app = MyApp.getInstance();
        mImageUtil = app.getMyImageUtil();
	}
	
	public MyBaseAdapter(Context context, ArrayList<Track> list) {
		super(context, 0, list);
		ctx = (ActivityBase_iKento) context;
		mInflater = LayoutInflater.from(context);
        app = MyApp.getInstance();
        mImageUtil = app.getMyImageUtil();
	}

}
