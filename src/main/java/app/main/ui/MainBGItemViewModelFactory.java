/*
 * Builds a MainBGItemViewModel on request and takes its LocalSourceHolder from the injected
 * provider.
 */
package app.main.ui;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.velnonor.text_on_photo.screens.main.MainBGItemViewModel;

import app.data.injection.LocalSourceHolder;

import javax.inject.Provider;

public final class MainBGItemViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<LocalSourceHolder> provider;

    public MainBGItemViewModelFactory(Provider<LocalSourceHolder> provider) {
        this.provider = provider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Calls provider.get() on each creation and ignores the SavedStateHandle.
        return new MainBGItemViewModel(this.provider.get());
    }
}
