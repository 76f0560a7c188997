package com.karumi.dexter.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtils {
    public static void show(View contextView, String message, int duration, String action, final View.OnClickListener listener, BaseTransientBottomBar.BaseCallback<Snackbar> onDismissListener) {
        // Walk up to the nearest CoordinatorLayout or the content frame,
        // falling back to the outermost FrameLayout passed on the way.
        ViewGroup parent = null;
        View view = contextView;
        do {
            if (view instanceof CoordinatorLayout) {
                parent = (ViewGroup) view;
                break;
            }
            // A FrameLayout that is not the content frame is recorded, but the walk continues, so
            // the outermost one wins.
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    parent = (ViewGroup) view;
                    break;
                }
                parent = (ViewGroup) view;
            }
            // A null contextView ends the loop with no parent, which leads to the exception below.
            if (view != null) {
                ViewParent viewParent = view.getParent();
                // The walk stops at the first parent that is not a View, which is the top of the
                // hierarchy.
                view = viewParent instanceof View ? (View) viewParent : null;
            }
        } while (view != null);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        // Snackbar.make walks up from parent again and lands on the same view; it inflates the
        // content layout, sets the message and the duration.
        // The material layout is used only when both snackbar styles resolve; otherwise the design
        // layout is used.
        Snackbar snackbar = Snackbar.make(parent, message, duration);
        // The action view is changed only when both the text and the listener are given; otherwise
        // it keeps its inflated state.
        if (action != null && listener != null) {
            // An empty action string hides the button (8 is GONE) and clears its listener, rather
            // than showing a blank action.
            snackbar.setAction(action, listener);
        }
        if (onDismissListener != null) {
            // The dismiss listener list is created on first use and then appended to, so earlier
            // listeners are kept.
            snackbar.addCallback(onDismissListener);
        }
        // Hand the snackbar to the manager: refresh it if already shown or queued, else queue it.
        // The whole hand-off runs under the manager lock, so the current and next records cannot
        // change halfway.
        snackbar.show();
    }
}
