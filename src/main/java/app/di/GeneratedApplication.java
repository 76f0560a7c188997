/*
 * Application base that creates the root component on demand and injects the application at
 * start-up; the component manager calls the supplier, which builds AppComponentImpl with this
 * application as its context.
 */
package app.di;

import android.app.Application;

import com.velnonor.text_on_photo.MyApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class of the application that creates the application component and injects the application.
 */
public abstract class GeneratedApplication extends Application implements GeneratedComponentManager {

    /**
     * The supplier runs inside ApplicationComponentManager, which keeps the built component, so
     * generatedComponent returns the same one each time.
     */
    public final ApplicationComponentManager component = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            app.di.AppComponentImpl.AppComponentBuilder builder = app.di.AppComponentImpl.builder();
            builder.applicationContextModule(new ApplicationContextModule(GeneratedApplication.this));
            return builder.build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return component.generatedComponent();
    }

    /**
     * @see android.app.Application#onCreate()
     */
    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so MyApplication's adRequestClient is set first;
        // the cast fails if this instance is not a MyApplication.
        MyApplicationInjector injector = (MyApplicationInjector) component.generatedComponent();
        injector.inject((MyApplication) this);
        super.onCreate();
    }
}
