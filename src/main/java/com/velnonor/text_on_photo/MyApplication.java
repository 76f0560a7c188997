package com.velnonor.text_on_photo;

import app.di.GeneratedApplication;
import b.e.b.b.a.e;
import b.e.b.b.a.f;
import b.e.b.b.a.o;
import b.e.b.b.a.y.b_2;
import b.e.b.b.a.y.c;

import java.util.ArrayList;
import java.util.List;

import r.b.c.k;

import u.l.b.j;

public final class MyApplication extends GeneratedApplication {
    public e adLoader;
    public static final MyApplication instance = null;
    public static List<b.e.b.b.a.c0.c> pendingAds = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        k.v(true);
        // The initialization status passed to InitializationListener is ignored.
        o.k(this, InitializationListener.instance);
        e loader = this.adLoader;
        // onCreate needs adLoader to be set beforehand; when it is null, j.i runs and the method
        // then throws NullPointerException.
        if (loader != null) {
            loader.b(new f.a().a(), 5);
            return;
        }
        j.i("adLoader");
        throw null;
    }

    public static final class InitializationListener implements c {
        public static final InitializationListener instance = new InitializationListener();

        /**
         * The status is received and ignored.
         */
        @Override
        public final void a(b_2 status) {
        }
    }
}
