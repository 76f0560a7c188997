/*
 * Contract the component meets to inject a StickerItemFragment's dependencies.
 */
package app.ornament.sticker;

public interface OrnamentStickerFragmentInjector {
    void injectStickerFragment(StickerItemFragment fragment);
}
