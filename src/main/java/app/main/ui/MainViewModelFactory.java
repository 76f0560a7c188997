/*
 * Creates a MainViewModel from a LocalSourceHolder supplied by the injected provider.
 */
package app.main.ui;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.velnonor.text_on_photo.screens.main.MainViewModel;

import app.data.injection.LocalSourceHolder;

import javax.inject.Provider;

public final class MainViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<LocalSourceHolder> provider;

    public MainViewModelFactory(Provider<LocalSourceHolder> provider) {
        this.provider = provider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Fetches the holder anew on every create call, and never uses the handle argument.
        return new MainViewModel(this.provider.get());
    }
}
