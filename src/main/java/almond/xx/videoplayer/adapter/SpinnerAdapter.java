/*
 * Supplies spinner entries from a string array, with a compact layout for the closed spinner and a
 * drop-down layout for the open list. Both paths go through getCustomView, so both layouts need a
 * TextView with the id text.
 */
package almond.xx.videoplayer.adapter;

import almond.xx.videoplayer.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class SpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Kinds of page the spinner can belong to; the constructor stores the chosen one.
     */
    public static enum PageType {FAVORITE, FOLDERS, VIDEOS}

    private static int sLayout = R.layout.simple_spinner_item;
    private static int sLayoutDropdown = R.layout.simple_spinner_dropdown_item;
    private LayoutInflater inflater;
    private Context activity;
    private PageType mPageType;

    public SpinnerAdapter(Context context, String[] array, PageType pageType) {
        super(context, sLayout, array);

        activity = context;
        mPageType = pageType;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(sLayoutDropdown, position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(sLayout, position, convertView, parent);
    }

    public View getCustomView(int layout, int position, View convertView, ViewGroup parent) {
        // Inflates a new row every time instead of reusing convertView, so the layout passed in
        // always decides how the row looks.
        View row = inflater.inflate(layout, parent, false);

        TextView text = row.findViewById(R.id.text);
        String item = getItem(position);

        text.setText(item);
        return row;
    }

}
