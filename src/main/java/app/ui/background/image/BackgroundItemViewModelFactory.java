/*
 * Assisted factory that builds a BackgroundItemViewModel from a LocalSourceHolder obtained on each
 * create call. The SavedStateHandle argument is not passed on.
 */
package app.ui.background.image;

import app.data.injection.LocalSourceHolder;

import com.velnonor.text_on_photo.screens.background.background_image.BackgroundItemViewModel;

import javax.inject.Provider;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class BackgroundItemViewModelFactory implements ViewModelAssistedFactory {

    /**
     * Resolved at create time rather than at construction, so the injector's binding decides
     * whether holders are shared.
     */
    public final Provider<LocalSourceHolder> repositoryProvider;

    @Override
    public ViewModel create(SavedStateHandle store) {
        return new BackgroundItemViewModel(repositoryProvider.get());
    }

    public BackgroundItemViewModelFactory(Provider<LocalSourceHolder> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
