/*
 * Declares the application component type, joining MyApplicationInjector with Hilt's entry point
 * for building activity-retained components; AppComponentImpl extends it.
 */
package app.di;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AppComponentBase implements MyApplicationInjector, HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint
        , GeneratedComponent {
}
