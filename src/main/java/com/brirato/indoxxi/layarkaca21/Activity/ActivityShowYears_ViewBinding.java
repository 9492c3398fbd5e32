/*
 * Connects an ActivityShowYears to its layout. The constructor finds five required views by id,
 * stores them in the activity's public fields and attaches a click listener to the try_again
 * button that calls the activity's onClick. unbind clears the fields and detaches that listener.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirato.indoxxi.layarkaca21.R;

public class ActivityShowYears_ViewBinding implements Unbinder {
    private ActivityShowYears target;

    /**
     * Kept only so unbind can remove the click listener from the same button view.
     */
    private View view2131297018;

    @UiThread
    public ActivityShowYears_ViewBinding(ActivityShowYears target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityShowYears_ViewBinding(final ActivityShowYears target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_genres, "field 'recyclerView'", RecyclerView.class);
        // One lookup serves both the field and the click binding, so the description names both
        // for the error message if the view is missing.
        view = Utils.findRequiredView(source, R.id.try_again, "field 'tryAgainButton' and method 'onClick'");
        target.tryAgainButton = Utils.castView(view, R.id.try_again, "field 'tryAgainButton'", Button.class);
        view2131297018 = view;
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
    @CallSuper
    public void unbind() {
        ActivityShowYears target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.tryAgainButton = null;
        target.progressBarLayout = null;
        target.internetErrorLayout = null;

        // Clearing the listener drops the anonymous class's reference to the activity, which it
        // captured as the final target parameter.
        view2131297018.setOnClickListener(null);
        view2131297018 = null;
    }
}
