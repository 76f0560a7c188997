/*
 * Injection method that FontViewBase invokes on its Hilt generated component for a FontView.
 */
package app.click;

import com.velnonor.text_on_photo.view.FontView;

public interface FontViewInjector {
    void inject(FontView fontView);
}
