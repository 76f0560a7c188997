package app.fragments.shadow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import r.r.j0;

/**
 * Base class that sets up Hilt injection for {@link TextShadowFragment}.
 */
public abstract class ShadowTabsBaseFragment extends Fragment implements s.a.b.b_2 {

  public ContextWrapper contextWrapper;
  /**
   * Volatile so the double-checked creation in o() never hands another thread a partly built
   * manager.
   */
  public volatile s.a.a.c.c.e componentManager;
  public final Object componentLock = new Object();

  /**
   * Runs once per instance: later calls find the wrapper set and skip, so attaching again never
   * injects twice. The cast fails unless this is a TextShadowFragment.
   */
  public final void inject() {
    if (contextWrapper == null) {
      contextWrapper = new s.a.a.c.c.f.a(super.getContext(), this);
      // Inject Fragment when it's first attached to the parent Context.
      ((ShadowPanelInjector) o()).injectTextShadowFragment((TextShadowFragment) this);
    }
  }

  @Override
  public final Object o() {
    // Created at most once; the second null check under the lock stops two threads from each
    // building one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new s.a.a.c.c.e(this);
        }
      }
    }
    return componentManager.o();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new s.a.a.c.c.f.a(inflater, this));
  }

  @Override
  public Context getContext() {
    // Null until the first attach sets the wrapper.
    return contextWrapper;
  }

  @Override
  public j0.b_2 getDefaultViewModelProviderFactory() {
    j0.b_2 hiltViewModelFactory = b.f.a.a.B(this);
    if (hiltViewModelFactory != null) {
      return hiltViewModelFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Holds on first attach, or when e.b of the existing wrapper is this same activity.
    b.f.a.a.l(contextWrapper == null
            || s.a.a.c.c.e.b(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // androidx's onAttach(Context) also calls the Activity overload, so inject() may run twice
    // here; the null check makes the second call do nothing.
    inject();
  }

}
