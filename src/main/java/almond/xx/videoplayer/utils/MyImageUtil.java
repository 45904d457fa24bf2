/*
 * Loads video thumbnails for list rows: a two-thread pool makes each frame from the file path, and
 * the result is posted to the main thread, where it is applied only if the view is still tagged
 * with the same path.
 */
package almond.xx.videoplayer.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes video thumbnails off the main thread and shows them on the main thread.
 */
public class MyImageUtil {
    /**
     * Two workers: at most two thumbnails are made at once, and the rest queue.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows a frame of the video at path; the view stays empty when none can be made. A recycled
     * view keeps only the thumbnail of the path it was last asked for.
     */
    public void loadImageLocalVideo(final String path, final ImageView view) {
        // Tagged before the null check, so a recycled view that now has no path rejects any
        // thumbnail still pending for its old one.
        view.setTag(path);
        if (path == null) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // May return null; then setImageBitmap(null) clears the view.
                final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path,
                        MediaStore.Images.Thumbnails.MINI_KIND);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A row recycled to another video carries that video's path, so the stale
                        // bitmap is dropped.
                        if (path.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
