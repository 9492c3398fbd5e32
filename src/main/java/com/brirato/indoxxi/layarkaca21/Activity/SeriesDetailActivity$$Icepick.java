/*
 * Copies the series detail screen's plain fields into a saved-state Bundle and back, keyed by
 * field name, so that Icepick.saveInstanceState and Icepick.restoreInstanceState in the activity
 * keep the loaded series data when the activity is recreated. save writes each field through the
 * shared helper, and restore reads the same keys back, so the two key lists must stay identical.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SeriesDetailActivity$$Icepick<T extends SeriesDetailActivity> extends Injector.Object<T> {
    /**
     * Holds custom bundlers per field; none are registered here, so every field goes through the
     * helper's built-in boolean, String and int accessors.
     */
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("com.brirato.indoxxi.layarkaca21.Activity.SeriesDetailActivity$$Icepick.", BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        // A null bundle means there is no saved state, as on a first launch, so the target's
        // fields keep their defaults.
        if (state == null) {
            return;
        }
        target.isDataLoadedFromCache = H.getBoolean(state, "isDataLoadedFromCache");
        target.isInternetOff = H.getBoolean(state, "isInternetOff");
        target.url = H.getString(state, "url");
        target.imdb = H.getString(state, "imdb");
        target.title = H.getString(state, "title");
        target.poster = H.getString(state, "poster");
        target.genre = H.getString(state, "genre");
        target.status = H.getString(state, "status");
        target.type = H.getString(state, "type");
        target.total_episode = H.getString(state, "total_episode");
        target.overview = H.getString(state, "overview");
        target.subtitle = H.getString(state, "subtitle");
        target.list_episode = H.getString(state, "list_episode");
        target.id = H.getInt(state, "id");
        // This class's fields are set before the superclass injector restores its own.
        super.restore(target, state);
    }

    @Override
    public void save(T target, Bundle state) {
        super.save(target, state);
        H.putBoolean(state, "isDataLoadedFromCache", target.isDataLoadedFromCache);
        H.putBoolean(state, "isInternetOff", target.isInternetOff);
        H.putString(state, "url", target.url);
        H.putString(state, "imdb", target.imdb);
        H.putString(state, "title", target.title);
        H.putString(state, "poster", target.poster);
        H.putString(state, "genre", target.genre);
        H.putString(state, "status", target.status);
        H.putString(state, "type", target.type);
        H.putString(state, "total_episode", target.total_episode);
        H.putString(state, "overview", target.overview);
        H.putString(state, "subtitle", target.subtitle);
        H.putString(state, "list_episode", target.list_episode);
        H.putInt(state, "id", target.id);
    }
}
