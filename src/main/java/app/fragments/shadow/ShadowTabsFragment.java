package app.fragments.shadow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.PagerViewBinding;
import app.adapter.item.EditorPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.velnonor.text_on_photo.R;

import java.util.List;

import r.n.b.q_2;
import r.r.p_2;
import u.l.b.j;

public final class ShadowTabsFragment extends ShadowBaseFragment {
  public PagerViewBinding binding;
  public EditorPagerAdapter shadowAdapter;
  /**
   * Handed to the pager adapter each time the view is created.
   */
  public final String textColor;
  /**
   * Stored in the adapter's folderIndex after the tabs are attached; the three titles have indexes
   * 0 to 2.
   */
  public final int selectedTab;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    j.e(inflater, "inflater");
    // Inflates with the fragment's own inflater and no parent; the inflater and container
    // arguments are not used.
    View view = this.getLayoutInflater().inflate(R.layout.fragment_shadow_tabs, (ViewGroup)null, false);
    // id always holds the last lookup tried, so the exception below names the view that was
    // missing.
    int id = R.id.tabLayout_shadow;
    TabLayout tabLayout = view.findViewById(id);
    if (tabLayout != null) {
      id = R.id.viewPager_shadow;
      ViewPager2 pager = view.findViewById(id);
      if (pager != null) {
        PagerViewBinding binding = new PagerViewBinding((ConstraintLayout)view, tabLayout, pager);
        j.d(binding, "FragmentShadowTabsBinding.inflate(layoutInflater)");
        this.binding = binding;
        if (binding == null) {
          j.i("binding");
          throw null;
        }

        ConstraintLayout root = binding.root;
        j.d(root, "binding.root");
        return root;
      }
    }

    // Reached only when a required child view is absent; throws NullPointerException naming its
    // resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    j.e(view, "view");
    super.onViewCreated(view, savedInstanceState);
    String textColor = this.textColor;
    r.n.b.d activity = this.requireActivity();
    j.d(activity, "requireActivity()");
    q_2 fragmentManager = activity.getSupportFragmentManager();
    j.d(fragmentManager, "requireActivity().supportFragmentManager");
    p_2 lifecycleOwner = this.getViewLifecycleOwner();
    j.d(lifecycleOwner, "viewLifecycleOwner");
    r.r.j lifecycle = lifecycleOwner.getLifecycle();
    j.d(lifecycle, "viewLifecycleOwner.lifecycle");
    // Built with the activity's fragment manager and the view's lifecycle; a new adapter is made
    // each time the view is created.
    this.shadowAdapter = new EditorPagerAdapter(textColor, fragmentManager, lifecycle);
    PagerViewBinding binding = this.binding;
    if (binding == null) {
      j.i("binding");
      throw null;
    }

    ViewPager2 pager = binding.pager;
    j.d(pager, "binding.viewPagerShadow");
    // Keeps one page on each side of the current one alive.
    pager.setOffscreenPageLimit(1);
    binding = this.binding;
    if (binding == null) {
      j.i("binding");
      throw null;
    }

    pager = binding.pager;
    j.d(pager, "binding.viewPagerShadow");
    EditorPagerAdapter adapter = this.shadowAdapter;
    if (adapter == null) {
      j.i("shadowStateAdapter");
      throw null;
    }

    pager.setAdapter(adapter);
    // Tab order follows this list; TabTitleBinder reads titles from it by position.
    List tabTitles = u.i.c.h(new String[]{"SHADOW", "Our Presets", "Color Picker"});
    binding = this.binding;
    if (binding == null) {
      j.i("binding");
      throw null;
    }

    TabLayout tabLayout = binding.tabLayout;
    if (binding == null) {
      j.i("binding");
      throw null;
    }

    ViewPager2 tabPager = binding.pager;
    TabTitleBinder titleBinder = new TabTitleBinder(tabTitles);
    // The pager already has its adapter when this runs.
    new b.e.b.c.b0.e(tabLayout, tabPager, titleBinder).a();
    adapter = this.shadowAdapter;
    if (adapter == null) {
      j.i("shadowStateAdapter");
      throw null;
    }

    int selectedTab = this.selectedTab;
    j.e(tabTitles, "stickerFolders");
    // The adapter gets the same title list plus the starting tab index.
    adapter.folders = tabTitles;
    adapter.folderIndex = selectedTab;
    adapter.a_4.b();
  }

  public ShadowTabsFragment(String textColorPicker, int selectedTab) {
    super();
    j.e(textColorPicker, "textColorPicker");
    this.textColor = textColorPicker;
    this.selectedTab = selectedTab;
  }
}
