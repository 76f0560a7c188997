package app.fragments.shadow;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import u.l.b.j;

public final class TabTitleBinder implements b.e.b.c.b0.e.b_2 {
  @Override
  public final void a(TabLayout.g tab, int position) {
    j.e(tab, "tab");
    Object title = this.folders.get(position);
    tab.b((CharSequence)title);
  }

  public TabTitleBinder(List folders) {
    this.folders = folders;
  }

  public final List folders;
}
