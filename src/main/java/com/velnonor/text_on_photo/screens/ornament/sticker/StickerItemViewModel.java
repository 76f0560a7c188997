/*
 * Keeps a LocalSourceHolder alive across configuration changes; it starts no loading itself.
 */
package com.velnonor.text_on_photo.screens.ornament.sticker;

import androidx.lifecycle.ViewModel;

import app.data.injection.LocalSourceHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands its source to StickerItemFragment, which builds the flow of one category's stickers.
 */
public final class StickerItemViewModel extends ViewModel {
    public final LocalSourceHolder localSourceHolder;

    public StickerItemViewModel(LocalSourceHolder localSourceHolder) {
        // Fails at construction on a null source, so the public field is never null.
        Intrinsics.checkNotNullParameter(localSourceHolder, "localSourceHolder");
        this.localSourceHolder = localSourceHolder;
    }
}
