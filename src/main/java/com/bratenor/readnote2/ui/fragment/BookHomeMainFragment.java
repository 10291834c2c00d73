/*
 * Shows the bookshelf tab: a pager with one page per recent book, an empty prompt when there are
 * none, a link to all books when more than one is stored, and a reading-time label. initViews
 * builds the pager adapter over the shared bookList once. initData refills that list from
 * BookInfoManager, notifies the adapter, switches the views and rebuilds the circle indicator.
 * Book, note, read-record and placeholder events each just call initData again. Clicks either open
 * other screens or post an AddBookEvent, which this same fragment handles by opening the book
 * search screen.
 */
package com.bratenor.readnote2.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.readnote.module.R;
import com.readnote.module.R2;
import app.book.db.BookInfoManager;
import app.book.db.ReadRecordManager;
import app.model.BookInfoItem;
import app.model.Placeholder;
import app.model.ReadRecordItem;
import app.model.RecordNoteItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.ui.activity.book.ReadDetailActivity;
import com.bratenor.readnote2.ui.activity.book.book.AllTotalBooksActivity;
import com.bratenor.readnote2.ui.activity.book.search.AddSearchBookActivity;
import com.bratenor.readnote2.ui.base.BaseBindFragment;
import com.bratenor.readnote2.ui.view.CircleNavigator;
import net.lucode.hackware.magicindicator.MagicIndicator;
import com.bratenor.readnote2.ui.view.ViewPagerBinder;
import com.bratenor.readnote2.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.common.base.core.event.AddBookEvent;

/**
 * 书架首页
 */
@Route(path = "/ReadNote2Module/F_BookMainFragment")
public class BookHomeMainFragment extends BaseBindFragment {


    @BindView(R2.id.topview)
    View topview;
    @BindView(R2.id.text_left)
    TextView textLeft;
    @BindView(R2.id.text_right)
    TextView textRight;
    @BindView(R2.id.text_allbook)
    TextView textAllbook;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    @BindView(R2.id.indicator)
    MagicIndicator indicator;
    @BindView(R2.id.emptyBookView)
    View emptyBookView;
    @BindView(R2.id.emptyBookText)
    TextView emptyBookText;
    @BindView(R2.id.bookdataLayout)
    Group bookdataLayout;

    /**
     * Read live by the adapter's getItem and getCount and by setupViewPager; initData clears and
     * refills it on each reload.
     */
    List<BookInfoBean> bookList = new ArrayList<>();

