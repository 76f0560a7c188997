/*
 * Creates the effect view model for Hilt's assisted view model lookup, from a local source holder
 * obtained through a provider.
 */
package app.effects.ui;

import app.data.injection.LocalSourceHolder;

import com.velnonor.text_on_photo.screens.effects.EffectViewModel;

import javax.inject.Provider;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class EffectViewModelFactory implements ViewModelAssistedFactory {

    public final Provider<LocalSourceHolder> repositoryProvider;

    public EffectViewModelFactory(Provider<LocalSourceHolder> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new EffectViewModel(repositoryProvider.get());
    }

}
