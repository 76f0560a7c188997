package app.editor.background;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import r.r.j0;

public abstract class BaseHiltFragment extends Fragment implements s.a.b.b_2 {
    public volatile s.a.a.c.c.e componentManager;
    public final Object componentLock = new Object();

    /**
     * Runs once per instance: a non-null componentContext is the guard, so later attaches never
     * inject again.
     */
    public final void injectIfNeeded() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new s.a.a.c.c.f.a(context, this);

            // Both casts must hold: o() must yield a ComponentInjector, and this must be a
            // BackgroundFragment.
            ComponentInjector injector = (ComponentInjector) o();
            injector.injectBackgroundFragment((BackgroundFragment) this);
        }
    }

    @Override
    public final Object o() {
        // Lazy-init componentManager here.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) { // Double-check lock.
                    componentManager = new s.a.a.c.c.e(this);
                }
            }
        }

        return componentManager.o();
    }
    public ContextWrapper componentContext;
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        // Every call wraps the default inflater together with this fragment.
        return LayoutInflater.from(new s.a.a.c.c.f.a(layoutInflater, this));
    }
    @Override
    public Context getContext() {
        // Returns null until the first attach has built componentContext, even if the superclass
        // already has a context.
        return componentContext;
    }
    @Override
    public j0.b_2 getDefaultViewModelProviderFactory() {
        // Prefer the injected factory, fall back to the default one
        final j0.b_2 factory = b.f.a.a.B(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The first attach passes because componentContext is still null; reattaching to a
        // different activity fails this check.
        b.f.a.a.l(
                componentContext == null || s.a.a.c.c.e.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                    + " not be retained.");

        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        // Unlike the Activity overload, this path skips the same-activity check.
        super.onAttach(context);

        injectIfNeeded();
    }

}
