/*
 * Copies ActivityTiviDetail's @State fields into a Bundle and back, using one typed key per field,
 * so the activity keeps them when it is recreated. The activity reaches save from
 * onSaveInstanceState and restore from onRestoreInstanceState through Icepick. Both methods use
 * the same key strings, so a key renamed in one must be renamed in the other.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ActivityTiviDetail$$Icepick<T extends ActivityTiviDetail> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  /**
   * Built once for the class from the class-qualified prefix and the shared bundler map; every
   * typed get and put call goes through it.
   */
  private static final Injector.Helper H = new Injector.Helper(
      "com.brirato.indoxxi.layarkaca21.Activity.ActivityTiviDetail$$Icepick.", BUNDLERS);

  @Override
  public void restore(final T target, final Bundle state) {
    // A null bundle leaves every field as it was, such as the values onCreate took from the
    // intent.
    if (state == null) return;
    target.isDataLoadedFromCache = H.getBoolean(state, "isDataLoadedFromCache");
    target.isInternetOff = H.getBoolean(state, "isInternetOff");
    target.judul = H.getString(state, "judul");
    target.image_judul = H.getString(state, "image_judul");
    target.category_tivi = H.getString(state, "category_tivi");
    target.status_tivi = H.getString(state, "status_tivi");
    target.image_category = H.getString(state, "image_category");
    target.description = H.getString(state, "description");
    target.link_stream = H.getString(state, "link_stream");
    target.id = H.getInt(state, "id");
    super.restore(target, state);
  }

  @Override
  public void save(final T target, final Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "isDataLoadedFromCache", target.isDataLoadedFromCache);
    H.putBoolean(state, "isInternetOff", target.isInternetOff);
    H.putString(state, "judul", target.judul);
    H.putString(state, "image_judul", target.image_judul);
    H.putString(state, "category_tivi", target.category_tivi);
    H.putString(state, "status_tivi", target.status_tivi);
    H.putString(state, "image_category", target.image_category);
    H.putString(state, "description", target.description);
    H.putString(state, "link_stream", target.link_stream);
    H.putInt(state, "id", target.id);
  }
}
