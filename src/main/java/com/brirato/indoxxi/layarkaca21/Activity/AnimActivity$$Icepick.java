/*
 * Copies AnimActivity's isDataLoadedFromCache and isInternetOff flags into a Bundle on save and
 * back onto the activity on restore, under string keys passed through the shared Helper. The
 * superclass part runs first when saving and last when restoring.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class AnimActivity$$Icepick<T extends AnimActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.brirato.indoxxi.layarkaca21.Activity.AnimActivity$$Icepick.", BUNDLERS);

  /**
   * A null Bundle, as on a first launch, leaves both flags at their field defaults.
   */
  @Override public void restore(T target, Bundle state) {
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
