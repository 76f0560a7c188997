/*
 * Exposes the background effect names to observers as one shared state flow, built when the view
 * model is created.
 */
package com.velnonor.text_on_photo.screens.effects;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.data.injection.FetchBackgroundEffectsCoroutine;
import app.data.injection.LocalSourceHolder;

import com.velnonor.text_on_photo.data.model.Result;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class EffectViewModel extends ViewModel {
    /**
     * Read .value for the latest result or collect it for updates; later collectors get the cached
     * result without a reload.
     */
    public final StateFlow<Result<List<String>>> effectFlow;

    public EffectViewModel(LocalSourceHolder mainRepo) {
        Intrinsics.checkNotNullParameter(mainRepo, "mainRepo");
        // This is a cold flow, so building it here starts no work.
        Flow<Result<List<String>>> effects = FlowKt.flow(new FetchBackgroundEffectsCoroutine(mainRepo));
        // viewModelScope is cancelled when the view model is cleared, which ends the sharing.
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // The effects load once per view model; null is the value before the first emission.
        this.effectFlow = FlowKt.stateIn(effects, scope, SharingStarted.Companion.getLazily(), null);
    }
}
