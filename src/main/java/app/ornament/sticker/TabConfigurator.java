package app.ornament.sticker;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import u.l.b.j;

public final class TabConfigurator implements b.e.b.c.b0.e.b_2 {
    /**
     * Called once per tab with its position, which is used as the index into titles.
     */
    public final OrnamentStickerFragment owner;
    public final List titles;

    public TabConfigurator(OrnamentStickerFragment owner, List titles) {
        super();
        this.owner = owner;
        this.titles = titles;
    }

    @Override
    public final void a(TabLayout.g tab, int position) {
        j.e(tab, "tab");

        try {
            // Any exception, including a position past the end of titles or a non-String entry, is
            // only logged, and the tab stays as configureTab left it.
            OrnamentStickerFragment.configureTab(owner, tab, position, (String) this.titles.get(position));
        } catch (Exception e) {
            Log.e("OrnamentStickerFragment", "attachTabMediator: ", e);
        }
    }
}
