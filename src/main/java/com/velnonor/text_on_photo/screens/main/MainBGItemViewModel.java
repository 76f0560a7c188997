/*
 * Carries a LocalSourceHolder for the fragment across configuration changes; the view model starts
 * no loading of its own.
 */
package com.velnonor.text_on_photo.screens.main;

import androidx.lifecycle.ViewModel;

import app.data.injection.LocalSourceHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the repository that MainBGItemFragment reads its category's images from; the fragment builds
 * the flow in this view model's scope.
 */
public final class MainBGItemViewModel extends ViewModel {
    public final LocalSourceHolder repository;

    public MainBGItemViewModel(LocalSourceHolder repository) {
        // Fails at construction on a null repository, so the public field is never null.
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
