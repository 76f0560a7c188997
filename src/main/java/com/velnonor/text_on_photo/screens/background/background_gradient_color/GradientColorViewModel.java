package com.velnonor.text_on_photo.screens.background.background_gradient_color;

import app.attrs.AndroidUtils;
import app.data.injection.FetchGradientColorsCoroutine;
import app.data.injection.LocalSourceHolder;

import com.velnonor.text_on_photo.data.model.Result;

import java.util.List;
import java.util.Objects;

import p.a.a0;
import p.a.w1.d;
import p.a.w1.w_2;
import p.a.w1.z;

import r.i.b.c;
import r.r.h0;

import u.l.b.j;

public final class GradientColorViewModel extends h0 {
    public final z<Result<List<String>>> state;

    public GradientColorViewModel(LocalSourceHolder mainRepo) {
        // mainRepo must be non-null; j.e checks this before any flow is built.
        j.e(mainRepo, "mainRepo");
        d colors = AndroidUtils.flow(new FetchGradientColorsCoroutine(mainRepo, null));
        a0 scope = c.G(this);
        // Throws NullPointerException if w_2.a_4 is null, before state is assigned.
        Objects.requireNonNull(w_2.a_4);
        // state is built from the colors flow in the scope obtained from this view model, with
        // null as the final argument.
        this.state = AndroidUtils.stateIn(colors, scope, w_2.a.b, null);
    }
}
