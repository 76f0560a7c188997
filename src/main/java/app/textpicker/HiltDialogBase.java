/*
 * Hilt wiring for TextPickerDialog. On attach, inject wraps the host context once and passes the
 * dialog, cast to TextPickerDialog, to the inject method of the generated component, which is cast
 * to SaveListenerHolder. getContext and inflated views then see that wrapper. The component
 * manager is created lazily, once per instance, under componentLock. Any subclass that is not a
 * TextPickerDialog fails at the cast.
 */
package app.textpicker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltDialogBase extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Null until inject runs. Until then getContext returns null, even while attached.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;

    public HiltDialogBase() {
        this.componentLock = new Object();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field, so at most one manager is built even if two
        // threads ask at once.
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
        // Inflated views get a wrapper tied to this fragment rather than the bare host context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Null again once detached, when the fragment has no host.
        if (super.getContext() == null) {
            return null;
        }
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Uses the Hilt factory when one exists, otherwise the default one.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // Fails when a second attach comes from a different activity than the one the stored
        // wrapper was built on.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach(context) already reaches onAttach(Activity) when hosted by an activity.
        // The guard in inject turns this repeated call into a no-op.
        this.inject();
    }

    // wraps the context once and injects the dialog's dependencies
    public final void inject() {
        if (this.componentContext == null) {
            componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);

            ((SaveListenerHolder) this.generatedComponent()).inject((TextPickerDialog) this);
        }
    }
}
