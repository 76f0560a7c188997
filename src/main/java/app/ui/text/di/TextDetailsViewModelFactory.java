package app.ui.text.di;

import app.data.injection.QuotesRepository;

import com.velnonor.text_on_photo.screens.text.TextDetailsViewModel;

import r.o.a.ViewModelAssistedFactory;
import r.r.SavedStateHandle;
import r.r.ViewModel;

import t.a.Provider;

/**
 * Ignores the SavedStateHandle and fetches the repository from the provider at each create, not at
 * construction.
 */
public final class TextDetailsViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<QuotesRepository> viewModelProvider;

    @Override
    public ViewModel create(SavedStateHandle extras) {
        return new TextDetailsViewModel(viewModelProvider.get());
    }

    public TextDetailsViewModelFactory(Provider<QuotesRepository> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }
}
