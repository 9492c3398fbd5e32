/*
 * Copies the annotated state fields of a DramaDetailActivity into a Bundle and back. Each field is
 * stored under a key equal to its own name, and a shared Injector.Helper does the typed reads and
 * writes. save calls the parent injector before writing its own keys, while restore reads its own
 * keys before handing the Bundle to the parent.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class DramaDetailActivity$$Icepick<T extends com.brirato.indoxxi.layarkaca21.Activity.DramaDetailActivity> extends Injector.Object<T> {
  /**
   * Stays empty because none of the fields here needs a custom Bundler; it is handed to HELPER
   * together with the class-specific key prefix.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = new Injector.Helper("com.brirato.indoxxi.layarkaca21.Activity.DramaDetailActivity$$Icepick.", BUNDLERS);

  /**
   * Restores booleans, then strings, then ints, each by the same key that save wrote, so a key
   * renamed in one method must be renamed in the other.
   */
  @SuppressWarnings({"unchecked","UnnecessaryCast"})
  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, as on first creation, so every field keeps its
    // current value and the parent injector is skipped too.
    if (state == null) {
      return;
    }
    target.isDataLoadedFromCache = HELPER.getBoolean(state, "isDataLoadedFromCache");
    target.isInternetOff = HELPER.getBoolean(state, "isInternetOff");
    target.title = HELPER.getString(state, "title");
    target.poster = HELPER.getString(state, "poster");
    target.genre = HELPER.getString(state, "genre");
    target.summary = HELPER.getString(state, "summary");
    target.status = HELPER.getString(state, "status");
    target.type = HELPER.getString(state, "type");
    target.total_episode = HELPER.getString(state, "total_episode");
    target.subtitle = HELPER.getString(state, "subtitle");
    target.player_url = HELPER.getString(state, "player_url");
    target.id = HELPER.getInt(state, "id");
    target.numb_episode = HELPER.getInt(state, "numb_episode");
    // The parent restore runs after this class's own keys are read, the reverse of the order used
    // in save.
    super.restore(target, state);
  }

  /**
   * Writes exactly the thirteen keys that restore reads back, with the parent's keys written first
   * into the same Bundle.
   */
  @SuppressWarnings({"unchecked","UnnecessaryCast"})
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putBoolean(state, "isDataLoadedFromCache", target.isDataLoadedFromCache);
    HELPER.putBoolean(state, "isInternetOff", target.isInternetOff);
    HELPER.putString(state, "title", target.title);
    HELPER.putString(state, "poster", target.poster);
    HELPER.putString(state, "genre", target.genre);
    HELPER.putString(state, "summary", target.summary);
    HELPER.putString(state, "status", target.status);
    HELPER.putString(state, "type", target.type);
    HELPER.putString(state, "total_episode", target.total_episode);
    HELPER.putString(state, "subtitle", target.subtitle);
    HELPER.putString(state, "player_url", target.player_url);
    HELPER.putInt(state, "id", target.id);
    HELPER.putInt(state, "numb_episode", target.numb_episode);
  }
}
