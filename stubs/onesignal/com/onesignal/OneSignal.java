package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK, which no registry here serves. It only lets the launch
 * screen's start-up call run: no push service is reached and nothing is registered.
 */
public class OneSignal {

    /**
     * The context is ignored here, while the real SDK's startInit keeps it for init().
     */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public void init() {
        }
    }
}
