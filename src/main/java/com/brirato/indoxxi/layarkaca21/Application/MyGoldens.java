package com.brirato.indoxxi.layarkaca21.Application;

import android.app.Activity;

import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.TapdaqConfig;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TMInitListener;

/**
 * The ad account and the two ad calls the screens make.
 */
public class MyGoldens {

    // Placeholders: the real account ids are not part of the source.
    public static String App_ID = "app-id";
    public static String Client_Key = "client-key";

    public static void mainAds(Activity activity) {
        Tapdaq.getInstance().initialize(activity, App_ID, Client_Key, new TapdaqConfig(), new TMInitListener());
    }

    // Asks for a static interstitial. The listener ignores the answer, so nothing is shown here.
    public static void staticInter(Activity activity) {
        Tapdaq.getInstance().loadInterstitial(activity, new TMAdListener());
    }
}
