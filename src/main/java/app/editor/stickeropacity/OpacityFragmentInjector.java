/*
 * Contract the component meets to inject a StickerOpacityFragment's dependencies.
 */
package app.editor.stickeropacity;

public interface OpacityFragmentInjector {
    void injectOpacity(StickerOpacityFragment fragment);
}
