package app.ornament.sticker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import r.r.j0;

/**
 * Only StickerItemFragment may extend this, since inject casts to it. getContext stays null until
 * the first attach.
 */
public abstract class HiltOrnamentStickerFragment extends Fragment implements s.a.b.b_2 {
    public ContextWrapper componentContext;
    public volatile s.a.a.c.c.e componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object o() {
        // Double-checked locking. Volatile makes the fast-path read safe, and the lock ensures
        // only one manager is ever built.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new s.a.a.c.c.e(this);
                }
            }
        }

        return this.componentManager.o();
    }

    // Wraps the host context and injects this fragment on first attach.
    public final void inject() {
        // Reached from both onAttach overloads. Setting componentContext first makes any later
        // call skip injection.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new s.a.a.c.c.f.a(context, this);
            ((OrnamentStickerFragmentInjector)this.o()).injectStickerFragment((StickerItemFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // A re-attach has to come from the same activity as the first attach. On the first attach
        // there is no wrapper and the check passes.
        b.f.a.a.l(context == null || s.a.a.c.c.e.b(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle outState) {
        LayoutInflater inflater = super.onGetLayoutInflater(outState);
        // The parent inflater is wrapped together with this fragment for every inflation.
        return LayoutInflater.from(new s.a.a.c.c.f.a(inflater, this));
    }

    @Override
    public Context getContext() {
        // This is null before the first attach, and afterwards it is the wrapper, never the host
        // context itself.
        return componentContext;
    }

    @Override
    public j0.b_2 getDefaultViewModelProviderFactory() {
        j0.b_2 parent = b.f.a.a.B(this);
        // The default factory is used only when B yields null.
        return parent != null ? parent : super.getDefaultViewModelProviderFactory();
    }

}
