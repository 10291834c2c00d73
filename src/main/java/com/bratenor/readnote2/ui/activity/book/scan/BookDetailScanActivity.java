/*
 * Shows the details of a scanned or chosen book and lets the user add it to the bookshelf.
 * initView either looks the book up by ISBN through BookSearchServiceImpl, with the answer
 * delivered on the main thread, or takes a ScanBook passed in the Intent; both paths end in
 * showBookInfo, which fills the views from scanBook. When addType is "0" the shelf is checked, and
 * a book already on it hides the add row and shows a notice dialog. The add row opens
 * EditBookActivity with the book, or empty for manual entry, and a RESULT_OK from there closes
 * this screen with the same result.
 */
package com.bratenor.readnote2.ui.activity.book.scan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.R;
import app.R2;
import app.book.db.BookInfoManager;
import app.habit.net.exception.ApiException;
import app.net.observer.BaseObserver;
import app.search.impl.BookSearchServiceImpl;

import com.bumptech.glide.Glide;
import lib.common.core.util.ActivityHelper;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.pritedor.data.bean.ResponseBean;
import com.umeng.analytics.MobclickAgent;
import com.bratenor.readnote2.bean.book.scan.ScanBook;
import com.bratenor.readnote2.bean.book.scan.ScanBookBean;
import com.bratenor.readnote2.ui.activity.book.EditBookActivity;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.StarBar;
import com.bratenor.readnote2.ui.view.dialog.HourInputDialog;
import com.bratenor.readnote2.utils.StringUtils;
import com.bratenor.readnote2.utils.ToastUtils;
import com.bratenor.readnote2.utils.ClickUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;

public class BookDetailScanActivity extends ReadNoteBaseActivity
{
    
    private final String tag = "BookDetailScanActivity";
    @BindView(R2.id.authorDesTv)
    TextView authorDesTv;
    @BindView(R2.id.authorTv)
    TextView authorTv;
    @BindView(R2.id.backIv)
    ImageView backIv;

    @BindView(R2.id.bookIv)
    ImageView bookIv;
    @BindView(R2.id.bookNameTv)
    TextView bookNameTv;
    @BindView(R2.id.desTv)
    TextView desTv;
    @BindView(R2.id.infoTv)
    TextView infoTv;
    @BindView(R2.id.isbnTv)
    TextView isbnTv;
    @BindView(R2.id.netScrollView)
    NestedScrollView netScrollView;
    @BindView(R2.id.no_result_ll)
    LinearLayout noResultLl;
    @BindView(R2.id.publicherTv)
    TextView publicherTv;
    @BindView(R2.id.scanLl)
    LinearLayout scanLl;
    @BindView(R2.id.starBar)
    StarBar starBar;
    @BindView(R2.id.timeTv)
    TextView timeTv;
    /**
     * Read from the Intent. "0" is the only value that turns on the shelf check, and a missing
     * extra makes it null, which skips the check.
     */
    private String addType = "0";
    
    private HourInputDialog addedDialog;
    
    private String defaultText = "未知";
    
    /**
     * Replaced by the Intent's isbn only on the lookup path.
     */
    private String isbn = "0";
    
    /**
     * Page count as text from scanBook, or "0" when it is absent; sent to EditBookActivity as
     * pageAll.
     */
    private String pageCount = "0";
    
    private ScanBook scanBook;

    /** The running ISBN lookup, ended with the screen. */
    private BaseObserver<ResponseBean<ScanBookBean>> lookup;
    
    /**
     * Sent to EditBookActivity as state; nothing in this class changes it from 1.
     */
    private int scanState = 1;
    
