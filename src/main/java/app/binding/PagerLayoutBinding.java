/*
 * Holds a ConstraintLayout root, a TabLayout and a ViewPager2 as final fields, so callers can
 * connect tabs and pages without lookups; the constructor stores each argument unchecked.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class PagerLayoutBinding {
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;

    public PagerLayoutBinding(ConstraintLayout root, TabLayout tabLayout, ViewPager2 pager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }
}
