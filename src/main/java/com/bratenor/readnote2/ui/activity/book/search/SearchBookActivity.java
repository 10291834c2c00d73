/*
 * Hosts a search screen with two tabs whose fragments live in a ViewPager: a book search fragment
 * and a SearchJiFragment. The keyboard search action stores the text in the static searchKeyword
 * and asks the fragment on the current page to search. Selecting another page also makes that
 * page's fragment search with the current box text. The fragments are looked up through the
 * "android:switcher:" tag built from the pager id and the adapter's item id, and a lookup that
 * finds nothing skips the search. The tabs use a custom layout whose text and indicator are
 * restyled by hand whenever the selection changes.
 */
package com.bratenor.readnote2.ui.activity.book.search;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import lib.common.core.util.ActivityHelper;
import lib.readnote.core.R;
import lib.readnote.core.R2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.base.TabPagerAdapter;
import com.bratenor.readnote2.ui.fragment.SearchBookFragment;
import com.bratenor.readnote2.ui.fragment.SearchJiFragment;
import com.bratenor.readnote2.ui.view.tablayout.TabLayout;
import com.bratenor.readnote2.utils.KeyboardUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;
import com.bratenor.readnote2.utils.StringUtils;
import com.bratenor.readnote2.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchBookActivity extends ReadNoteBaseActivity {

    @BindView(R2.id.infoEdt)
    EditText infoEdt;
    @BindView(R2.id.tattle)
    TabLayout mTattle;
    @BindView(R2.id.mViewPager)
    ViewPager mViewPager;

    private TabPagerAdapter pagerAdapter;

    private final String tag = SearchBookActivity.class.getSimpleName();
    /**
     * Public and static, so the value is shared by every instance. It is overwritten on each
     * search action, even when the text is empty.
     */
    public static String searchKeyword = "";
    /**
     * Holds the indicator of the tab styled last; it is used only inside updateTabStyle.
     */
    private View indicatorView;

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_book_search;
    }

    @Override
    public void initView() {
        ActivityHelper.init(activity);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);

        pagerAdapter = new TabPagerAdapter(
                getSupportFragmentManager(), createTitles(), createFragments());

        ///适配器设置
        mViewPager.setAdapter(pagerAdapter);

        // The offscreen limit equals the tab count, so both fragments stay created, and
        // searchInTab can find the other page's fragment right after a switch.
        mViewPager.setOffscreenPageLimit(createTitles().size());
        mTattle.setupWithViewPager(mViewPager);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // Every tab created by setupWithViewPager gets the readnote2_item_tablayout view, with
            // tv_tab for the title and v_tab for the indicator.
            TabLayout.Tab tab = mTattle.getTabAt(i).setCustomView(R.layout.readnote2_item_tablayout);
            // The tabs setupWithViewPager made take the custom view. The first is selected and styled by hand, because the
            // selection listener is registered later.
            if (i == 0) {
                tab.select();

                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_tab).setSelected(true);
                    tab.getCustomView().findViewById(R.id.v_tab).setVisibility(View.VISIBLE);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_15));
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setTextColor(ContextCompat.getColor(this, R.color.c_txt_top));
                }


            } else {
                // Tabs other than the first get the smaller text size and the mid colour; their
                // indicator visibility is not set here.
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_tab).setSelected(false);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_13));
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setTextColor(ContextCompat.getColor(this, R.color.c_txt_mid));
                }
            }
            // Titles are written into tv_tab from createTitles, by the same index as the tab.
            if (tab.getCustomView() != null) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setText(createTitles().get(i));
            }

        }

        // Selection changes restyle both the old tab and the new one, and reselecting a tab does
        // nothing.
        mTattle.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }
        });
        infoEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(SearchBookActivity.this, view);
                    searchKeyword = infoEdt.getText().toString();
                    // With empty text only a toast is shown; searchKeyword has already been set to
                    // the empty string.
                    if (StringUtils.isEmpty(searchKeyword)) {
                        ToastUtils.showToast(SearchBookActivity.this, "搜索内容不能为空");
                    } else {
                        // Any page other than 0 searches in tab 1.
                        if (mViewPager.getCurrentItem() == 0) {
                            searchInTab(0);
                        } else {
                            searchInTab(1);

                        }
                    }
                    return true;
                }
                return false;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages searches again with whatever the box holds, without the empty
                // check the search action makes.
                searchInTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    /**
     * The order must match createTitles and the indices in searchInTab: index 0 is cast to
     * SearchBookFragment and index 1 to SearchJiFragment.
     */
    protected List<Fragment> createFragments() {
        List<Fragment> fList = new ArrayList<Fragment>();
        fList.add(new SearchBookFragment());
        fList.add(new SearchJiFragment());
        return fList;

    }

    protected List<String> createTitles() {
        List<String> tList = new ArrayList<String>();
        tList.add("图书");
        tList.add("笔记");
        return tList;
    }

    /**
     * The oprationTv view closes the screen.
     */
    @OnClick(R2.id.oprationTv)
    public void onViewClicked() {
        finish();
    }

    // 更新样式
    private void updateTabStyle(TabLayout.Tab tab, boolean isSelect) {

        if (tab.getCustomView() != null) {
            TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);

            // The indicator is shown only for the selected tab and set to GONE for the unselected
            // one, so the tab collapses its space.
            indicatorView = tab.getCustomView().findViewById(R.id.v_tab);
            indicatorView.setVisibility(isSelect ? View.VISIBLE : View.GONE);
            if (isSelect) {
                tv.setSelected(true);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sp_15));
                tv.setTextColor(ContextCompat.getColor(this, R.color.c_txt_top));
            } else {
                tv.setSelected(false);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sp_13));
                tv.setTextColor(ContextCompat.getColor(this, R.color.c_txt_mid));
            }
        }
    }

    /*
     * 根据搜索框内容在当前viewpage去搜索
     * */
    private void searchInTab(int currentPage) {

        FragmentManager fm = getSupportFragmentManager();
        // Only pages 0 and 1 are handled; any other index does nothing.
        if (currentPage == 0) {

            SearchBookFragment fg = (SearchBookFragment) fm.findFragmentByTag(
                    "android:switcher:" + mViewPager.getId() + ":" + pagerAdapter.getItemId(currentPage));

            if (fg != null) {
                // The book tab receives the current box text with false as the second argument.
                fg.searchBook(infoEdt.getText().toString(), false);
            }


        } else if (currentPage == 1) {
            SearchJiFragment fg = (SearchJiFragment) fm.findFragmentByTag(
                    "android:switcher:" + mViewPager.getId() + ":" + pagerAdapter.getItemId(currentPage));
            if (fg != null) {
                // The other tab receives the current box text through searchNotes.
                fg.searchNotes(infoEdt.getText().toString());
            }

        }
    }
}
