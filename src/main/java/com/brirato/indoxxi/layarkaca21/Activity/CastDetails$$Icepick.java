/*
 * Copies CastDetails' two status flags and its movie list into a Bundle and back, the list as a
 * Serializable that is cast to a raw ArrayList on the way back.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CastDetails$$Icepick<T extends CastDetails> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.brirato.indoxxi.layarkaca21.Activity.CastDetails$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved Bundle the fields are left as they are.
    if (state == null) {
      return;
    }
    target.isDataLoadedFromCache = H.getBoolean(state, "isDataLoadedFromCache");
    target.isInternetOff = H.getBoolean(state, "isInternetOff");
    // This is where CastDetails gets its movieList back after a recreation, since its onCreate
    // only builds a new one on a fresh start.
    target.movieList = (ArrayList) H.getSerializable(state, "movieList");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "isDataLoadedFromCache", target.isDataLoadedFromCache);
    H.putBoolean(state, "isInternetOff", target.isInternetOff);
    H.putSerializable(state, "movieList", target.movieList);
  }
}
