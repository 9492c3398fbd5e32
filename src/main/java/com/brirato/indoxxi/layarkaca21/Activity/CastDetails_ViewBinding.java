/*
 * Connects CastDetails' twelve view fields to the views of its layout by id and clears them in
 * unbind; unlike the search screen's binding, it attaches no click listener to the retry button.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirato.indoxxi.layarkaca21.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CastDetails_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which marks the bindings as cleared.
   */
  private CastDetails target;

  public CastDetails_ViewBinding(CastDetails target) {
    // Looks up every view under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CastDetails_ViewBinding(CastDetails target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is of another type; the
    // quoted name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.profile_toolbar, "field 'toolbar'", Toolbar.class);
    target.profile_picture = Utils.findRequiredViewAsType(source, R.id.profile_picture, "field 'profile_picture'", CircleImageView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.Popularity = Utils.findRequiredViewAsType(source, R.id.Popularity, "field 'Popularity'", TextView.class);
    target.place_of_birth = Utils.findRequiredViewAsType(source, R.id.place_of_birth, "field 'place_of_birth'", TextView.class);
    target.job_title = Utils.findRequiredViewAsType(source, R.id.job_title, "field 'job_title'", TextView.class);
    target.profile_name = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profile_name'", TextView.class);
    target.field_biography = Utils.findRequiredViewAsType(source, R.id.field_biography, "field 'field_biography'", TextView.class);
    target.recycler_cast_movies = Utils.findRequiredViewAsType(source, R.id.recycler_cast_movies, "field 'recycler_cast_movies'", RecyclerView.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressBarLayout'", LinearLayout.class);
    target.internetErrorLayout = Utils.findRequiredViewAsType(source, R.id.internet_error_layout, "field 'internetErrorLayout'", LinearLayout.class);
    // The retry button is bound only as a field.
    target.tryAgainButton = Utils.findRequiredViewAsType(source, R.id.try_again, "field 'tryAgainButton'", Button.class);
  }

  @Override
  public void unbind() {
    CastDetails target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.toolbar = null;
    target.profile_picture = null;
    target.birthday = null;
    target.Popularity = null;
    target.place_of_birth = null;
    target.job_title = null;
    target.profile_name = null;
    target.field_biography = null;
    target.recycler_cast_movies = null;
    target.progressBarLayout = null;
    target.internetErrorLayout = null;
    target.tryAgainButton = null;
  }
}
