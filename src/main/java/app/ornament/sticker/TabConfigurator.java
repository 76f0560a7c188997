/*
 * Sets up each tab a TabLayoutMediator creates by passing the tab, its position and the title at
 * that position to OrnamentStickerFragment.configureTab.
 */
package app.ornament.sticker;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final OrnamentStickerFragment owner;
    public final List titles;

    public TabConfigurator(OrnamentStickerFragment owner, List titles) {
        super();
        this.owner = owner;
        this.titles = titles;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "tab");

        // A position past the end of titles, a non-String title or any failure in configureTab is
        // logged here and not rethrown, so the exception never reaches the mediator.
        try {
            OrnamentStickerFragment.configureTab(owner, tab, position, (String) this.titles.get(position));
        } catch (Exception e) {
            Log.e("OrnamentStickerFragment", "attachTabMediator: ", e);
        }
    }
}
