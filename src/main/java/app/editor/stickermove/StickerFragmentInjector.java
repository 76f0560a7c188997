package app.editor.stickermove;

/**
 * The object returned by generatedComponent() must implement this, or inject throws ClassCastException.
 */
public interface StickerFragmentInjector {
    void injectSticker(StickerMoveFragment fragment);
}
