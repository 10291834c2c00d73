/*
 * Hosts the book shelf: a ViewPager with one BookDetailFragment page per reading state enabled in
 * user preferences, plus a tab indicator, search and add buttons, and a filter dialog per page.
 * initViews builds the pager and then, on first launch only, spotlights the add button.
 * createTabTitles and createFragments walk the same four preference keys in the same order, so tab
 * titles, pages and filterDialogs share indexes. onViewClicked relies on that alignment to open
 * the dialog of the current page.
 */
package com.bratenor.readnote2.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.readnote.module.R;
import app.readnote.module.R2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.base.core.event.AddBookEvent;
import com.takusemba.spotlight.OnSpotlightListener;
import com.takusemba.spotlight.OnTargetListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.Target;
import com.takusemba.spotlight.shape.Circle;
import com.bratenor.readnote2.ui.activity.book.search.SearchBookActivity;
import com.bratenor.readnote2.ui.base.BaseFragment;
import com.bratenor.readnote2.ui.base.TabPagerAdapter;
import com.bratenor.readnote2.utils.DensityUtils;
import com.bratenor.readnote2.ui.view.dialog.BookSelectedDialog;
import com.bratenor.readnote2.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Registers this fragment under a routing path so it can be created by that path instead of by
 * class.
 */
@Route(path = "/ReadNote2Module/F_BookMainShelfFragment")
public class BookFragment extends BaseFragment {

    @BindView(R2.id.et_search)
    TextView searchFl;
    @BindView(R2.id.viewPager)
    ViewPager mViewPager;
    @BindView(R2.id.addBookIv)
    ImageView addBookIv;
    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;

    private List<String> tabTitles;

