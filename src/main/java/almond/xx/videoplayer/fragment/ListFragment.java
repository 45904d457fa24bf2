/*
 * Chooses the page layout from ActivityBase_iKento.sLayout: 0 gives the row layout, any other
 * value the grid layout.
 */
package almond.xx.videoplayer.fragment;

import almond.xx.videoplayer.ActivityBase_iKento;
import almond.xx.videoplayer.R;

import android.support.v4.app.Fragment;

/**
 * Base of the list pages: their layout holds the list as the view "grid".
 */
public class ListFragment extends Fragment {

    protected int getLayout() {
        return ActivityBase_iKento.sLayout == 0 ? R.layout.fragment_list : R.layout.fragment_grid;
    }
}
