/*
 * Wires ActivityTivi to its layout. Five required views are found by id and written into the
 * activity's @BindView fields, the try_again button gets a debounced listener that calls onClick,
 * and unbind nulls the fields and removes that listener.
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

public class ActivityTivi_ViewBinding implements Unbinder {
    private ActivityTivi target;

    /**
     * Holds the try_again view, which only unbind reads, so it can clear the listener.
     */
    private View view2131297018;

    @UiThread
    public ActivityTivi_ViewBinding(ActivityTivi target) {
        // The single-argument form searches the whole decor view, so it must run after
        // setContentView, as in ActivityTivi.onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityTivi_ViewBinding(final ActivityTivi target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_genres, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.try_again, "field 'tryAgainButton' and method 'onClick'");
        target.tryAgainButton = Utils.castView(view, R.id.try_again, "field 'tryAgainButton'", Button.class);
        view2131297018 = view;
        // DebouncingOnClickListener ignores further clicks until a task it posts to the main
        // thread re-enables it.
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
        ActivityTivi target = this.target;
        // Makes unbind one-shot: the target reference is cleared before the fields, and a repeat
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.tryAgainButton = null;
        target.progressBarLayout = null;
        target.internetErrorLayout = null;

        view2131297018.setOnClickListener(null);
        view2131297018 = null;
    }
}
