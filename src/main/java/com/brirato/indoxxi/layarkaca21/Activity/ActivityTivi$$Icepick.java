/*
 * Saves ActivityTivi's two boolean flags into a Bundle and reads them back under keys named after
 * the fields, passing through to the superclass injector as well.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ActivityTivi$$Icepick<T extends ActivityTivi> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.brirato.indoxxi.layarkaca21.Activity.ActivityTivi$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so the flags keep their current values and
    // super.restore is skipped.
    if (state == null) {
      return;
    }
    target.isDataLoadedFromCache = H.getBoolean(state, "isDataLoadedFromCache");
    target.isInternetOff = H.getBoolean(state, "isInternetOff");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "isDataLoadedFromCache", target.isDataLoadedFromCache);
    H.putBoolean(state, "isInternetOff", target.isInternetOff);
  }
}
