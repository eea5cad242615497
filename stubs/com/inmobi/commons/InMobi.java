// Stand-in for the InMobi ad SDK (no registry serves it); no ads are fetched.
package com.inmobi.commons;

import android.content.Context;

public class InMobi {
    private static boolean initialized;

    public static void initialize(Context context, String appId) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