    private TabPagerAdapter pagerAdapter;
    /**
     * One dialog per shown page, in page order, each built for the same state as its page.
     */
    private List<BookSelectedDialog> filterDialogs = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.readnote2_fragment_book;
    }

    @Override
    protected void initViews() {
        setupPager();
        showSpotlightIfFirst();
    }

    /**
     * Titles for the enabled states in the fixed order reading, want-to-read, read, abandoned. A
     * missing preference counts as shown, so with only wantReadShow false this returns three
     * titles.
     */
    public ArrayList<String> createTabTitles() {
        ArrayList<String> titleList = new ArrayList<>();
        if (SpUtils.getUserPrefs(getContext())
                .getBoolean("readingShow", true)) {
            titleList.add("正在读");
        }
        if (SpUtils.getUserPrefs(getContext())
                .getBoolean("wantReadShow", true)) {
            titleList.add("想读");
        }
        if (SpUtils.getUserPrefs(getContext())
                .getBoolean("readedShow", true)) {
            titleList.add("已读");
        }
        if (SpUtils.getUserPrefs(getContext())
                .getBoolean("abandonReadShow", true)) {
            titleList.add("弃读");
        }
        return titleList;
    }

    /**
     * Mirrors createTabTitles key by key, pairing each page with a dialog of the same state, so
     * index i in both lists refers to one shelf. With wantReadShow false, index 1 holds state 2.
     */
    private ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Cleared first so that repeated calls do not append after dialogs for an older page set.
        filterDialogs.clear();
        if (SpUtils.getUserPrefs(getContext())
                .getBoolean("readingShow", true)) {
            fragments.add(BookDetailFragment.newInstance(0));
            filterDialogs.add(new BookSelectedDialog(activity, 0));
        }
        if (SpUtils.getUserPrefs(getContext())
                .getBoolean("wantReadShow", true)) {
            fragments.add(BookDetailFragment.newInstance(1));
            filterDialogs.add(new BookSelectedDialog(activity, 1));
        }
        if (SpUtils.getUserPrefs(getContext())
                .getBoolean("readedShow", true)) {
            fragments.add(BookDetailFragment.newInstance(2));
            filterDialogs.add(new BookSelectedDialog(activity, 2));
        }
        if (SpUtils.getUserPrefs(getContext())
                .getBoolean("abandonReadShow", true)) {
            fragments.add(BookDetailFragment.newInstance(3));
            filterDialogs.add(new BookSelectedDialog(activity, 3));
        }
        return fragments;
    }

    private void setupPager() {
        tabTitles = createTabTitles();
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabTitles, createFragments());
        mViewPager.setAdapter(pagerAdapter);
        // 缓存全部标签页
        mViewPager.setOffscreenPageLimit(tabTitles.size());
        mViewPager.setCurrentItem(0);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // index is captured per title, so a click on a tab moves the pager to that same
                // position.
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.readnote2_color_text_2));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.readnote2_color_text_1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY together with the 18dp line width draws a fixed-width underline
                // rather than one sized to the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtils.dp2px(context, 3f));
                indicator.setLineWidth(DensityUtils.dp2px(context, 18f));
                indicator.setRoundRadius(DensityUtils.dp2px(context, 3f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(activity, R.color.color_f3d2c1));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The indicator does not observe the pager itself, so each pager callback is forwarded to
        // keep the highlighted tab in step.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
                magicIndicator.onPageScrollStateChanged(i);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                magicIndicator.onPageSelected(i);
            }
        });
    }

    /**
     * Shows a spotlight on the add button only while the "first" preference is true, defaulting to
     * true, and stores false two seconds later so it is not shown again.
     */
    private void showSpotlightIfFirst() {
        Boolean first = (Boolean) SpUtils.get(Objects.requireNonNull(getContext()), "first", true);
        //为空~有空指针风险~
        if (first != null && first) {
            // Waits for layout so that addBookIv has a size and screen position. The listener
            // removes itself at once, so the spotlight is built a single time.
            addBookIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    addBookIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    View customView = LayoutInflater.from(getContext())
                            .inflate(R.layout.readnote2_layout_spotlight, new FrameLayout(Objects.requireNonNull(getContext())));
                    int[] location = new int[2];
                    addBookIv.getLocationOnScreen(location);
                    // The anchor is the button's center on screen: at location (900, 100) with a
                    // 60x60 button it is (930, 130). The circle has radius 100 and opens over 500
                    // ms.
                    final Target addBookTarget = new Target.Builder()
                            .setAnchor(location[0] + addBookIv.getWidth() / 2.0f, location[1] + addBookIv.getHeight() / 2.0f)
                            .setShape(new Circle(100f, TimeUnit.MILLISECONDS.toMillis(500), new DecelerateInterpolator(2.0f)))
                            .setOverlay(customView)
                            .setOnTargetListener(new OnTargetListener() {
                                @Override
                                public void onStarted() {
                                }

                                @Override
                                public void onEnded() {
                                }
                            })
                            .build();

                    final Spotlight spotlight = new Spotlight.Builder(activity)
                            .setTargets(addBookTarget)
                            .setBackgroundColorRes(R.color.spotlightBackground)
                            .setDuration(1000L)
                            .setAnimation(new DecelerateInterpolator(2.0f))
                            .setOnSpotlightListener(new OnSpotlightListener() {
                                @Override
                                public void onStarted() {
                                }

                                @Override
                                public void onEnded() {
                                }
                            })
                            .build();
                    spotlight.start();
                    // After 2000 ms the spotlight is closed and "first" is stored as false. The
                    // no-argument Handler posts to the looper of the thread running this layout
                    // callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            spotlight.finish();
                            SpUtils.put(activity, "first", false);
                        }
                    }, 2_000L);

                }
            });
        }
    }

    /**
     * Dispatches the three bound clicks by view id. Search opens SearchBookActivity, add posts an
     * AddBookEvent on the default EventBus, and filter shows the dialog at the current page index.
     */
    @OnClick({R2.id.et_search, R2.id.addBookIv, R2.id.filterFl})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.et_search) {
            startActivity(new Intent(activity, SearchBookActivity.class));
        } else if (view.getId() == R.id.addBookIv) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new AddBookEvent());
        } else if (view.getId() == R.id.filterFl) {
            // The list is empty when every state is hidden, and then there is no dialog to show.
            if (!filterDialogs.isEmpty()) {
                filterDialogs.get(mViewPager.getCurrentItem()).showDialog();
            }
        }
    }
}
