/*
 * Shows a tab strip over a ViewPager2 whose pages come from an EditorPagerAdapter fed with the
 * text colour and the tab to select. The colour and tab index arrive through the constructor, are
 * stored in the fragment arguments and are read back in onCreate, so they survive re-creation by
 * the fragment manager. onCreateView builds the binding from the layout. onViewCreated, which
 * needs that binding, then creates the adapter, wires the tabs to the pager and gives the adapter
 * its titles and selected index.
 */
package app.fragments.shadow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.PagerViewBinding;
import app.adapter.item.EditorPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velnonor.text_on_photo.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ShadowTabsFragment extends ShadowBaseFragment {
  /**
   * Set in onCreateView; later reads throw UninitializedPropertyAccessException when it is still
   * null.
   */
  public PagerViewBinding binding;
  public EditorPagerAdapter shadowAdapter;
  /**
   * Restored from the arguments in onCreate and passed to the adapter in onViewCreated.
   */
  public String textColor;
  public int selectedTab;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Inflated without a parent, so the container is not used for layout parameters here.
    View view = this.getLayoutInflater().inflate(R.layout.fragment_shadow_tabs, (ViewGroup)null, false);
    int id = R.id.tabLayout_shadow;
    TabLayout tabLayout = view.findViewById(id);
    if (tabLayout != null) {
      id = R.id.viewPager_shadow;
      ViewPager2 pager = view.findViewById(id);
      if (pager != null) {
        PagerViewBinding binding = new PagerViewBinding((ConstraintLayout)view, tabLayout, pager);
        Intrinsics.checkNotNullExpressionValue(binding, "FragmentShadowTabsBinding.inflate(layoutInflater)");
        this.binding = binding;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }

        ConstraintLayout root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
      }
    }

    // id holds whichever lookup failed last, so the message names the first missing view: the tab
    // layout, or else the pager.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    String textColor = this.textColor;
    FragmentManager fragmentManager = this.getChildFragmentManager();
    LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
    Lifecycle lifecycle = lifecycleOwner.getLifecycle();
    Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
    // Built with this fragment's child fragment manager and the view's lifecycle; a new adapter is made
    // each time the view is created.
    this.shadowAdapter = new EditorPagerAdapter(textColor, fragmentManager, lifecycle);
    PagerViewBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    ViewPager2 pager = binding.pager;
    Intrinsics.checkNotNullExpressionValue(pager, "binding.viewPagerShadow");
    // Keeps one page on each side of the current one alive off screen.
    pager.setOffscreenPageLimit(1);
    binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    pager = binding.pager;
    Intrinsics.checkNotNullExpressionValue(pager, "binding.viewPagerShadow");
    EditorPagerAdapter adapter = this.shadowAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("shadowStateAdapter");
      throw null;
    }

    pager.setAdapter(adapter);
    // Three titles, one per page; TabTitleBinder reads them by position.
    List tabTitles = CollectionsKt.listOf(new String[]{"SHADOW", "Our Presets", "Color Picker"});
    binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    TabLayout tabLayout = binding.tabLayout;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    ViewPager2 tabPager = binding.pager;
    TabTitleBinder titleBinder = new TabTitleBinder(tabTitles);
    // attach must follow setAdapter, since TabLayoutMediator needs the pager's adapter to create
    // the tabs.
    new TabLayoutMediator(tabLayout, tabPager, titleBinder).attach();
    adapter = this.shadowAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("shadowStateAdapter");
      throw null;
    }

    int selectedTab = this.selectedTab;
    Intrinsics.checkNotNullParameter(tabTitles, "stickerFolders");
    // Reuses the tab titles as the adapter's folder list, then refreshes every page so each sees
    // the selected index.
    adapter.folders = tabTitles;
    adapter.folderIndex = selectedTab;
    adapter.notifyDataSetChanged();
  }

  public ShadowTabsFragment() {
  }

  public ShadowTabsFragment(String textColorPicker, int selectedTab) {
    super();
    Intrinsics.checkNotNullParameter(textColorPicker, "textColorPicker");
    this.textColor = textColorPicker;
    this.selectedTab = selectedTab;
    // Mirrors both values into the arguments bundle under the keys read in onCreate.
    Bundle arguments = new Bundle();
    arguments.putString("textColorPicker", textColorPicker);
    arguments.putInt("selectedTab", selectedTab);
    setArguments(arguments);
  }

  // The fragment manager re-creates this fragment through the empty constructor and hands the
  // arguments back.
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requireArguments throws IllegalStateException if the fragment was built with no arguments,
    // as the empty constructor alone leaves it.
    textColor = requireArguments().getString("textColorPicker");
    selectedTab = requireArguments().getInt("selectedTab");
  }
}
