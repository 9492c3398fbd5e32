/*
 * Links AnimActivity's bound fields to the views with the matching ids under a source view, and
 * sends clicks on try_again to the activity's onClick. The one-argument constructor uses the
 * window's decor view as the source. unbind then clears every field and the click listener, and a
 * second unbind throws.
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

public class AnimActivity_ViewBinding implements Unbinder {
  private AnimActivity target;

  /**
   * Kept so unbind can detach the click listener from the try_again view.
   */
  private View view7f0902fa;

  public AnimActivity_ViewBinding(AnimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnimActivity_ViewBinding(final AnimActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type makes the Utils call throw
    // instead of leaving a field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_genres, "field 'recyclerView'", RecyclerView.class);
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
    AnimActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.tryAgainButton = null;
    target.progressBarLayout = null;
    target.internetErrorLayout = null;

    // Removing the listener drops the reference its closure holds to the activity.
    view7f0902fa.setOnClickListener(null);
    view7f0902fa = null;
  }
}
