package app.effects.ui;

import b.e.b.c.b0.e;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class TabLabelProvider implements e.b_2 {
    public final List tabTitles;

    public TabLabelProvider(List list) {
        this.tabTitles = list;
    }

    @Override
    public final void a(TabLayout.g tab, int position) {
        // Position indexes tabTitles directly and must be below the list size.
        tab.b((CharSequence) this.tabTitles.get(position));
    }
}