    /**
     * Matches on scanBook's title, author and ISBN, so it needs scanBook to be non-null, which
     * both callers ensure before calling.
     */
    private void checkBookshelf()
    {
        if (BookInfoManager.getInstance().hasBook(this.scanBook.getTitle(), this.scanBook.getAuthor(), this.scanBook.getIsbn()))
        {
            this.scanLl.setVisibility(View.GONE);
            if (this.addedDialog != null)
            {
                this.addedDialog.show();
            }
        }
        else
        {
            this.scanLl.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * The request runs on the io scheduler and its callbacks on the main thread, so they can touch
     * views directly. The observer is kept in lookup so onDestroy can dispose it.
     */
    private void fetchBookInfo()
    {
        this.noResultLl.setVisibility(View.GONE);
        new BookSearchServiceImpl().searchByIsbn(this.isbn).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(lookup = new BaseObserver<ResponseBean<ScanBookBean>>()
        {
            @Override
            protected void onFailureCounted(ApiException e, int countIndex, int countTotal)
            {
                // A failed lookup only shows the error message, and the no-result view stays
                // hidden as set at the start.
                super.onFailureCounted(e, countIndex, countTotal);
                ToastUtils.showToast(BookDetailScanActivity.this.activity, e.getMessage());
            }
            
            @Override
            protected void onSuccess(ResponseBean<ScanBookBean> scanBookBeanResponseBean, int countIndex)
            {
                // A missing response, missing data, missing bookInfo or empty title all count as
                // no result. scanBook then stays null, so the add row left visible here opens
                // manual entry.
                if (scanBookBeanResponseBean == null || scanBookBeanResponseBean.getData() == null || scanBookBeanResponseBean.getData().bookInfo == null || TextUtils.isEmpty(scanBookBeanResponseBean.getData().bookInfo.getTitle()))
                {
                    BookDetailScanActivity.this.infoTv.setText("获取图书信息失败");
                    BookDetailScanActivity.this.scanLl.setVisibility(View.VISIBLE);
                    BookDetailScanActivity.this.netScrollView.setVisibility(View.GONE);
                    BookDetailScanActivity.this.noResultLl.setVisibility(View.VISIBLE);
                }
                else
                {
                    // scanBook is set before showBookInfo, which reads it.
                    BookDetailScanActivity.this.scanBook = scanBookBeanResponseBean.getData().bookInfo;
                    BookDetailScanActivity.this.netScrollView.setVisibility(View.VISIBLE);
                    BookDetailScanActivity.this.noResultLl.setVisibility(View.GONE);
                    BookDetailScanActivity.this.scanLl.setVisibility(View.GONE);
                    BookDetailScanActivity.this.showBookInfo();
                    if (!TextUtils.isEmpty(BookDetailScanActivity.this.addType) && "0".equals(BookDetailScanActivity.this.addType))
                    {
                        BookDetailScanActivity.this.checkBookshelf();
                    }
                }
            }
        });
    }
    
    /**
     * Does nothing when scanBook is null. An empty field still sets its label with only the
     * prefix, so no text from an earlier book remains. The author is tested only for null, so an
     * empty author also shows the bare prefix.
     */
    private void showBookInfo()
    {
        if (this.scanBook != null)
        {
            this.netScrollView.setVisibility(View.VISIBLE);
            this.noResultLl.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(this.scanBook.getPublisher()))
            {
                this.publicherTv.setText("出版社：" + this.scanBook.getPublisher());
            }
            else
            {
                this.publicherTv.setText("出版社：");
            }
            if (!StringUtils.isEmpty(this.scanBook.getTitle()))
            {
                this.bookNameTv.setText(this.scanBook.getTitle());
            }
            else
            {
                this.bookNameTv.setText("");
            }
            // pageCount is reset to "0" rather than kept from an earlier book.
            if (!StringUtils.isEmpty(this.scanBook.getPage()))
            {
                this.pageCount = this.scanBook.getPage();
            }
            else
            {
                this.pageCount = "0";
            }
            if (!StringUtils.isEmpty(this.scanBook.getPubdate()))
            {
                this.timeTv.setText("出版时间：" + this.scanBook.getPubdate());
            }
            else
            {
                this.timeTv.setText("出版时间：");
            }
            if (this.scanBook.getAuthor() != null)
            {
                this.authorTv.setText("作    者：" + this.scanBook.getAuthor());
            }
            else
            {
                this.authorTv.setText("作    者：");
            }
            if (!StringUtils.isEmpty(this.scanBook.getSubtitle()))
            {
                this.desTv.setText(this.scanBook.getSubtitle());
            }
            else
            {
                this.desTv.setText("暂无数据");
            }
            if (!StringUtils.isEmpty(this.scanBook.getIsbn()))
            {
                this.isbnTv.setText("ISBN：" + this.scanBook.getIsbn());
            }
            else
            {
                this.isbnTv.setText("ISBN：");
            }
            // Glide loads the cover into bookIv and shows the placeholder drawable while it loads.
            Glide.with(this.activity).load(this.scanBook.getImage()).placeholder(R.drawable.img_book_empty).into(this.bookIv);
            if (!TextUtils.isEmpty(this.addType) && "0".equals(this.addType))
            {
                this.checkBookshelf();
            }
        }
    }
    
    @Override
    public int getLayoutId()
    {
        return R.layout.readnote2_activity_book_search_scan;
    }
    
    @Override
    public void initView()
    {
        // -1 is opaque white
        StatusBarUtils.setStatusBarColor(this, -1);
        ActivityHelper.init(this.activity);
        this.backIv.setImageResource(R.drawable.img_back);
        // A missing extra leaves addType null, which skips every shelf check.
        this.addType = this.getIntent().getStringExtra("addType");
        // The notice dialog shows only an OK button.
        this.addedDialog = new HourInputDialog(this.activity, "该书已添加至书架");
        this.addedDialog.setCancelVisible(false);
        this.addedDialog.setOkText("确定");
        // Exceptions while reading the extras, such as a bookBean of another type, are printed and
        // leave the screen with its initial layout.
        try
        {
            // A "from" of 0, or no "from" extra, means an ISBN lookup; any other value expects a
            // serialized ScanBook under bookBean.
            if (this.getIntent().getIntExtra("from", 0) == 0)
            {
                this.isbn = this.getIntent().getStringExtra("isbn");
                this.fetchBookInfo();
            }
            else
            {
                this.scanBook = (ScanBook)this.getIntent().getSerializableExtra("bookBean");
                if (this.scanBook != null)
                {
                    this.showBookInfo();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The add row starts EditBookActivity with request code 0, but any RESULT_OK, whatever the
        // request code, is passed on to the caller and closes this screen.
        if (resultCode == RESULT_OK)
        {
            this.setResult(RESULT_OK);
            this.finish();
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Ends the running lookup, so its answer does not reach a closed screen.
        if (lookup != null) {
            lookup.dispose();
        }
    }
    
    @OnClick({ R2.id.backIv, R2.id.scanLl })
    public void onViewClicked(View view)
    {
        // The click is ignored when ClickUtils.isFastClick reports a fast repeat.
        if (!ClickUtils.isFastClick())
        {
            int id = view.getId();
            if (id != R.id.backIv)
            {
                if (id == R.id.scanLl)
                {
                    // With a book, EditBookActivity opens for a result with the book, state and
                    // page count. Without one, as after a failed lookup, it opens for manual
                    // entry, an analytics event is logged, and no result is awaited.
                    if (this.scanBook != null)
                    {
                        Intent intent = new Intent(this.activity, EditBookActivity.class);
                        intent.putExtra("formscanorsearch", true);
                        intent.putExtra("state", this.scanState);
                        intent.putExtra("pageAll", this.pageCount);
                        intent.putExtra("bean", this.scanBook);
                        this.startActivityForResult(intent, 0);
                    }
                    else
                    {
                        MobclickAgent.onEvent(this, "add_book_manual", "图书添加-手动");
                        Intent intent = new Intent(this, EditBookActivity.class);
                        intent.putExtra("source_type", "2");
                        this.startActivity(intent);
                    }
                }
            }
            else
            {
                this.finish();
            }
        }
    }
}
