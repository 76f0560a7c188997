/*
 * Declares the call the component uses to inject a ColorFragment.
 */
package app.fragment.color;

public interface PresetFragmentInjector {

    void injectPreset(ColorFragment fragment);
}
