// Stand-in for the Tapdaq ad SDK: serves no ads.
package com.tapdaq.sdk;

import android.app.Activity;

import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TMInitListener;

public class Tapdaq {
    private static final Tapdaq INSTANCE = new Tapdaq();

    public static Tapdaq getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike the Tapdaq SDK, ignores both keys and reports success at once.
     */
    public void initialize(Activity activity, String appId, String clientKey, TapdaqConfig config, TMInitListener listener) {
        listener.didInitialise();
    }

    public void loadInterstitial(Activity activity, TMAdListener listener) {
        listener.didFailToLoad("No ad available");
    }
}
