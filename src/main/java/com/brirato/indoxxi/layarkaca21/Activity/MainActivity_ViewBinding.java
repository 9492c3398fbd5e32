/*
 * Fills MainActivity's five bound view fields from a root view and attaches a debounced click
 * listener to try_again that calls onClick; unbind clears the fields and removes that listener.
 * The one-argument constructor uses the window's decor view as the root.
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

/**
 * Binds MainActivity's views and links the try-again button to onClick. Unbind is allowed only
 * once.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Holds the try_again view so unbind can remove its listener.
     */
    private View view2131297018;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_genres, "field 'recyclerView'", RecyclerView.class);
        // try_again is bound twice: findRequiredView gets it once, castView checks that it is a
        // Button for the field, and the same view receives the listener.
        view = Utils.findRequiredView(source, R.id.try_again, "field 'tryAgainButton' and method 'onClick'");
        target.tryAgainButton = Utils.castView(view, R.id.try_again, "field 'tryAgainButton'", Button.class);
        view2131297018 = view;
        // The debouncing listener lets one tap through and ignores repeats until the main thread
        // re-enables it.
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
        MainActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.tryAgainButton = null;
        target.progressBarLayout = null;
        target.internetErrorLayout = null;

        // Detaching the listener stops taps from reaching the activity after unbind, since the
        // listener holds its own reference to target.
        view2131297018.setOnClickListener(null);
        view2131297018 = null;
    }
}
