/*
 * Receives edited text for either a new sticker or an existing one.
 */
package app.listeners;

public interface StickerTextListener {
    void updateNewSticker(String text);

    void updateOldSticker(String text);
}
