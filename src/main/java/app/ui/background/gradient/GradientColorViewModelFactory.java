/*
 * Assisted factory that builds a GradientColorViewModel from a LocalSourceHolder obtained each
 * time create runs. The SavedStateHandle argument is not passed on.
 */
package app.ui.background.gradient;

import app.data.injection.LocalSourceHolder;

import com.velnonor.text_on_photo.screens.background.background_gradient_color.GradientColorViewModel;

import javax.inject.Provider;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class GradientColorViewModelFactory implements ViewModelAssistedFactory {

    /**
     * Resolved on each create call rather than at construction, so the injector's binding decides
     * whether holders are shared.
     */
    public final Provider<LocalSourceHolder> repositoryProvider;

    @Override
    public ViewModel create(SavedStateHandle store) {
        return new GradientColorViewModel(repositoryProvider.get());
    }

    public GradientColorViewModelFactory(Provider<LocalSourceHolder> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
