/*
 * Tries the condition up to 100 times, 50 ms apart, which is about five seconds. If it never
 * holds, the final check fails the test; a condition that throws ends the wait at once.
 */
package almond.xx.videoplayer;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Wait {

    /** Runs the main looper while the app's background work goes on, until the condition holds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }
}
