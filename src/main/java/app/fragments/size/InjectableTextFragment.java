package app.fragments.size;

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
 * Base for TextSizeFragment. It builds its Hilt component lazily and injects itself the first time
 * it is attached.
 */
public abstract class InjectableTextFragment extends Fragment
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
        // A non-null componentContext marks injection as done, so a later attach returns here and
        // the fragment is never injected twice.
        if (componentContext != null) {
            return;
        }
        Context baseContext = super.getContext();
        // This is set before injecting, so the injected graph sees this context and any later call
        // stops at the check above.
        componentContext = new ViewComponentManager.FragmentContextWrapper(baseContext, this);

        // Both casts must hold. The component has to implement TextSizeInjector and this object
        // has to be a TextSizeFragment, or a ClassCastException is thrown.
        TextSizeInjector injector = (TextSizeInjector) generatedComponent();
        injector.injectFragment((TextSizeFragment)this);


    }

    /**
     * Generated component used to manage injection.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field means only one manager is ever created, even
        // under concurrent calls.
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
        // This is null until the first attach, because only injectIfNeeded assigns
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
        // This runs before injectIfNeeded, while componentContext still holds any earlier attach's
        // context, so a second attach can be compared with it.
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
        // Both onAttach overloads call this. The guard makes the second call a no-op.
        injectIfNeeded();
    }
}
