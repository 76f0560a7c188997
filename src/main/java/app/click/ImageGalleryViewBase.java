/*
 * Base for ImageGalleryView that requests Hilt field injection as part of construction. Each
 * constructor calls inject, which creates a ViewComponentManager if none exists yet, casts the
 * generated component to ImageGalleryInjector and injects this view. generatedComponent reads the
 * same lazily created manager, so the component is built once per view.
 */
package app.click;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velnonor.text_on_photo.view.ImageGalleryView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ImageGalleryViewBase extends FrameLayout implements GeneratedComponentManager {
    public ViewComponentManager componentManager;

    public void inject() {
        if (this.componentManager == null) {
            // The false flag tells Hilt the view has no fragment bindings, so its component is
            // derived from the view's context.
            this.componentManager = new ViewComponentManager(this, false);
        }

        ImageGalleryInjector injector = (ImageGalleryInjector) this.componentManager.generatedComponent();
        // Requires this object to be an ImageGalleryView; any other subclass makes this cast throw
        // ClassCastException.
        injector.inject((ImageGalleryView) this);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }

        return this.componentManager.generatedComponent();
    }

    public ImageGalleryViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inject();
    }

    public ImageGalleryViewBase(Context context, AttributeSet attrs, int defStyleAtte) {
        super(context, attrs, defStyleAtte);
        this.inject();
    }
}
