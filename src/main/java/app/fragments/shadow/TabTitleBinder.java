/*
 * Supplies each tab's title from a list indexed by page position.
 */
package app.fragments.shadow;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {
  @Override
  public final void onConfigureTab(TabLayout.Tab tab, int position) {
    Intrinsics.checkNotNullParameter(tab, "tab");
    // The list needs an entry for every page position, and each entry must be a CharSequence for
    // the cast below.
    Object title = this.folders.get(position);
    tab.setText((CharSequence)title);
  }

  public TabTitleBinder(List folders) {
    this.folders = folders;
  }

  public final List folders;
}
