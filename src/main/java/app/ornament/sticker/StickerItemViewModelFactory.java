/*
 * Creates a StickerItemViewModel for Hilt's ViewModel factory, taking its LocalSourceHolder from
 * an injected provider.
 */
package app.ornament.sticker;

import app.data.injection.LocalSourceHolder;

import com.velnonor.text_on_photo.screens.ornament.sticker.StickerItemViewModel;

import javax.inject.Provider;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class StickerItemViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<LocalSourceHolder> repositoryProvider;

    /**
     * The SavedStateHandle is not used; each new ViewModel gets whatever the provider returns at
     * that moment.
     */
    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new StickerItemViewModel(this.repositoryProvider.get());
    }

    public StickerItemViewModelFactory(Provider<LocalSourceHolder> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
