/*
 * Keeps one app-wide layout choice, rows or grid, in a static field and toggles it from an options
 * menu item; flipping it recreates the activity so its pages inflate again with the other layout.
 */
package almond.xx.videoplayer;

import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the screens with lists: its options menu switches every list between rows (0) and a
 * grid (1).
 */
public class ActivityBase_iKento extends AppCompatActivity {
    /**
     * Static, so every activity shares it for the life of the process; it is not saved, so a new
     * process starts with rows.
     */
    public static int sLayout = 0;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.action_layout, Menu.NONE, R.string.grid_or_list);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_layout) {
            sLayout = sLayout == 0 ? 1 : 0;
            // The adapters and ListFragment read sLayout when they are built.
            recreate();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
