/*
 * Creates a TextDetailsViewModel on request, asking the Provider for a QuotesRepository on every
 * create call; the SavedStateHandle passed in is not used.
 */
package app.ui.text.di;

import app.data.injection.QuotesRepository;

import com.velnonor.text_on_photo.screens.text.TextDetailsViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class TextDetailsViewModelFactory implements ViewModelAssistedFactory {
    /**
     * Kept so the repository is fetched only when a ViewModel is actually built.
     */
    public final Provider<QuotesRepository> viewModelProvider;

    @Override
    public ViewModel create(SavedStateHandle extras) {
        return new TextDetailsViewModel(viewModelProvider.get());
    }

    public TextDetailsViewModelFactory(Provider<QuotesRepository> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }
}
