package com.brirato.indoxxi.layarkaca21.Application;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.brirato.indoxxi.layarkaca21.Activity.CustomErrorActivity;
import com.brirato.indoxxi.layarkaca21.Activity.MainActivity;

/**
 * Crash screen setup, applied by FirstLaunch right before it opens MainActivity.
 */
public class GoToHell {

    // A crash from here on shows CustomErrorActivity, whose restart button goes to MainActivity.
    public static void applyCrashScreen() {
        CaocConfig.Builder.create()
                .errorActivity(CustomErrorActivity.class)
                .restartActivity(MainActivity.class)
                .apply();
    }
}
