/*
 * Base for fragments that get their dependencies from a Hilt fragment component. On attach it
 * builds one context wrapper and injects the fragment through FragmentInjector. getContext then
 * returns that wrapper, and the layout inflater is wrapped the same way. generatedComponent
 * creates the component manager lazily on first use.
 */
package app.main.ui;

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

public abstract class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Stays null until initializeInjection runs. A non-null value marks injection as done.
     */
    public ContextWrapper baseContext;
    /**
     * Volatile, so that with componentLock the lazy creation in generatedComponent is
     * double-checked and all callers share one manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public final void initializeInjection() {
        // This guard makes repeat calls do nothing, so both onAttach overloads can run without
        // injecting twice. The cast assumes the instance is a MainBGItemFragment.
        if (baseContext == null) {
            baseContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((FragmentInjector) generatedComponent()).inject((MainBGItemFragment) this);
        }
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

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The wrapper lets views inflated by this fragment reach the fragment's component through
        // their context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null until onAttach has run.
        // Null again once detached, when the fragment has no host.
        if (super.getContext() == null) {
            return null;
        }
        // Once attached, it hands out the wrapper instead of the host context.
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // A factory from AndroidUtils takes precedence, and the default factory is used only when
        // that returns null.
        ViewModelProvider.Factory factory = AndroidUtils.getFragmentFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach is allowed only to the same activity the wrapper was built for.
        AndroidUtils.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeInjection();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeInjection();
    }
}
