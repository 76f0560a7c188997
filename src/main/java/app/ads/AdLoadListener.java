package app.ads;

import android.util.Log;

import b.e.b.b.a.c;
import b.e.b.b.a.m;

import u.l.b.j;

/**
 * Only logs load failures and successes under the MyApplication tag; nothing else reacts.
 */
public final class AdLoadListener extends c {
    @Override
    public void c(m adError) {
        j.e(adError, "adError");
        Log.d("MyApplication", "onAdFailedToLoad: " + adError);
    }

    @Override
    public void f() {
        Log.d("MyApplication", "onAdLoaded: ");
    }
}
