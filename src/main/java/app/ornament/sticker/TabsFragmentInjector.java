/*
 * Contract the component meets to inject an OrnamentStickerFragment's dependencies.
 */
package app.ornament.sticker;

public interface TabsFragmentInjector {
    void injectTabs(OrnamentStickerFragment fragment);
}
