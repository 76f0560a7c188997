/*
 * Declares the view-level component type, joining the CropView, FontView and ImageGallery
 * injectors with Hilt's view component; ViewComponentImpl extends it.
 */
package app.di;

import app.click.CropViewInjector;
import app.click.FontViewInjector;
import app.click.ImageGalleryInjector;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewComponentBase implements CropViewInjector, FontViewInjector, ImageGalleryInjector, ViewComponent, GeneratedComponent {
}
