package app.reader.spacing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base for TextSpacingFragment. It creates the Hilt component on demand and injects the fragment
 * once, on its first attach.
 */
public abstract class InjectableSpacingFragment extends Fragment
    implements GeneratedComponentManager<Object> {
    // Holds a reference to the ComponentManager for easier access.
    public volatile FragmentComponentManager componentManager;
    // Lock used to guard the ComponentManager
    public final Object componentLock = new Object();

    public ContextWrapper componentContext;

    /**
     * Inject the Fragment when it is attached to an Activity or a Context. This will only occur once
     * at the first time the Fragment calls onAttach(Context).
     */
    public final void injectIfNeeded() {
        // Once componentContext is set, injection has happened. Returning here keeps repeated
        // attaches from injecting again.
        if (componentContext != null) {
            return;
        }
        Context baseContext = super.getContext();
        // This is assigned before injection runs, so the injected graph sees this context and any
        // later call returns at the guard.
        componentContext = new ViewComponentManager.FragmentContextWrapper(baseContext, this);

        // The component must implement SpacingInjector and this object must be a
        // TextSpacingFragment. Otherwise a cast throws ClassCastException.
        SpacingInjector injector = (SpacingInjector) generatedComponent();
        injector.injectFragment((TextSpacingFragment)this);


    }

    /**
     * Generated component used to manage injection.
     */
    @Override
    public final Object generatedComponent() {
        // Because the field is volatile and guarded by componentLock, exactly one manager is
        // created even with concurrent callers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @CallSuper
    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(
                savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(baseLayoutInflater, this));
    }

    /**
     * @return The Hilt context, or null if this Fragment is unattached.
     */
    @CallSuper
    @Nullable
    @Override
    public Context getContext() {
        // This stays null before the first attach, since only injectIfNeeded sets
        // componentContext.
        // Null again once detached, when the fragment has no host.
        if (super.getContext() == null) {
            return null;
        }
        return componentContext;
    }

    @CallSuper
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // This is checked before injecting, while componentContext may still hold a previous
        // attach, so the two activities can be compared.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        injectIfNeeded();
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both attach overloads reach this, and the guard turns the second call into a no-op.
        injectIfNeeded();
    }
}
