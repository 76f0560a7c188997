/*
 * Creates an OrnamentViewModel for Hilt's ViewModel factory, taking its LocalSourceHolder from an
 * injected provider.
 */
package app.ornament.di;

import app.data.injection.LocalSourceHolder;

import com.velnonor.text_on_photo.screens.ornament.OrnamentViewModel;

import javax.inject.Provider;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class OrnamentViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<LocalSourceHolder> viewModelProvider;

    /**
     * Ignores the SavedStateHandle; the provider is asked again for each new ViewModel.
     */
    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new OrnamentViewModel(this.viewModelProvider.get());
    }

    public OrnamentViewModelFactory(Provider<LocalSourceHolder> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }
}
