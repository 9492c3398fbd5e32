/*
 * Connects an ActivityTiviDetail to its layout by looking up twenty required views by id from a
 * root view and writing each into the matching activity field. These include the app bar and
 * collapsing toolbar, images, text views, a chip group, a floating action menu, five fab_ buttons,
 * a play button, a recycler view, the progress and error layouts and a TMBannerAdView. No click
 * listeners are set here, so unbind only clears the fields.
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
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;
import com.omega_r.libs.OmegaCenterIconButton;
import com.brirato.indoxxi.layarkaca21.R;
import com.tapdaq.sdk.TMBannerAdView;

public class ActivityTiviDetail_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses its null state to detect a second call.
     */
    private ActivityTiviDetail target;

    @UiThread
    public ActivityTiviDetail_ViewBinding(ActivityTiviDetail target) {
        // Defaults the search root to the window's decor view, which holds the layout's views only
        // after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityTiviDetail_ViewBinding(ActivityTiviDetail target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, with the quoted field text in the message. The first failure stops binding and
        // leaves the later fields unset.
        target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
        target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The field image_backdrop takes the view whose id is backgroudho, so the names differ
        // between layout and code.
        target.image_backdrop = Utils.findRequiredViewAsType(source, R.id.backgroudho, "field 'image_backdrop'", ImageView.class);
        target.img_channel = Utils.findRequiredViewAsType(source, R.id.img_channel, "field 'img_channel'", ImageView.class);
        target.txt_channelname = Utils.findRequiredViewAsType(source, R.id.txt_channelname, "field 'txt_channelname'", TextView.class);
        target.chip_category = Utils.findRequiredViewAsType(source, R.id.chip_category, "field 'chip_category'", ChipGroup.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        // menu_fab and the five fab_ buttons are bound as separate fields, and no click handling
        // is attached to them here.
        target.menu_fab = Utils.findRequiredViewAsType(source, R.id.menu_fab, "field 'menu_fab'", FloatingActionMenu.class);
        target.fab_more = Utils.findRequiredViewAsType(source, R.id.fab_more, "field 'fab_more'", FloatingActionButton.class);
        target.fab_chat = Utils.findRequiredViewAsType(source, R.id.fab_chat, "field 'fab_chat'", FloatingActionButton.class);
        target.fab_support = Utils.findRequiredViewAsType(source, R.id.fab_support, "field 'fab_support'", FloatingActionButton.class);
        target.fab_email = Utils.findRequiredViewAsType(source, R.id.fab_email, "field 'fab_email'", FloatingActionButton.class);
        target.fab_share = Utils.findRequiredViewAsType(source, R.id.fab_share, "field 'fab_share'", FloatingActionButton.class);
        target.btn_play = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btn_play'", OmegaCenterIconButton.class);
        target.txt_details = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txt_details'", TextView.class);
        target.recyclermirips = Utils.findRequiredViewAsType(source, R.id.recyclermirips, "field 'recyclermirips'", RecyclerView.class);
        target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressBarLayout'", LinearLayout.class);
        target.internet_error_layout = Utils.findRequiredViewAsType(source, R.id.internet_error_layout, "field 'internet_error_layout'", LinearLayout.class);
        // Bound as TMBannerAdView, so the layout must declare a view of that type for the cast to
        // pass.
        target.adBanner = Utils.findRequiredViewAsType(source, R.id.adBanner, "field 'adBanner'", TMBannerAdView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityTiviDetail target = this.target;
        // Fires on a second unbind, after the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, code in the activity that touches any of these fields gets null.
        target.app_bar = null;
        target.toolbar_layout = null;
        target.toolbar = null;
        target.image_backdrop = null;
        target.img_channel = null;
        target.txt_channelname = null;
        target.chip_category = null;
        target.status = null;
        target.menu_fab = null;
        target.fab_more = null;
        target.fab_chat = null;
        target.fab_support = null;
        target.fab_email = null;
        target.fab_share = null;
        target.btn_play = null;
        target.txt_details = null;
        target.recyclermirips = null;
        target.progressBarLayout = null;
        target.internet_error_layout = null;
        target.adBanner = null;
    }
}
