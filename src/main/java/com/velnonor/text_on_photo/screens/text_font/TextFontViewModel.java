package com.velnonor.text_on_photo.screens.text_font;

import app.attrs.AndroidUtils;
import app.data.injection.FetchFontsCoroutine;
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

public final class TextFontViewModel extends h0 {
    public final z<Result<List<String>>> fonts;

    /**
     * The font flow is built once here, per view model instance. It is bound to this view model's
     * scope, with null as the last argument.
     */
    public TextFontViewModel(LocalSourceHolder localSourceHolder) {
        j.e(localSourceHolder, "mainRepo");
        d fontFlow = AndroidUtils.flow(new FetchFontsCoroutine(localSourceHolder, null));
        a0 scope = c.G(this);
        Objects.requireNonNull(w_2.a_4);
        this.fonts = AndroidUtils.stateIn(fontFlow, scope, w_2.a.b, null);
    }
}
