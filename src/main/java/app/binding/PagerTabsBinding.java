/*
 * Inflates fragment_ornament_sticker and binds its tabLayout_sticker TabLayout and
 * viewPager_sticker ViewPager2, so callers get both without their own lookups. The constructor
 * stores root and both views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velnonor.text_on_photo.R;

public final class PagerTabsBinding {
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;

    public static PagerTabsBinding inflate(LayoutInflater inflater) {
        // id records each ID just before its lookup, so the exception at the end names the view
        // that was missing. If the tab layout is absent, the pager is never searched.
        int id;
        // Inflated without a parent, so the caller attaches root.
        View rootView = inflater.inflate(R.layout.fragment_ornament_sticker, null, false);
        id = R.id.tabLayout_sticker;
        TabLayout tabLayout = rootView.findViewById(R.id.tabLayout_sticker);
        if (tabLayout != null) {
            id = R.id.viewPager_sticker;
            ViewPager2 pager = rootView.findViewById(R.id.viewPager_sticker);
            if (pager != null) {
                // The cast throws ClassCastException if the root is not a ConstraintLayout.
                return new PagerTabsBinding((ConstraintLayout) rootView, tabLayout, pager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public PagerTabsBinding(ConstraintLayout root, TabLayout tabLayout, ViewPager2 pager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }
}
