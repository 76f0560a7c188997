/*
 * Member-injection entry point that CropViewBase calls on its generated component for a CropView.
 */
package app.click;

import com.velnonor.text_on_photo.view.CropView;

public interface CropViewInjector {
    void inject(CropView cropView);
}
