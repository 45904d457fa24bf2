/*
 * Boots the app under Robolectric: points the ad lists at the server that AdServer.start()
 * reports, builds the launcher activity found through the package manager, lets background work
 * and posted tasks run for about two seconds, then prints the text of every visible TextView on
 * the screen.
 */
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import almond.xx.videoplayer.ads.Ads_Static_Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start, not a test: launches the manifest's launcher activity under Robolectric,
 * with the ad lists served by the stand-in in stubs/, and prints the visible text of its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The returned base URL is the prefix that showList puts before each list name.
        Ads_Static_Data.HOST_URL = AdServer.start();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Loaded by name from the launch intent, so the run follows whatever activity the manifest
        // marks as launcher; setup() drives it through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // 40 rounds of a 50 ms sleep give worker threads about 2 s; idling the main looper each
        // round runs the results they posted.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view, or one with a hidden ancestor, is skipped with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons and edit fields are TextViews too, so their text is printed as well.
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
