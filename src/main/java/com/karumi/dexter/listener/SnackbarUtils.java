package com.karumi.dexter.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import b.e.b.c.z.o;
import b.e.b.c.z.p_2;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.R;

import java.util.ArrayList;

public class SnackbarUtils {
    public static void show(View contextView, String message, int duration, String action, final View.OnClickListener listener, BaseTransientBottomBar.f<Snackbar> onDismissListener) {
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
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray a = context.obtainStyledAttributes(Snackbar.v);
        // A value of -1 means the theme does not define that attribute.
        int snackbarButtonStyleResId = a.getResourceId(0, -1);
        int snackbarTextViewStyleResId = a.getResourceId(1, -1);
        // The typed array is recycled as soon as both ids are read.
        a.recycle();
        // The material layout is used only when both snackbar styles resolve; otherwise the design
        // layout is used.
        int layoutId = (snackbarButtonStyleResId != -1 && snackbarTextViewStyleResId != -1) ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include;
        // attachToRoot is false, so parent only supplies layout params; the Snackbar constructor
        // takes over attaching.
        SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(layoutId, parent, false);
        Snackbar snackbar = new Snackbar(context, parent, content, content);
        TextView tv = ((SnackbarContentLayout) snackbar.c_3.getChildAt(0)).getMessageView();
        tv.setText(message);
        snackbar.e = duration;
        // The action view is changed only when both the text and the listener are given; otherwise
        // it keeps its inflated state.
        if (action != null && listener != null) {
            TextView tvAction = ((SnackbarContentLayout) snackbar.c_3.getChildAt(0)).getActionView();
            // An empty action string hides the button (8 is GONE) and clears its listener, rather
            // than showing a blank action.
            if (!TextUtils.isEmpty(action)) {
                snackbar.u = true;
                tvAction.setVisibility(0);
                tvAction.setText(action);
                tvAction.setOnClickListener(new o(snackbar, listener));
            } else {
                tvAction.setVisibility(8);
                tvAction.setOnClickListener(null);
                snackbar.u = false;
            }
        }
        if (onDismissListener != null) {
            // The dismiss listener list is created on first use and then appended to, so earlier
            // listeners are kept.
            if (snackbar.m == null) {
                snackbar.m = new ArrayList<>();
            }
            snackbar.m.add(onDismissListener);
        }
        // Hand the snackbar to the manager: refresh it if already shown or queued, else queue it.
        p_2 manager = p_2.b();
        int shownDuration = snackbar.i();
        p_2.b_2 callback = snackbar.o;
        // The whole hand-off runs under the manager lock, so the current and next records cannot
        // change halfway.
        synchronized (manager.a) {
            if (manager.c(callback)) {
                p_2.c current = manager.c;
                // When the callback is already current, its duration is updated and its pending
                // messages are dropped before g() reschedules it.
                current.b = shownDuration;
                manager.b.removeCallbacksAndMessages(current);
                manager.g(manager.c);
            } else {
                if (manager.d(callback)) {
                    // A callback that is already queued has its duration updated in place instead
                    // of being queued a second time.
                    manager.d.b = shownDuration;
                } else {
                    manager.d = new p_2.c(shownDuration, callback);
                }
                p_2.c current = manager.c;
                // If nothing is current, or a(current, 4) returns false, current is cleared and
                // h() is called.
                if (current == null || !manager.a(current, 4)) {
                    manager.c = null;
                    manager.h();
                }
            }
        }
    }
}
