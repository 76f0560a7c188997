package ads.nativead.binding;

import b.e.b.b.a.c;
import b.e.b.b.a.m;

/**
 * Ignores both load success and load failure.
 */
public final class NoOpAdListener extends c {
    @Override
    public void f() {
    }

    @Override
    public void c(m loadAdError) {
    }
}
