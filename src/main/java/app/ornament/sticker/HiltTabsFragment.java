package app.ornament.sticker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import r.r.j0;

/**
 * Only OrnamentStickerFragment may extend this, because inject casts to it. getContext returns
 * null until the first attach.
 */
public abstract class HiltTabsFragment extends Fragment implements s.a.b.b_2 {

    public ContextWrapper componentContext;
    public volatile s.a.a.c.c.e componentManager;

    @Override
    public final Object o() {
        // The volatile read skips the lock once the manager exists. The second check under the
        // lock stops two threads from both building it.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new s.a.a.c.c.e(this);
                }
            }
        }
        return componentManager.o();
    }

    /**
     * Declared after o() but set at construction, so it exists before any call to o().
     */
    public final Object componentLock = new Object();

    // Wraps the host context and injects this fragment on first attach.
    public final void inject() {
        // Both onAttach overloads call inject, and this null check makes the injector run only
        // once.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new s.a.a.c.c.f.a(context, this);
            ((TabsFragmentInjector) o()).injectTabs((OrnamentStickerFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = componentContext;
        // A later attach must be to the same activity as the first. With no wrapper yet, the check
        // passes.
        b.f.a.a.l(context == null || s.a.a.c.c.e.b(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every inflation uses a fresh wrapper over the parent inflater.
        return LayoutInflater.from(new s.a.a.c.c.f.a(inflater, this));
    }

    @Override
    public Context getContext() {
        // This is null until the first attach, after which it is always the wrapper.
        return componentContext;
    }

    @Override
    public j0.b_2 getDefaultViewModelProviderFactory() {
        j0.b_2 parent = b.f.a.a.B(this);
        // Uses the default factory only when B returns null.
        return parent != null ? parent : super.getDefaultViewModelProviderFactory();
    }
}
