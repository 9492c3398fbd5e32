/*
 * Connects AnimSearch's view fields to the views of its layout by id, attaches a debounced click
 * listener to the retry button that calls AnimSearch.onClick, and undoes all of it in unbind.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirato.indoxxi.layarkaca21.R;

public class AnimSearch_ViewBinding implements Unbinder {
  private AnimSearch target;

  /**
   * The retry button, kept so unbind can detach its listener.
   */
  private View view7f0902fa;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public AnimSearch_ViewBinding(AnimSearch target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnimSearch_ViewBinding(final AnimSearch target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type; the quoted text
    // names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewSeries = Utils.findRequiredViewAsType(source, R.id.rv_genres, "field 'recyclerViewSeries'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.try_again, "field 'tryAgainButton' and method 'onClick'");
    target.tryAgainButton = Utils.castView(view, R.id.try_again, "field 'tryAgainButton'", Button.class);
    view7f0902fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressBarLayout'", LinearLayout.class);
    target.internetErrorLayout = Utils.findRequiredViewAsType(source, R.id.internet_error_layout, "field 'internetErrorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnimSearch target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerViewSeries = null;
    target.tryAgainButton = null;
    target.progressBarLayout = null;
    target.internetErrorLayout = null;

    view7f0902fa.setOnClickListener(null);
    view7f0902fa = null;
  }
}
