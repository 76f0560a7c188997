/*
 * Declares the call the component uses to inject a ColorPickerFragment.
 */
package app.fragment.color;

public interface ColorPickerFragmentInjector {
    void injectColorPicker(ColorPickerFragment fragment);
}
