/*
 * Hilt base for EffectItemFragment: on attach it wraps the host context once and injects the
 * fragment through a lazily built component, then serves that wrapper from getContext and wraps
 * each layout inflater the same way. The first attach must happen before any injected field is
 * read, and a retained instance brought to another activity makes the attach check condition
 * false.
 */
package app.effects.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.attrs.AndroidUtils;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseEffectListFragment extends Fragment implements GeneratedComponentManager {

    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // The condition holds on a first attach, when no wrapper exists yet, or when the existing
        // wrapper resolves to the activity now attaching.
        AndroidUtils.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The base onAttach(Context) may itself call onAttach(Activity), so injectIfNeeded can run
        // twice per attach; its null check turns the second call into a no-op.
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Wraps the context once and injects this fragment
    public final void injectIfNeeded() {
        if (componentContext == null) {
            // super.getContext is used because this class's getContext returns this still-null
            // wrapper; the injection cast below requires the subclass to be EffectItemFragment.
            componentContext =
                    new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);

            ((EffectListFragmentInjector) generatedComponent()).injectEffectItemFragment((EffectItemFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper per call gives every inflated view a context tied to this fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Null until the first attach.
        // Null again once detached, when the fragment has no host.
        if (super.getContext() == null) {
            return null;
        }
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = AndroidUtils.getFragmentViewModelFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

}
