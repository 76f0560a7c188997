/*
 * Empty abstract base type, which StickerTextInput extends.
 */
package app.base;

public abstract class BaseModel {
}
