/*
 * Copies CustomSearch's query, title and two boolean flags into an instance-state Bundle and back
 * again. Icepick.saveInstanceState and restoreInstanceState in CustomSearch reach it, and the
 * helper stores each value under its key prefixed with this class's name.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CustomSearch$$Icepick<T extends CustomSearch> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper HELPER = new Injector.Helper("com.brirato.indoxxi.layarkaca21.Activity.CustomSearch$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle, as on a first launch, leaves the target's fields at their declared defaults.
    if (state == null) return;
    target.query = HELPER.getString(state, "query");
    target.title = HELPER.getString(state, "title");
    target.isDataLoadedFromCache = HELPER.getBoolean(state, "isDataLoadedFromCache");
    target.isInternetOff = HELPER.getBoolean(state, "isInternetOff");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    // Keys must match the ones read in restore, or the restored fields fall back to null or false.
    HELPER.putString(state, "query", target.query);
    HELPER.putString(state, "title", target.title);
    HELPER.putBoolean(state, "isDataLoadedFromCache", target.isDataLoadedFromCache);
    HELPER.putBoolean(state, "isInternetOff", target.isInternetOff);
  }
}
