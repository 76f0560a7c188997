package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Only holds the tabs and the pager. Connecting the two is not done in this class.
 */
public final class PagerScreenBinding {
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;

    public PagerScreenBinding(ConstraintLayout root, TabLayout tabLayout, ViewPager2 pager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }
}
