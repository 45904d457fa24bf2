/*
 * Tests the launch screen against a local mock web server that answers the two app-list requests
 * and a banner image; HOST_URL points at it before the activity is built. The list tests wait for
 * the child fragment's RecyclerView to show its single row, then check the row's text and the
 * store intent it starts. Other tests cover the tab switch, a failed fetch, the start, privacy and
 * back buttons, the permission result toasts, a banner rebound from the cache and the rounding of
 * download counts.
 */
package almond.xx.videoplayer.ads;

import almond.xx.videoplayer.ActivityHomeScreen_Almond;
import almond.xx.videoplayer.R;
import almond.xx.videoplayer.Wait;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Each test instance gets a new server; url() starts it on first use, and tearDown shuts it
     * down.
     */
    private final MockWebServer server = new MockWebServer();
    private Ads_Launch_Activity activity;

    private byte[] banner;

    @Before
    public void setUp() throws Exception {
        // An 8 by 4 PNG is encoded once, so the banner response has real image bytes to decode.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        banner = png.toByteArray();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths are compared whole, query included, so a different developer id or
                // parameter name gets a 404 here.
                if (request.getPath().equals("/top_apps?developer_id=Sample+Developer")) {
                    return new MockResponse().setBody("[{\"app_name\":\"Frames\",\"package_name\":"
                            + "\"example.frames\",\"downloads\":\"12840\",\"banner_image\":\"\"}]");
                }
                if (request.getPath().equals("/features_apps?developer_id=Sample+Developer")) {
                    return new MockResponse().setBody("[{\"app_name\":\"Collage\",\"package_name\":"
                            + "\"example.collage\",\"banneruri\":\"\"}]");
                }
                if (request.getPath().equals("/banner.png")) {
                    return new MockResponse().setBody(new Buffer().write(banner));
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // HOST_URL is static and the activity fetches on creation, so it is set first, and each
        // test's port overwrites the last one's.
        Ads_Static_Data.HOST_URL = server.url("/").toString();
        activity = Robolectric.buildActivity(Ads_Launch_Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Both served lists hold one entry, so one RecyclerView with one row means the fetch has been
     * bound.
     */
    private RecyclerView list() throws Exception {
        final FrameLayout frame = activity.findViewById(R.id.child_fragment);
        Wait.until(() -> frame.getChildCount() == 1
                && ((RecyclerView) frame.getChildAt(0)).getChildCount() == 1);
        return (RecyclerView) frame.getChildAt(0);
    }

    private void assertOpensStore(View row, String packageName) {
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store details address is built from the row's package name.
        assertEquals("http://play.google.com/store/apps/details?id=" + packageName,
                intent.getDataString());
    }

    @Test
    public void opensOnTopAppsWithRoundedDownloadsAndRating() throws Exception {
        View row = list().getChildAt(0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.child_fragment)
                instanceof Ads_AppsFragment);
        assertEquals("Frames", ((TextView) row.findViewById(R.id.top_app_name)).getText());
        // 12840 keeps its first digit, and the rest turn to zeros: 10000+.
        assertEquals("10000+", ((TextView) row.findViewById(R.id.tv_downloads)).getText());
        float rating = ((RatingBar) row.findViewById(R.id.top_app_rating)).getRating();
        // The response carries no rating, so only the range 3.2 to 5 is checked.
        assertTrue(rating >= 3.2f && rating <= 5f);
        assertOpensStore(row.findViewById(R.id.lltopapp), "example.frames");
    }

    @Test
    public void creativeTabSwapsInFeaturedAppsAndTopAppsSwapsBack() throws Exception {
        list();
        activity.findViewById(R.id.tvcreative).performClick();
        Wait.until(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.child_fragment) instanceof Ads_CreativeFragment);
        View row = list().getChildAt(0);
        assertEquals("Collage", ((TextView) row.findViewById(R.id.tvappname)).getText());
        assertOpensStore(row.findViewById(R.id.llfeaturesapp), "example.collage");

        activity.findViewById(R.id.tvtopapp).performClick();
        Wait.until(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.child_fragment) instanceof Ads_AppsFragment);
    }

    @Test
    public void failedFetchLeavesTheListEmpty() throws Exception {
        // Under /missing/ the dispatcher answers both list requests with 404.
        Ads_Static_Data.HOST_URL = server.url("/missing/").toString();
        activity.findViewById(R.id.tvcreative).performClick();
        // An empty list gives no condition to wait on, so a fixed pause lets the failed request
        // end before the looper runs.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        FrameLayout frame = activity.findViewById(R.id.child_fragment);
        // The RecyclerView and its adapter exist even though nothing loaded.
        assertEquals(0, ((RecyclerView) frame.getChildAt(0)).getAdapter().getItemCount());
    }

    @Test
    public void startOpensTheHomeScreenAndFinishes() {
        activity.findViewById(R.id.tvstart).performClick();
        assertEquals(ActivityHomeScreen_Almond.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Start opens the home screen and finishes the launch screen as well.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyRowOpensThePolicy() {
        activity.findViewById(R.id.llprivacy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Ads_Static_Data.PRIVACY_POLICY, intent.getDataString());
    }

    @Test
    public void backOpensTheCloseScreenWhoseButtonsEndIt() {
        activity.onBackPressed();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Ads_Close_Activity.class.getName(), intent.getComponent().getClassName());
        // Back starts the close screen but leaves the launch screen running.
        assertTrue(!activity.isFinishing());
        // Each click finishes the close screen it is on, so every button gets a fresh screen from
        // the same intent.
        for (int button : new int[]{R.id.yes, R.id.no}) {
            Ads_Close_Activity close = Robolectric.buildActivity(Ads_Close_Activity.class, intent)
                    .setup().get();
            close.findViewById(button).performClick();
            assertTrue(close.isFinishing());
        }
    }

    @Test
    public void requestsThePermissionsAndToastsTheResult() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The permission request is made during setup, with request code 1 and three permissions.
        assertEquals(1, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);
        activity.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals("Permission Granted.", ShadowToast.getTextOfLatestToast());
        // One denied entry among the grants is enough for the denied toast.
        activity.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_GRANTED});
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerStaysWhenTheRowIsBoundAgainFromTheCache() throws Exception {
        // The first argument is the download count, as the rounding test shows.
        Ads_TopApp app = new Ads_TopApp("5", "example.app");
        app.setBanner_image(Uri.parse(server.url("/banner.png").toString()));
        final Ads_TopAppAdapter adapter = new Ads_TopAppAdapter(new ArrayList<>(Arrays.asList(app)));
        final Ads_TopAppAdapter.MyViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // The image library hands on its results after a delay, timed by the shadowed clock.
        Wait.until(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return holder.top_ivbanner.getDrawable() != null;
        });
        // The second bind gets the image from the cache and must leave the drawable set.
        adapter.onBindViewHolder(holder, 0);
        assertNotNull(holder.top_ivbanner.getDrawable());
    }

    @Test
    public void downloadsAreRoundedToTheFirstDigit() {
        // A single digit is kept as it is. Longer values keep their first digit, zero the rest and
        // end with one "+" whether or not the input had one, so 42 and 42+ both give 40+.
        String[][] cases = {{"7", "7"}, {"7+", "7+"}, {"42", "40+"}, {"42+", "40+"},
                {"123456789", "100000000+"}, {"123456789+", "100000000+"}};
        for (String[] c : cases) {
            Ads_TopApp app = new Ads_TopApp(c[0], "example.app");
            Ads_TopAppAdapter adapter = new Ads_TopAppAdapter(new ArrayList<>(Arrays.asList(app)));
            Ads_TopAppAdapter.MyViewHolder holder =
                    adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(holder, 0);
            // The input is the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], holder.tv_downloads.getText().toString());
        }
    }
}
