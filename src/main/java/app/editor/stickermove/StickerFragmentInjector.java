/*
 * Contract the component meets to inject a StickerMoveFragment's dependencies.
 */
package app.editor.stickermove;

public interface StickerFragmentInjector {
    void injectSticker(StickerMoveFragment fragment);
}
