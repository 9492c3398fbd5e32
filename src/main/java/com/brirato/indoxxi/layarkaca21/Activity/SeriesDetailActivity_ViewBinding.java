/*
 * Takes a SeriesDetailActivity and a root view, looks up each of its bound views by id and stores
 * it in the activity's field of the same name; unbind sets those fields back to null. The
 * one-argument constructor searches from the window's decor view. There are no click bindings, so
 * no view is kept for a listener and target is the only state.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirato.indoxxi.layarkaca21.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;
import com.omega_r.libs.OmegaCenterIconButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.tapdaq.sdk.TMBannerAdView;

/**
 * Binds SeriesDetailActivity's views. No listeners are attached here, so unbind only has to
 * null the fields.
 */
public class SeriesDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind, which is how a repeated unbind is
     * caught.
     */
    private SeriesDetailActivity target;

    @UiThread
    public SeriesDetailActivity_ViewBinding(SeriesDetailActivity target) {
        // Passing the decor view makes the lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeriesDetailActivity_ViewBinding(SeriesDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view is of another
        // class, so the layout must supply all of these with the listed types. The quoted field
        // names go into that message.
        target.adBanner = Utils.findRequiredViewAsType(source, R.id.adBanner, "field 'adBanner'", TMBannerAdView.class);
        // The field is appBar but the id is appbar; each spelling must stay as it is in the
        // activity and in the layout.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
        target.chip_group = Utils.findRequiredViewAsType(source, R.id.chip_group, "field 'chip_group'", ChipGroup.class);
        target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
        target.fab_chat = Utils.findRequiredViewAsType(source, R.id.fab_chat, "field 'fab_chat'", FloatingActionButton.class);
        target.fab_email = Utils.findRequiredViewAsType(source, R.id.fab_email, "field 'fab_email'", FloatingActionButton.class);
        target.fab_more = Utils.findRequiredViewAsType(source, R.id.fab_more, "field 'fab_more'", FloatingActionButton.class);
        target.fab_share = Utils.findRequiredViewAsType(source, R.id.fab_share, "field 'fab_share'", FloatingActionButton.class);
        target.fab_support = Utils.findRequiredViewAsType(source, R.id.fab_support, "field 'fab_support'", FloatingActionButton.class);
        target.image_poster = Utils.findRequiredViewAsType(source, R.id.image_poster, "field 'image_poster'", ImageView.class);
        target.sponsor_mini_image = Utils.findRequiredViewAsType(source, R.id.sponsor_mini_image, "field 'sponsor_mini_image'", ImageView.class);
        target.image_series_backdrop = Utils.findRequiredViewAsType(source, R.id.image_series_backdrop, "field 'image_series_backdrop'", ImageView.class);
        target.internet_error_layout = Utils.findRequiredViewAsType(source, R.id.internet_error_layout, "field 'internet_error_layout'", LinearLayout.class);
        target.label_status = Utils.findRequiredViewAsType(source, R.id.label_status, "field 'label_status'", TextView.class);
        target.label_total_episode = Utils.findRequiredViewAsType(source, R.id.label_total_episode, "field 'label_total_episode'", TextView.class);
        target.label_type = Utils.findRequiredViewAsType(source, R.id.label_type, "field 'label_type'", TextView.class);
        target.list_similar = Utils.findRequiredViewAsType(source, R.id.list_similar, "field 'list_similar'", RecyclerView.class);
        target.menu_fab = Utils.findRequiredViewAsType(source, R.id.menu_fab, "field 'menu_fab'", FloatingActionMenu.class);
        target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressBarLayout'", LinearLayout.class);
        // sponsor_full_image must be a YouTubePlayerView in the layout despite its image-like
        // name; an ImageView there fails the type check.
        target.sponsor_full_image = Utils.findRequiredViewAsType(source, R.id.sponsor_full_image, "field 'sponsor_full_image'", YouTubePlayerView.class);
        target.sponsor_btn_action = Utils.findRequiredViewAsType(source, R.id.sponsor_btn_action, "field 'sponsor_btn_action'", OmegaCenterIconButton.class);
        target.sponsor_app_name = Utils.findRequiredViewAsType(source, R.id.sponsor_app_name, "field 'sponsor_app_name'", TextView.class);
        target.sponsor_description = Utils.findRequiredViewAsType(source, R.id.sponsor_description, "field 'sponsor_description'", TextView.class);
        // Two separate RecyclerViews are bound, list_similar and recycler_episode, each under its
        // own id.
        target.recycler_episode = Utils.findRequiredViewAsType(source, R.id.recycler_episode, "field 'recycler_episode'", RecyclerView.class);
        // Must be the androidx NestedScrollView; a platform ScrollView with this id fails the type
        // check.
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.text_overview = Utils.findRequiredViewAsType(source, R.id.text_overview, "field 'text_overview'", TextView.class);
        target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy is taken before this.target is nulled, so the fields can still be cleared
        // on this first call.
        SeriesDetailActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field the constructor set lets the views be collected while the activity
        // object is still referenced; when a binding is added or removed, this list must change to
        // match the constructor's.
        target.adBanner = null;
        target.appBar = null;
        target.chip_group = null;
        target.collapsing_toolbar = null;
        target.fab_chat = null;
        target.fab_email = null;
        target.fab_more = null;
        target.fab_share = null;
        target.fab_support = null;
        target.image_poster = null;
        target.sponsor_mini_image = null;
        target.image_series_backdrop = null;
        target.internet_error_layout = null;
        target.label_status = null;
        target.label_total_episode = null;
        target.label_type = null;
        target.list_similar = null;
        target.menu_fab = null;
        target.progressBarLayout = null;
        target.sponsor_full_image = null;
        target.sponsor_btn_action = null;
        target.sponsor_app_name = null;
        target.sponsor_description = null;
        target.recycler_episode = null;
        target.scrollview = null;
        target.text_overview = null;
        target.text_title = null;
        target.toolbar = null;
    }
}
