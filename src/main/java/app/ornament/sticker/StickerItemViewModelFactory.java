package app.ornament.sticker;

import app.data.injection.LocalSourceHolder;

import com.velnonor.text_on_photo.screens.ornament.sticker.StickerItemViewModel;

import r.r.e0;
import r.r.h0;

/**
 * Calls get() on every create, so each view model gets the provider's current result. The handle
 * is unused.
 */
public final class StickerItemViewModelFactory implements r.o.a.b_2 {
    public final t.a.a<LocalSourceHolder> repositoryProvider;

    @Override
    public h0 a(e0 handle) {
        return new StickerItemViewModel(this.repositoryProvider.get());
    }

    public StickerItemViewModelFactory(t.a.a<LocalSourceHolder> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
