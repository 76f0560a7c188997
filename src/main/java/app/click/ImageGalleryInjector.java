/*
 * Declares the injection call ImageGalleryViewBase makes on its generated component for an
 * ImageGalleryView.
 */
package app.click;

import com.velnonor.text_on_photo.view.ImageGalleryView;

public interface ImageGalleryInjector {
    void inject(ImageGalleryView galleryView);
}
