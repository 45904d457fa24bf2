/*
 * Creates one thumbnail loader when the application starts and exposes it, and the application
 * itself, through a static instance.
 */
package almond.xx.videoplayer.app;

import almond.xx.videoplayer.utils.MyImageUtil;

import android.app.Application;

/**
 * The application object; the adapters reach the shared thumbnail loader through it.
 */
public class MyApp extends Application {
    private static MyApp sInstance;
    private MyImageUtil mMyImageUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this has run.
        sInstance = this;
        mMyImageUtil = new MyImageUtil();
    }

    public static MyApp getInstance() {
        return sInstance;
    }

    public MyImageUtil getMyImageUtil() {
        return mMyImageUtil;
    }
}
