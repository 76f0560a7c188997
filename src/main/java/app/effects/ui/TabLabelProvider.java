package app.effects.ui;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public final class TabLabelProvider implements TabLayoutMediator.TabConfigurationStrategy {
    public final List tabTitles;

    public TabLabelProvider(List list) {
        this.tabTitles = list;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Position indexes tabTitles directly and must be below the list size.
        tab.setText((CharSequence) this.tabTitles.get(position));
    }
}
