/*
 * Sets up each tab for a TabLayoutMediator. For every position it logs a message and passes the
 * tab, with the title at the same index, to MainActivity.setupTab.
 */
package app.main.ui;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velnonor.text_on_photo.screens.main.MainActivity;

import java.util.List;

import kotlin.text.StringsKt;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final MainActivity activity;
    /**
     * Indexed by tab position, so there must be one String entry per tab.
     */
    public final List titles;

    public TabConfigurator(MainActivity mainActivity, List list) {
        this.activity = mainActivity;
        this.titles = list;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        try {
            // trimIndent removes the blank first and last lines and the shared indent, so position
            // 3 logs "onCreate: mediator" and "position: 3" on two lines.
            Log.d("MainActivity",
                    StringsKt.trimIndent("\n                        onCreate: mediator\n                        position: " + i
                            + "\n                    "));
            MainActivity.setupTab(this.activity, tab, i, (String) this.titles.get(i));
        } catch (Exception e) {
            // A missing or non-String title is logged here, leaving the tab as it was created
            // instead of crashing the mediator.
            Log.e("MainActivity", "onCreate: mediator catch", e);
        }
    }
}
