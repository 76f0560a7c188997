/*
 * Adds dependency injection to a fragment through Hilt's component managers. The fragment
 * component is built lazily under double-checked locking. On the first attach the host context is
 * wrapped in a FragmentContextWrapper and the component injects the fragment as a
 * TextMoveFragment. getContext and the layout inflater then hand out fragment-wrapped contexts,
 * and ViewModels use the AndroidUtils factory when it supplies one.
 */
package app.ui.gallery.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.attrs.AndroidUtils;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ImageFragmentBase extends Fragment implements GeneratedComponentManager {

    /**
     * Null until the first injectIfNeeded; once it is set, the fragment counts as already
     * injected.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();

    public final void injectIfNeeded() {
        if (contextWrapper == null) {
            // super.getContext() is needed because the override below returns contextWrapper,
            // which is still null at this point.
            Context context = super.getContext();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((ImageFragmentInjector) generatedComponent()).inject((TextMoveFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: volatile publishes the finished manager to other threads, and the inner
        // check stops two threads from each building one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater anew, so views inflated through it see a context tied to
        // this fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(result, this));
    }

    @Override
    public Context getContext() {
        // Returns null until the first attach.
        // Null again once detached, when the fragment has no host.
        if (super.getContext() == null) {
            return null;
        }
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = AndroidUtils.getFragmentViewModelFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // True on a first attach; after that, true only when the earlier wrapper's activity is
        // this one.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        AndroidUtils.checkState(
                sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        // When the host is an activity, the framework's onAttach(Context) also calls
        // onAttach(Activity), so injection may already have run; the null check keeps it to once.
        super.onAttach(context);
        injectIfNeeded();
    }
}
