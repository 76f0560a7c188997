/*
 * Declares the activity-level component type. It is one abstract class that gathers the injector
 * interfaces of the six screen activities with Hilt's entry points for activity view model
 * factories and for the fragment and view component builders. ActivityComponentImpl implements all
 * of them.
 */
package app.di;

import app.editor.inject.EditorInjector;
import app.main.ui.MainActivityInjector;
import app.main.ui.SplashInjector;
import app.ui.save.di.PreviewActivityInjector;
import app.ui.save.di.SaveActivityInjector;
import app.ui.save.di.YourSaveActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase implements EditorInjector, MainActivityInjector, SplashInjector, PreviewActivityInjector, SaveActivityInjector, YourSaveActivityInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}
