/*
 * Creates the editor view model for Hilt's assisted view model lookup, handing it preferences from
 * a provider.
 */
package app.editor.inject;

import app.data.prefs.AppPreferences;

import com.velnonor.text_on_photo.screens.editor.EditorViewModel;

import javax.inject.Provider;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class EditorViewModelFactory implements ViewModelAssistedFactory {

    public final Provider<AppPreferences> prefsProvider;

    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new EditorViewModel(prefsProvider.get());
    }

    public EditorViewModelFactory(Provider<AppPreferences> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }
}
