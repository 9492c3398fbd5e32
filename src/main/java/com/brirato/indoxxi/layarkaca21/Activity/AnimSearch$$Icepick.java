/*
 * Copies four AnimSearch fields, the search text, the title and two status flags, into a Bundle
 * and back through a helper built with this class's name as key prefix. Save lets the superclass
 * write first, and restore fills the fields before calling up to the superclass.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class AnimSearch$$Icepick<T extends AnimSearch> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.brirato.indoxxi.layarkaca21.Activity.AnimSearch$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so the fields keep their current values.
    if (state == null) {
      return;
    }
    target.query = H.getString(state, "query");
    target.title = H.getString(state, "title");
    target.isDataLoadedFromCache = H.getBoolean(state, "isDataLoadedFromCache");
    target.isInternetOff = H.getBoolean(state, "isInternetOff");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "query", target.query);
    H.putString(state, "title", target.title);
    H.putBoolean(state, "isDataLoadedFromCache", target.isDataLoadedFromCache);
    H.putBoolean(state, "isInternetOff", target.isInternetOff);
  }
}
