/*
 * Looks up CustomSearch's toolbar, grid, retry button and two layouts by id in a given root view
 * and stores them in its fields. ButterKnife's required lookups throw when a view is missing or
 * has the wrong type. The retry button gets a debounced listener that calls the activity's
 * onClick. unbind clears every field and the listener, and it may run only once.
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

public class CustomSearch_ViewBinding implements Unbinder {
  private CustomSearch target;

  private View tryAgainView;

  public CustomSearch_ViewBinding(CustomSearch target) {
    // With only the activity given, the window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CustomSearch_ViewBinding(final CustomSearch target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewSeries = Utils.findRequiredViewAsType(source, R.id.rv_genres, "field 'recyclerViewSeries'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.try_again, "field 'tryAgainButton' and method 'onClick'");
    target.tryAgainButton = Utils.castView(view, R.id.try_again, "field 'tryAgainButton'", Button.class);
    // The view is kept so unbind can remove its listener after the target's fields are cleared.
    tryAgainView = view;
    // ButterKnife's debouncing listener ignores further clicks in quick succession, so a double
    // tap triggers only one recreate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressBarLayout'", LinearLayout.class);
    target.internetErrorLayout = Utils.findRequiredViewAsType(source, R.id.internet_error_layout, "field 'internetErrorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomSearch target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerViewSeries = null;
    target.tryAgainButton = null;
    target.progressBarLayout = null;
    target.internetErrorLayout = null;

    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
  }
}