    private FragmentStatePagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.readnote2_fragment_book_homemain;
    }

    @Override
    protected void initViews() {
        // The pages are child fragments of this tab; the adapter and the indicator binding are
        // made once per view, reloads only refresh them.
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Each page gets its own fragment built from the book at that index, and the book
                // travels in that fragment's arguments.
                return BookHomePagerListFragment.newInstance(bookList.get(position));
            }

            @Override
            public int getCount() {
                return bookList.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Pages are rebuilt on each reload, as the recent books may have changed.
                return POSITION_NONE;
            }
        };
        viewpager.setAdapter(pagerAdapter);
        ViewPagerBinder.bind(indicator, viewpager);
    }

    @Override
    protected void initData() {
        // Clearing before adding makes a reload replace the list rather than append to it; without
        // it each event would duplicate every book.
        bookList.clear();
        bookList.addAll(BookInfoManager.getInstance().getRecentBooks());
        // getCount reads bookList live, so the pager is told of each reload.
        pagerAdapter.notifyDataSetChanged();
        // With books, the data group shows and the indicator is rebuilt. With none, only the empty
        // view and its text show, and tapping the empty view posts an AddBookEvent.
        if (bookList != null && bookList.size() != 0) {//有书
            emptyBookView.setVisibility(View.GONE);
            emptyBookText.setVisibility(View.GONE);
            bookdataLayout.setVisibility(View.VISIBLE);
            textRight.setVisibility(View.GONE);
            setupViewPager();
        } else {//没有有书
            emptyBookView.setVisibility(View.VISIBLE);
            emptyBookText.setVisibility(View.VISIBLE);
            bookdataLayout.setVisibility(View.GONE);
            textRight.setVisibility(View.GONE);
        }
        // The all-books link depends on the total count, not on the recent list: 5 stored books
        // show it with the count in its text, while 0 or 1 hides it.
        long bookTaolCount = BookInfoManager.getInstance().countBooks();
        if (bookTaolCount > 1) {
            textAllbook.setVisibility(View.VISIBLE);
            textAllbook.setText("查看全部" + bookTaolCount + "本书");
        } else {
            textAllbook.setVisibility(View.GONE);
        }
        //本周阅读时长
        int todayMinutes = ReadRecordManager.getInstance().getTodayMinutes();//今日
        // Minutes come from getTodayMinutes. A positive value, say 90, is formatted by DateUtils,
        // and 0 or less prints a fixed zero-minute label.
        if (todayMinutes > 0) {
            textLeft.setText("本周阅读时长" + DateUtils.getInstance().formatHoursMinutesInt(todayMinutes));
        } else {
            textLeft.setText("本周阅读时长0分钟");
        }

    }

    @Override
    protected void initListeners() {

    }

    /**
     * One handler serves four views, told apart by id. The right-hand text and the empty view both
     * post AddBookEvent instead of opening the search screen directly, so that request goes
     * through the subscriber below.
     */
    @OnClick({R2.id.text_left, R2.id.text_right, R2.id.text_allbook, R2.id.emptyBookView})
    public void onClick(View view) {
        if(view.getId() == R.id.text_left){//时间详情
            ReadDetailActivity.start(getContext());
        }else if(view.getId() == R.id.text_right){//添加
            EventBus.getDefault().post(new AddBookEvent());
        }else if(view.getId() == R.id.text_allbook){//全部书籍
            Intent intent = new Intent();
            intent.setClass(getContext(), AllTotalBooksActivity.class);
            startActivity(intent);
        }else if(view.getId() == R.id.emptyBookView){//添加
            EventBus.getDefault().post(new AddBookEvent());
        }
    }

    /**
     * 创建ViewPager
     */
    private void setupViewPager() {
        //下面小圆圈
        CircleNavigator circleNavigator = new CircleNavigator(getActivity());
        // A new navigator is made on every reload, so the circle count follows the current
        // bookList size: 3 recent books give 3 circles.
        circleNavigator.setCircleCount(bookList.size());
        circleNavigator.setSelectedColor(getResources().getColor(R.color.readnote2_color_icon_sel));
        circleNavigator.setNormalColor(getResources().getColor(R.color.readnote2_color_icon_normal));
        circleNavigator.setCircleClickListener(new CircleNavigator.CircleClickListener() {
            @Override
            public void onCircleClick(int index) {
                // Tapping a circle moves the pager to the page with the same index.
                viewpager.setCurrentItem(index);
            }
        });
        indicator.setNavigator(circleNavigator);
        // Marks the circle for the page the pager is already on, so after a rebuild the highlight
        // matches the visible page.
        circleNavigator.onPageSelected(viewpager.getCurrentItem());
    }

    /**
     * Runs on the main thread, so it may start an activity directly; the search screen receives a
     * source_type extra with the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddBookEvent event) {
        Intent intent = new Intent(context, AddSearchBookActivity.class);
        intent.putExtra("source_type", "1");
        context.startActivity(intent);
    }

    /**
     * Each of these subscribers triggers a full reload and ignores the event's contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BookInfoItem bookInfoItem) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecordNoteItem recordNoteItem) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReadRecordItem recordNoteItem) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Placeholder placeholder) {
        initData();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Builds the fragment with an empty argument bundle, since it reads no arguments.
     */
    public static BookHomeMainFragment newInstance() {

        Bundle args = new Bundle();

        BookHomeMainFragment fragment = new BookHomeMainFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
