/*
 * Builds five tabs, each pairing a text view in the tab bar with a fragment obtained from the
 * routers. A pager adapter serves them and hands out a blank placeholder fragment for any page not
 * yet selected. Selecting a tab records its index in shown, makes the adapter swap the placeholder
 * for the real fragment, jumps the pager without animation and recolours the tabs. On create the
 * activity may also start a silent cloud backup, and a refresh event opens the add-book screen.
 */
package com.pritedor.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bratenor.readnote2.ui.activity.book.book.AddBookActivity;
import com.bratenor.readnote2.utils.BackupManager;
import com.bratenor.readnote2.utils.SpUtils;
import com.pritedor.appbase.ui.BaseNoActionBarActivity;
import com.pritedor.module.home.ResourceIds;
import com.pritedor.module.home.view.SViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.router.RouterHub;
import app.session.cache.UserInfoCache;
import common.event.RefreshEvent;

/**
 * The main screen: the module fragments from the routers as pages of a pager that does not swipe,
 * switched by the tab bar below it.
 */
public class HomeActivity extends BaseNoActionBarActivity {
    /**
     * Indexed by tab position; addTab appends to this list and to tabs together, so the two stay
     * aligned.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    /** The pages the user has shown; the others stand as empty pages until first shown. */
    private final Set<Integer> shown = new HashSet<>();
    private SViewPager viewPager;

    public static void startHomeActivity(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.home_activity_home);
        viewPager = findViewById(ResourceIds.id.home_viewpager);
        LinearLayout tabBar = findViewById(ResourceIds.id.home_tab_bar);

        RouterHub routerHub = new RouterHub();
        addTab(tabBar, "阅读", routerHub.getReadNote2Router().getBookMainFragment());
        addTab(tabBar, "书籍", routerHub.getReadNote2Router().getBookShelfMainFragment());
        addTab(tabBar, "笔记", routerHub.getReadNote2Router().getBookNoteHomeFragment());
        addTab(tabBar, "书架", routerHub.getReadNote2Router().getBookShelfFragment());
        addTab(tabBar, "我的", routerHub.getUserCenterRouter().getUserCenterFragment());

        // Keeps every page alive once it has been created, so switching tabs does not rebuild
        // fragments that have already been shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches RESUMED; the
        // other live pages stay STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Unshown positions get a fresh empty Fragment, so a router fragment is not
                // attached until its tab is first chosen.
                return shown.contains(position) ? fragments.get(position) : new Fragment();
            }

            @Override
            public long getItemId(int position) {
                // Gives each placeholder an id distinct from its real fragment's id; for example,
                // page 2 of five has id 7 before it is shown and 2 after. FragmentPagerAdapter
                // tags fragments by item id, so the change makes it create the real fragment
                // instead of reusing the placeholder.
                return shown.contains(position) ? position : position + fragments.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Placeholders are not in fragments, so they report POSITION_NONE and are removed
                // when notifyDataSetChanged runs; real fragments stay in place.
                return fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Must run after setAdapter, because selectTab calls the adapter. It marks page 0 as shown
        // before any real fragment is needed.
        selectTab(0);
        // Automatic backup (the backup page's switch): each start puts the library in the cloud, without a dialog.
        if (SpUtils.get(this, "autoBack", false) && UserInfoCache.getUserInfo().isUserLogin()) {
            // Runs on every onCreate that meets both conditions, including re-creation after a
            // configuration change.
            BackupManager.getInstance().backup(this, UserInfoCache.getUserInfo().getUserId(), false, true, null);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /** The shelves tab's add-book buttons: open the add-book chooser (by hand, scan, search). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Every RefreshEvent opens the screen, whatever posted it, and the MAIN thread mode puts
        // startActivity on the UI thread.
        startActivity(new Intent(this, AddBookActivity.class));
    }

    private void addTab(LinearLayout tabBar, String title, Fragment fragment) {
        // Captured before the add, so the click listener keeps this tab's position and tab order
        // follows the order of the addTab calls.
        final int index = fragments.size();
        fragments.add(fragment);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextAppearance(ResourceIds.style.HomeTabText);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        // Zero width with weight 1 gives each tab an equal share of the bar.
        tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
    }

    private void selectTab(int index) {
        // Set.add returns true only the first time, so the adapter is refreshed once per tab, when
        // its placeholder must give way to the real fragment.
        if (shown.add(index)) viewPager.getAdapter().notifyDataSetChanged();
        // Passing false skips the scroll animation.
        viewPager.setCurrentItem(index, false);
        for (int i = 0; i < tabs.size(); i++) {
            // Recolours every tab on each call, so only the selected tab shows the primary colour.
            tabs.get(i).setTextColor(i == index ? getPrimaryColor() : 0xFF666666);
        }
    }
}
