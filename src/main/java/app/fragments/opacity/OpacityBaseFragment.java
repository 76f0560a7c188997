/*
 * Injects a TextOpacityFragment through Hilt on its first attach, and routes its context, inflater
 * and view-model factory through Hilt wrappers. The FragmentContextWrapper made on that attach
 * also marks that injection has run. The component comes from a manager that is built lazily,
 * once. Any subclass must be a TextOpacityFragment, since inject casts this to that type.
 */
package app.fragments.opacity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base class that sets up Hilt injection for {@link TextOpacityFragment}.
 */
public abstract class OpacityBaseFragment extends Fragment implements GeneratedComponentManager {

  public ContextWrapper contextWrapper;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  /**
   * Uses super.getContext because the override returns the still-null wrapper. Setting the wrapper
   * first makes any repeat call skip injection.
   */
  public final void inject() {
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      // Inject Fragment when it's first attached to the parent Context.
      ((OpacityInjector) generatedComponent()).injectTextOpacityFragment((TextOpacityFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field, so concurrent first calls still create only
    // one manager.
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
    // Views inflated for this fragment get a context wrapper tied to the fragment.
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Null until the first attach sets the wrapper.
    // Null again once detached, when the fragment has no host.
    if (super.getContext() == null) {
      return null;
    }
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wins; the default is used only when none is returned.
    ViewModelProvider.Factory hiltViewModelFactory = DefaultViewModelFactories.getFragmentFactory(this);
    if (hiltViewModelFactory != null) {
      return hiltViewModelFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Throws IllegalStateException when an earlier attach built the wrapper from a different
    // activity.
    Preconditions.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    inject();
  }

}
