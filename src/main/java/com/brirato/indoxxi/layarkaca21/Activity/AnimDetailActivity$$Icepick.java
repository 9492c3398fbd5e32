/*
 * Moves the detail screen's state fields into a Bundle and back. save writes two booleans, nine
 * strings and two ints, each under its field's name, and restore reads those same keys back into
 * the same fields.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class AnimDetailActivity$$Icepick<T extends AnimDetailActivity> extends Injector.Object<T> {
  /**
   * Nothing here adds to this map, so every field goes through the helper's built-in boolean,
   * string and int methods.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.brirato.indoxxi.layarkaca21.Activity.AnimDetailActivity$$Icepick.", BUNDLERS);
  /**
   * A null bundle returns at once and leaves the target's fields untouched. Each key read here
   * must match the key written in save, or the saved value is not found.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.isDataLoadedFromCache = H.getBoolean(state, "isDataLoadedFromCache");
    target.isInternetOff = H.getBoolean(state, "isInternetOff");
    target.title = H.getString(state, "title");
    target.poster = H.getString(state, "poster");
    target.genre = H.getString(state, "genre");
    target.summary = H.getString(state, "summary");
    target.status = H.getString(state, "status");
    target.type = H.getString(state, "type");
    target.total_episode = H.getString(state, "total_episode");
    target.subtitle = H.getString(state, "subtitle");
    target.player_url = H.getString(state, "player_url");
    target.id = H.getInt(state, "id");
    target.numb_episode = H.getInt(state, "numb_episode");
    super.restore(target, state);
  }
  /**
   * Calls super first, mirroring restore, which calls super last.
   */
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "isDataLoadedFromCache", target.isDataLoadedFromCache);
    H.putBoolean(state, "isInternetOff", target.isInternetOff);
    H.putString(state, "title", target.title);
    H.putString(state, "poster", target.poster);
    H.putString(state, "genre", target.genre);
    H.putString(state, "summary", target.summary);
    H.putString(state, "status", target.status);
    H.putString(state, "type", target.type);
    H.putString(state, "total_episode", target.total_episode);
    H.putString(state, "subtitle", target.subtitle);
    H.putString(state, "player_url", target.player_url);
    H.putInt(state, "id", target.id);
    H.putInt(state, "numb_episode", target.numb_episode);
  }
}
