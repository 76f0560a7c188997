/*
 * ViewModel that exposes gradient colors as a StateFlow of Result-wrapped string lists. It wraps
 * FetchGradientColorsCoroutine, built over the repository, into a cold flow and shares that flow
 * in viewModelScope.
 */
package com.velnonor.text_on_photo.screens.background.background_gradient_color;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.data.injection.FetchGradientColorsCoroutine;
import app.data.injection.LocalSourceHolder;

import com.velnonor.text_on_photo.data.model.Result;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class GradientColorViewModel extends ViewModel {
    public final StateFlow<Result<List<String>>> state;

    public GradientColorViewModel(LocalSourceHolder mainRepo) {
        Intrinsics.checkNotNullParameter(mainRepo, "mainRepo");
        Flow<Result<List<String>>> colors = FlowKt.flow(new FetchGradientColorsCoroutine(mainRepo));
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        Objects.requireNonNull(SharingStarted.Companion);
        // With Lazily, collection starts at the first subscriber and runs until viewModelScope is
        // cancelled. The state value stays null until the flow first emits.
        this.state = FlowKt.stateIn(colors, scope, SharingStarted.Companion.getLazily(), null);
    }
}
