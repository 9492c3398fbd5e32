/*
 * Looks up each view of a DramaDetailActivity by id under a root view and writes it into the
 * activity's matching field. It then attaches a debounced click listener that calls the activity's
 * onClick. The one-argument constructor passes the window's decor view as the root, so lookups
 * span the whole window. unbind undoes this: it nulls each field the constructor set and detaches
 * the listener. Both constructors are marked for the UI thread, where view lookups must run.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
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
 * Binds DramaDetailActivity's views and links the try-again button to onClick. Every lookup
 * is required, so activity_detail_anime must hold each id with the type given.
 */
public class DramaDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind clears it first so that a second call can be
     * detected.
     */
    private DramaDetailActivity target;

    /**
     * Keeps the try_again view so unbind can remove the listener without repeating the lookup.
     */
    private View view7f0902fa;

    @UiThread
    public DramaDetailActivity_ViewBinding(DramaDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DramaDetailActivity_ViewBinding(final DramaDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent under source
        // or the view is not of the given class. The quoted text names the field in that message,
        // and binding stops at the first failure.
        target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
        target.image_backdrop = Utils.findRequiredViewAsType(source, R.id.image_backdrop, "field 'image_backdrop'", ImageView.class);
        target.play_now = Utils.findRequiredViewAsType(source, R.id.play_now, "field 'play_now'", OmegaCenterIconButton.class);
        target.chip_group = Utils.findRequiredViewAsType(source, R.id.chip_group, "field 'chip_group'", ChipGroup.class);
        target.anim_title = Utils.findRequiredViewAsType(source, R.id.anim_title, "field 'anim_title'", TextView.class);
        target.similar_recycler = Utils.findRequiredViewAsType(source, R.id.similar_recycler, "field 'similar_recycler'", RecyclerView.class);
        target.label_total_episode = Utils.findRequiredViewAsType(source, R.id.label_total_episode, "field 'label_total_episode'", TextView.class);
        target.status_anim = Utils.findRequiredViewAsType(source, R.id.status_anim, "field 'status_anim'", TextView.class);
        target.poster_anim = Utils.findRequiredViewAsType(source, R.id.poster_anim, "field 'poster_anim'", ImageView.class);
        target.plot_text = Utils.findRequiredViewAsType(source, R.id.plot_text, "field 'plot_text'", TextView.class);
        target.internet_error_layout = Utils.findRequiredViewAsType(source, R.id.internet_error_layout, "field 'internet_error_layout'", LinearLayout.class);
        target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressBarLayout'", LinearLayout.class);
        target.fab_support = Utils.findRequiredViewAsType(source, R.id.fab_support, "field 'fab_support'", FloatingActionButton.class);
        target.fab_chat = Utils.findRequiredViewAsType(source, R.id.fab_chat, "field 'fab_chat'", FloatingActionButton.class);
        target.fab_email = Utils.findRequiredViewAsType(source, R.id.fab_email, "field 'fab_email'", FloatingActionButton.class);
        target.fab_more = Utils.findRequiredViewAsType(source, R.id.fab_more, "field 'fab_more'", FloatingActionButton.class);
        target.menu_fab = Utils.findRequiredViewAsType(source, R.id.menu_fab, "field 'menu_fab'", FloatingActionMenu.class);
        target.fab_share = Utils.findRequiredViewAsType(source, R.id.fab_share, "field 'fab_share'", FloatingActionButton.class);
        // The field named sponsor_full_image is bound as a YouTubePlayerView, so the layout view
        // with this id must be that player type, not an image.
        target.sponsor_full_image = Utils.findRequiredViewAsType(source, R.id.sponsor_full_image, "field 'sponsor_full_image'", YouTubePlayerView.class);
        target.sponsor_mini_image = Utils.findRequiredViewAsType(source, R.id.sponsor_mini_image, "field 'sponsor_mini_image'", ImageView.class);
        target.sponsor_app_name = Utils.findRequiredViewAsType(source, R.id.sponsor_app_name, "field 'sponsor_app_name'", TextView.class);
        target.sponsor_description = Utils.findRequiredViewAsType(source, R.id.sponsor_description, "field 'sponsor_description'", TextView.class);
        target.sponsor_btn_action = Utils.findRequiredViewAsType(source, R.id.sponsor_btn_action, "field 'sponsor_btn_action'", OmegaCenterIconButton.class);
        // adBanner must be a TMBannerAdView in the layout as well; any other view with this id
        // fails the type check.
        target.adBanner = Utils.findRequiredViewAsType(source, R.id.adBanner, "field 'adBanner'", TMBannerAdView.class);
        // try_again is bound only to onClick; no field holds it.
        view = Utils.findRequiredView(source, R.id.try_again, "method 'onClick'");
        view7f0902fa = view;
        // DebouncingOnClickListener drops taps that arrive before it re-enables itself on the next
        // main-thread pass, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final constructor parameter, so the listener keeps calling the
                // same activity even after unbind clears this.target; removing the listener in
                // unbind is what stops it.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local and nulling the field before clearing the views makes any second
        // unbind throw instead of running again.
        DramaDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even while the activity object is still
        // referenced.
        target.app_bar_layout = null;
        target.toolbar = null;
        target.collapsing_toolbar = null;
        target.image_backdrop = null;
        target.play_now = null;
        target.chip_group = null;
        target.anim_title = null;
        target.similar_recycler = null;
        target.label_total_episode = null;
        target.status_anim = null;
        target.poster_anim = null;
        target.plot_text = null;
        target.internet_error_layout = null;
        target.progressBarLayout = null;
        target.fab_support = null;
        target.fab_chat = null;
        target.fab_email = null;
        target.fab_more = null;
        target.menu_fab = null;
        target.fab_share = null;
        target.sponsor_full_image = null;
        target.sponsor_mini_image = null;
        target.sponsor_app_name = null;
        target.sponsor_description = null;
        target.sponsor_btn_action = null;
        target.adBanner = null;

        // Must come before the reference is cleared, since it is the only handle to the try_again
        // view kept here.
        view7f0902fa.setOnClickListener(null);
        view7f0902fa = null;
    }
}
