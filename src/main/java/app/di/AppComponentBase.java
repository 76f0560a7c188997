package app.di;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Application-level contract. It injects MyApplication and hands out builders for
 * activity-retained components.
 */
public abstract class AppComponentBase implements MyApplicationInjector, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint
        , GeneratedComponent {
}
