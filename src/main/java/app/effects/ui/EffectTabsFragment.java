/*
 * Shows the effect panel as a tab strip over a ViewPager2: it inflates and binds the layout by
 * hand, then in onViewCreated attaches an EffectStateAdapter and a TabLayoutMediator and fills the
 * adapter with the two tab titles. folderIndex travels through the fragment arguments so a
 * re-created instance gets it back in onCreate.
 */
package app.effects.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.PagerPanelBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velnonor.text_on_photo.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EffectTabsFragment extends BaseEffectTabsFragment {

    public PagerPanelBinding binding;
    public EffectStateAdapter effectStateAdapter;

    public int folderIndex;

    public EffectTabsFragment() {
    }

    public EffectTabsFragment(int folderIndex) {
        this.folderIndex = folderIndex;
        Bundle arguments = new Bundle();
        arguments.putInt("folderIndex", folderIndex);
        setArguments(arguments);
    }

    // The fragment manager re-creates this fragment through the empty constructor and hands the
    // arguments back.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments were set, so an instance built through the
        // empty constructor must be given a bundle holding folderIndex before onCreate runs.
        folderIndex = requireArguments().getInt("folderIndex");
    }

    // Binds the inflated layout by hand and reports the first missing view
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = getLayoutInflater().inflate(R.layout.fragment_effect_tabs, null, false);
        // missingId names the view about to be looked up, so the exception reports the first one
        // absent; with the tab layout found and the pager missing, it names viewPager_effect.
        int missingId = R.id.tabLayout_effect;
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout_effect);
        if (tabLayout != null) {
            missingId = R.id.viewPager_effect;
            ViewPager2 viewPager = (ViewPager2) view.findViewById(R.id.viewPager_effect);
            if (viewPager != null) {
                PagerPanelBinding inflate = new PagerPanelBinding((ConstraintLayout) view, tabLayout, viewPager);
                binding = inflate;
                ConstraintLayout root = inflate.root;
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        effectStateAdapter = new EffectStateAdapter(getChildFragmentManager(), lifecycle);
        ViewPager2 viewPager = binding.pager;
        // Keeps one page on each side alive, so with two tabs both pages stay created while either
        // is shown.
        viewPager.setOffscreenPageLimit(1);
        ViewPager2 adapterPager = binding.pager;
        adapterPager.setAdapter(effectStateAdapter);
        List<String> tabTitles = CollectionsKt.listOf(new String[]{"Effects", "Effect Opacity"});
        PagerPanelBinding tabsBinding = binding;
        TabLayout tabLayout = tabsBinding.tabLayout;
        ViewPager2 tabPager = tabsBinding.pager;
        // The mediator is attached while the adapter still has no pages; the tabs appear once
        // notifyDataSetChanged below reports the two titles.
        new TabLayoutMediator(tabLayout, tabPager, new TabLabelProvider(tabTitles)).attach();
        EffectStateAdapter adapter = effectStateAdapter;
        // The tab titles double as the page list, so the pager gets exactly two pages, matching
        // the two labels.
        adapter.folders = tabTitles;
        adapter.folderIndex = folderIndex;
        adapter.notifyDataSetChanged();
    }
}
