/*
 * Holds a ConstraintLayout root with a title and a subtitle, a TabLayout and a ViewPager2, each
 * set once by the constructor.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class TabPagerBinding {
    public final ConstraintLayout root;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;

    /**
     * The eight parameters come in a fixed order. headerLayout, caption and contentLayout are not
     * kept, and subtitleText is the fifth argument, after caption.
     */
    public TabPagerBinding(ConstraintLayout root, MaterialTextView titleText, ConstraintLayout headerLayout, MaterialTextView caption, MaterialTextView subtitleText, ConstraintLayout contentLayout, TabLayout tabLayout, ViewPager2 pager) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }
}
