/*
 * Creates or edits one book record through a form. initView loads the record for the intent's
 * "bookId" from BookInfoManager and may overlay scanned or searched data from the intent. It then
 * builds the bottom popups, the publish date picker and text watchers that convert paper pages,
 * e-book pages and percent into one another while the user types. A cover picked with
 * PictureSelector is uploaded by OssManager and kept in coverUrl. saveBook checks the form
 * according to bookType and progressType and fills totalPages and currentPage, then saveBookInfo
 * writes the record, updates the shelf cover, posts EventBus events and closes the screen.
 */
package com.bratenor.readnote2.ui.activity.book;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.session.cache.UserInfoCache;
import app.router.RouterHub;
import app.readnote.core.R;
import app.book.db.BookInfoManager;
import app.book.db.BookShelfManager;
import lib.common.core.util.ActivityHelper;

import com.bumptech.glide.Glide;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.bratenor.readnote2.bean.book.AddOrDelBookBean;
import com.bratenor.readnote2.bean.book.scan.ScanBook;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.BookShelfBean;
import com.bratenor.readnote2.net.base.dialog.LoadingDialog;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.dialog.BookSelectDialog;
import com.bratenor.readnote2.ui.view.dialog.HourInputDialog;
import com.bratenor.readnote2.ui.view.dialog.NewUserWealDialog;
import com.bratenor.readnote2.ui.view.listener.OnItemClickListener;
import com.bratenor.readnote2.ui.view.popup.BottomRecPopupWindow;
import com.bratenor.readnote2.utils.ClickUtils;
import com.bratenor.readnote2.utils.DateUtils;
import com.bratenor.readnote2.utils.ImageLoaderUtils;
import com.bratenor.readnote2.utils.KeyboardUtils;
import com.bratenor.readnote2.utils.PermissionUtils;
import com.bratenor.readnote2.utils.SpUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;
import com.bratenor.readnote2.utils.StringUtils;
import com.bratenor.readnote2.utils.ToastUtils;
import com.bratenor.readnote2.utils.oss.OssManager;

import app.model.BookInfoItem;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EditBookActivity extends ReadNoteBaseActivity {

    /**
     * Shows the cover and is the anchor the image popup opens against; uploadCover and the fill
     * methods load images into it with Glide.
     */
    @BindView(4307)
    ImageView bookIv;
    /**
     * Camera-or-album chooser built by initImagePopup; it is null until initView has run, which is
     * why both places that toggle it check for null first.
     */
    private BottomRecPopupWindow imagePopup;

    @BindView(4308)
    ImageView moreInfoShowIv;
    /**
     * Panel of extra fields that onViewClicked flips between GONE and VISIBLE, swapping the icon
     * in moreInfoShowIv to match.
     */
    @BindView(4288)
    ConstraintLayout moreInfoCl;

    @BindView(4295)
    EditText bookNameEdt;
    @BindView(4294)
    EditText authorNameEdt;
    @BindView(4304)
    EditText translatorEt;
    @BindView(4301)
    EditText bookPubEdt;
    @BindView(4302)
    EditText bookPageAllEdt;
    @BindView(4299)
    EditText bookPageCurEdt;
    @BindView(4300)
    EditText priceEt;
    @BindView(4298)
    EditText isbnEt;
    @BindView(4305)
    EditText wordsCountEt;

    /**
     * Shows the label for bookType; saving reads the bookType string, not this text.
     */
    @BindView(4331)
    TextView bookTypeTv;
    private BottomRecPopupWindow bookTypePopup;

    @BindView(4348)
    TextView bookStateTv;
    private BottomRecPopupWindow readStatusPopup;

    /**
     * Paper progress group; the book type popup shows it and hides the e-book group, or the
     * reverse, while fillBookInfo shows both for a paper book stored with percent progress.
     */
    @BindView(4290)
    ConstraintLayout paperProgressCl;
    @BindView(4289)
    ConstraintLayout ebookProgressCl;

    /**
     * Hidden when e-book is chosen in the type popup, and made visible by fillBookInfo when the
     * e-book group is shown under the paper one.
     */
    @BindView(4357)
    View ebookTopV;


    @BindView(4297)
    EditText ebookCurPageEt;
    @BindView(4296)
    EditText ebookCurPrecentEt;
    @BindView(4303)
    EditText ebookTotalPageEt;
    @BindView(4343)
    TextView ebookProgressTypeTv;

    /**
     * Page inputs and percent inputs of the e-book group; progressType decides which of the two is
     * visible.
     */
    @BindView(4291)
    ConstraintLayout ebookPageCl;
    @BindView(4292)
    ConstraintLayout ebookPercentCl;
    private BottomRecPopupWindow progressTypePopup;

    @BindView(4346)
    TextView timePubTv;
    /**
     * Built by initTimePicker; if that throws while parsing the shown date it stays null and the
     * publish date click does nothing.
     */
    private TimePickerView timePicker;

    @BindView(4329)
    TextView bookJiaTv;
    /**
     * Shelf picker created at the end of initView; showBookShelfPicker fills it with shelves
     * before showing it.
     */
    private BookSelectDialog bookShelfDialog;

    @BindView(4350)
    TextView saveTv;

    @BindView(4325)
    NestedScrollView bookNsv;


    /**
     * Set to "0" in initView when the intent marks the data as coming from a scan or a search.
     */
    private String from = "1";//0：搜索结果,1：手动填写

    /**
     * Record being edited; saveBookInfo copies the form into it and passes it to
     * BookInfoManager.saveBook.
     */
    public BookInfoBean bookInfo;
    private HourInputDialog progressTipDialog;
    /**
     * Remote cover address taken from the loaded book, the scan or a finished upload; saveBook
     * refuses to save while it is empty.
     */
    public String coverUrl = "";
    /**
     * Shelf id kept as text and parsed with Long.parseLong on save; "0" means no shelf, and then
     * the shelf cover update is skipped.
     */
    private String bookShelfId = "0";
    /**
     * Read again from isbnEt in saveBook just before saving, so the edited field wins over the
     * value set by fillBookInfo.
     */
    public String isbn = "";
    /**
     * Read status code 0 to 4 in the same order as the read status popup items; the default 4 is
     * the idle, back-on-shelf state.
     */
    public int readState = 4;

    /**
     * bookType : 图书类型(0:纸质书/1:电子书),
     */
    private String bookType = "0";//0:纸书/1:电子书

    /**
     * progressType
     * 进度类型(0:位置/1:百分比)
     */
    private String progressType = "0";//0:位置/1:百分比

    /**
     * Taken from the intent extra "bookId"; zero marks a new record, and the BookInfoItem posted
     * after saving then carries type 0 instead of 2.
     */
    private long bookId = 0L;

    /**
     * 电子书和纸质书都有
     */
    public String totalPages = "0";
    /**
     * With totalPages, the normalised progress written to the record: page numbers for position
     * progress, or for an e-book in percent mode a total of "100" and the percent text as the
     * current value.
     */
    public String currentPage = "0";

    /**
     * 电子书专用
     */
    public String ebookCurrentPage = "0";
    public String ebookTotalPages = "0";
    public String ebookCurrentPercent = "0.0";

    /**
     * Scanned or searched book from the intent extra "bean"; null for a form filled by hand.
     */
    private ScanBook scanBook;

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_book_ae;
    }

    /**
     * Handles every bound click by view id, with each branch returning so only one action runs per
     * tap.
     */
    @OnClick({4293, 4306, 4329, 4331, 4343, 4346, 4348, 4350, 4308})
    public void onViewClicked(View view) {

        // The keyboard is hidden before the fast-click guard, so even a rejected double tap closes
        // it.
        KeyboardUtils.hideKeyboard(activity,saveTv);

        if (ClickUtils.isFastClick())
            return;

        if (view.getId() == R.id.bookae_click_bookimg) {
            // The cover popup opens only from Android M on and only once the camera permissions
            // are held; request code 16 links this check to onRequestPermissionsResult, which
            // opens the popup after a grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionUtils.checkPermissions(this, PermissionUtils.CAMERA_PERMISSIONS, 16)) {
                    if (imagePopup != null) {
                        imagePopup.toggle(activity, bookIv);
                    }
                }
            }
            return;
        }
        // Toggles the extra fields panel; the icon shows which action the next tap will take.
        if (view.getId() == R.id.bookae_iv_infoshow) {
            if (moreInfoCl.getVisibility() == View.GONE) {
                moreInfoCl.setVisibility(View.VISIBLE);
                moreInfoShowIv.setImageResource(R.drawable.icon_bookinfo_gone);
            } else {
                moreInfoCl.setVisibility(View.GONE);
                moreInfoShowIv.setImageResource(R.drawable.icon_bookinfo_show);
            }
            return;
        }
        if (view.getId() == R.id.bookae_iv_back) {
            finish();
            return;
        }
        if (view.getId() == R.id.bookae_tv_bookrach) {
            showBookShelfPicker();
            return;
        }
        if (view.getId() == R.id.bookae_tv_booktype) {
            if (bookTypePopup != null)
                bookTypePopup.toggle(activity, saveTv);
            return;
        }
        if (view.getId() == R.id.bookae_tv_progresstype) {
            if (progressTypePopup != null)
                progressTypePopup.toggle(activity, saveTv);
            return;
        }
        if (view.getId() == R.id.bookae_tv_publishtime) {
            if (timePicker != null)
                timePicker.show(view);
            return;
        }
        if (view.getId() == R.id.bookae_tv_readstatus) {
            if (readStatusPopup != null)
                readStatusPopup.toggle(activity, saveTv);
            return;
        }
        if (view.getId() == R.id.bookae_tv_save) {
            saveBook();
            return;
        }
    }

    /**
     * Hands the dialog the shelf name on screen plus every shelf from BookShelfManager, and shows
     * nothing when either the list or the dialog is null; a pick comes back through the select
     * listener set in initView.
     */
    private void showBookShelfPicker() {
        List<BookShelfBean> recentBookShelf = BookShelfManager.getInstance().getAllShelves();
        if (recentBookShelf != null && bookShelfDialog != null) {
            bookShelfDialog.setBooks(bookJiaTv.getText().toString(),recentBookShelf);
            bookShelfDialog.showBooks();
        }
    }

    /**
     * Item positions map straight to bookType codes, 0 for paper and 1 for e-book; switching shows
     * that type's progress group and hides the other without clearing what was typed in it.
     */
    private void initBookTypePopup() {
        bookTypePopup = new BottomRecPopupWindow(this, "图书类型");
        ArrayList<String> items = new ArrayList<>();
        items.add("纸质书");
        items.add("电子书");
        bookTypePopup.setItems(items);
        bookTypePopup.getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    bookType = "0";
                    bookTypeTv.setText("纸质书");
                    paperProgressCl.setVisibility(View.VISIBLE);
                    ebookProgressCl.setVisibility(View.GONE);

                } else if (position == 1) {
                    bookType = "1";
                    bookTypeTv.setText("电子书");
                    paperProgressCl.setVisibility(View.GONE);
                    ebookProgressCl.setVisibility(View.VISIBLE);
                    ebookTopV.setVisibility(View.GONE);
                }
                bookTypePopup.dismiss();
            }
        });
    }

    /**
     * Position 0 opens the camera and position 1 the album; both pickers end in onActivityResult
     * with request code 188.
     */
    private void initImagePopup() {
        imagePopup = new BottomRecPopupWindow(activity, "添加图片");

        ArrayList<String> items = new ArrayList<>();
        /**
         * 相机和相册
         */
        items.add("相机");
        items.add("相册");
        imagePopup.setItems(items);
        imagePopup.getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    openCamera(activity);

                } else if (position == 1) {
                    openGallery(activity);
                }
                imagePopup.dismiss();
            }
        });
    }

    /**
     * Position 0 sets progressType "0" and shows the e-book page inputs, position 1 sets "1" and
     * shows the percent input; saveBook reads progressType to decide which e-book values are
     * required.
     */
    private void initProgressTypePopup() {
        progressTypePopup = new BottomRecPopupWindow(this, "进度类型");
        ArrayList<String> items = new ArrayList<>();
        items.add("位置");
        items.add("百分比");
        progressTypePopup.setItems(items);
        progressTypePopup.getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    progressType = "0";
                    ebookProgressTypeTv.setText("位置");
                    ebookPageCl.setVisibility(View.VISIBLE);
                    ebookPercentCl.setVisibility(View.GONE);
                } else if (position == 1) {
                    progressType = "1";
                    ebookProgressTypeTv.setText("百分比");
                    ebookPageCl.setVisibility(View.GONE);
                    ebookPercentCl.setVisibility(View.VISIBLE);
                }
                progressTypePopup.dismiss();
            }
        });
    }

    /**
     * The clicked position is stored as readState unchanged, so the item order here must match the
     * codes used by fillBookInfo, fillScanBookInfo and saveBookInfo.
     */
    private void initReadStatusPopup() {
        readStatusPopup = new BottomRecPopupWindow(this, "图书阅读状态");
        ArrayList<String> items = new ArrayList<>();
        items.add("正在阅读");
        items.add("想读");
        items.add("已读完");
        items.add("弃读");
        items.add("放回书架（闲置）");
        readStatusPopup.setItems(items);
        readStatusPopup.getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                readStatusPopup.dismiss();
                readState = position;
                if (readState == 0) {
                    bookStateTv.setText("正在阅读");
                } else if (readState == 1) {
                    bookStateTv.setText("想读");
                } else if (readState == 2) {
                    // Marking a book finished moves every progress field to its end: the paper
                    // current page takes the paper total, the e-book page takes the e-book total
                    // and the percent becomes 100.
                    bookStateTv.setText("已读完");
                    bookPageCurEdt.setText(bookPageAllEdt.getText().toString());
                    ebookCurPageEt.setText(ebookTotalPageEt.getText().toString());
                    ebookCurPrecentEt.setText("100");
                } else if (readState == 3) {
                    bookStateTv.setText("弃读");
                } else if (readState == 4) {
                    bookStateTv.setText("放回书架（闲置）");
                }
            }
        });
    }


    /**
     * Ignores anything but RESULT_OK. Code 188 comes from openGallery and openCamera, code 3 from
     * the new shelf screen started by the shelf dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 188:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only a single, compressed pick is uploaded, and the compressed file path is what
                // is sent; the compress option set in both pickers is what lets this branch run.
                if (selectList != null && selectList.size() == 1 && selectList.get(0).isCompressed()) {
                    // The upload is skipped with a toast when there is no network, leaving
                    // coverUrl unchanged.
                    if (!isNetworkConnected(activity)) {
                        ToastUtils.showToast(activity, "亲，您的网络出问题了");
                        return;
                    }
                    uploadCover(selectList.get(0).getCompressPath());
                }
                break;
            case 3:
                //创建新书架
                if (data != null) {
                    // The new shelf arrives as a serializable extra under "bookJia"; its name is
                    // shown only when non-empty, but its id is taken either way.
                    BookShelfBean bookShelfBean = (BookShelfBean) data.getSerializableExtra("bookJia");
                    if (bookShelfBean!=null){
                        if (!StringUtils.isEmpty(bookShelfBean.getName()))
                            bookJiaTv.setText(bookShelfBean.getName());
                        bookShelfId = "" + bookShelfBean.getId();
                    }
                }
                break;
            case 4:
                break;
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast, so nothing is
     * written until all pass. Name, author and cover are required for every type; the branch for
     * bookType then fills totalPages and currentPage as strings for saveBookInfo to parse.
     */
    private void saveBook() {
        if (StringUtils.isEmpty(bookNameEdt.getText().toString())) {
            showToast("请填写书名");
            return;
        }
        if (StringUtils.isEmpty(authorNameEdt.getText().toString())) {
            showToast("请填写作者名");
            return;
        }

        if (StringUtils.isEmpty(coverUrl)) {
            showToast("请设置图书封面图");
            return;
        }

        isbn = isbnEt.getText().toString();

        // Paper book: the total must be present and non-zero, an empty current page counts as 0,
        // and the current page may equal but not exceed the total, so 300 of 300 passes while 301
        // of 300 is refused. Integer.parseInt needs these fields to hold whole numbers only.
        if ("0".equals(bookType)) {
            //纸质书
            totalPages = bookPageAllEdt.getText().toString();
            if (StringUtils.isEmpty(totalPages)) {
                showToast("请填写图书总页码");
                return;
            }
            if (Integer.parseInt(totalPages) == 0) {
                showToast("图书总页码不能为0");
                return;
            }

            currentPage = bookPageCurEdt.getText().toString();
            if (StringUtils.isEmpty(currentPage))
                currentPage = "0";
            ebookCurrentPage = "0.0";
            ebookCurrentPage = "0";
            ebookTotalPages = "0";

            if (Integer.parseInt(currentPage) > Integer.parseInt(totalPages)) {
                showToast("当前页码输入有误");
                return;
            }
        } else
            if ("1".equals(bookType)) {
            //电子书
//            电子书百分比
            ebookCurrentPercent = ebookCurPrecentEt.getText().toString();
            // An empty percent counts as 0 and anything above 100 is refused, so exactly 100
            // passes.
            if (ebookCurrentPercent.length() == 0)
                ebookCurrentPercent = "0";
            if (Double.parseDouble(ebookCurrentPercent) > 100) {
                showToast("电子书进度输入有误");
                return;
            }
            // The e-book total is required only in position mode; in percent mode an empty total
            // becomes "0" and a typed 0 is accepted.
            ebookTotalPages = ebookTotalPageEt.getText().toString();
            if (ebookTotalPages.length() == 0) {
                if (progressType.equals("0")) {
                    showToast("请输入电子书总页码");
                    return;
                } else
                    ebookTotalPages = "0";

            } else if (Integer.parseInt(ebookTotalPages) == 0 && progressType.equals("0")) {
                showToast("电子书总页码不能为0");
                return;
            }
            ebookCurrentPage = ebookCurPageEt.getText().toString();
            if (ebookCurrentPage.length() == 0)
                ebookCurrentPage = "0";
            // In percent mode with a total of "0", this passes only while the e-book page field is
            // empty or 0.
            if (Integer.parseInt(ebookTotalPages) < Integer.parseInt(ebookCurrentPage)) {
                showToast("当前页码不能大于总页码");
                return;
            }

            // Position mode stores pages; percent mode stores a total of "100" with the percent as
            // current, so 42.5 percent is saved as total "100" and current "42.5".
            if ("0".equals(progressType)) {
                totalPages = ebookTotalPages;
                currentPage = ebookCurrentPage;
            } else {
                totalPages = "100";
                currentPage = ebookCurrentPercent;
            }

        } else {
            // Any other bookType value stores the paper pages but still checks both the paper
            // fields and the e-book fields, so both groups must hold valid input.
            totalPages = bookPageAllEdt.getText().toString();
            currentPage = bookPageCurEdt.getText().toString();
            if (StringUtils.isEmpty(currentPage))
                currentPage = "0";

            if (StringUtils.isEmpty(totalPages)) {
                showToast("请输入纸质书总页码");
                return;
            }
            if (Integer.parseInt(totalPages) == 0) {
                showToast("图书总页码不能为0");
                return;
            }
            if (Integer.parseInt(currentPage) > Integer.parseInt(totalPages)) {
                showToast("纸质书当前页码输入有误");
                return;
            }

            // E-book values in this branch go through the same percent and total rules as the
            // e-book branch above, but they only gate the save.
            ebookCurrentPercent = ebookCurPrecentEt.getText().toString();
            if (ebookCurrentPercent.length() == 0)
                ebookCurrentPercent = "0";
            if (Double.parseDouble(ebookCurrentPercent) > 100) {
                showToast("电子书进度输入有误");
                return;
            }
            ebookTotalPages = ebookTotalPageEt.getText().toString();
            if (ebookTotalPages.length() == 0) {
                if ("0".equals(progressType)) {
                    showToast("请输入电子书总页码");
                    return;
                } else
                    ebookTotalPages = "0";

            } else if (Integer.parseInt(ebookTotalPages) == 0 && "0".equals(progressType)) {
                showToast("电子书总页码不能为0");
                return;
            }
            ebookCurrentPage = ebookCurPageEt.getText().toString();
            if (ebookCurrentPage.length() == 0)
                ebookCurrentPage = "0";

        }
        // coverUrl is known to be non-empty here because of the check above.
        saveBookInfo(coverUrl);
    }

    private void fillBookInfo() {
//        封面url
        coverUrl = bookInfo.getCoverUrl();
        // Copies the stored record into the form and sets bookType, readState, bookShelfId and
        // progressType from it. initView calls this before attaching the text watchers, so these
        // setText calls don't start the progress conversions.
        bookNameEdt.setText(bookInfo.getBookName());
        authorNameEdt.setText(bookInfo.getAuthor());
        Glide.with(this).load(bookInfo.getCoverUrl())
                .placeholder(R.drawable.img_book_empty).into(bookIv);
        bookPubEdt.setText(bookInfo.getPublisher());
        // The date is shown only when present; with an empty label initTimePicker falls back to
        // its default selection.
        if (!StringUtils.isEmpty(bookInfo.getPublishDate()))
            timePubTv.setText(bookInfo.getPublishDate());
//        图书字数
        if (bookInfo.getWordNumber() > 0)
            wordsCountEt.setText("" + bookInfo.getWordNumber());
//        isbn
        isbn = bookInfo.getIsbn();
        isbnEt.setText(bookInfo.getIsbn());
        priceEt.setText(bookInfo.getPrice());
        translatorEt.setText(bookInfo.getTranslator());

        //        图书类型 - 纸质书，电子书
        if (bookInfo.getBookType() == 0) {
            // A stored book type other than 0 or 1 reaches neither branch and leaves bookType and
            // its label at their current values.
            bookTypeTv.setText("纸质书");
            bookType = "0";
        } else if (bookInfo.getBookType() == 1) {
            bookTypeTv.setText("电子书");
            bookType = "1";
        }

        // A state outside 0 to 4 is kept as the number but leaves the status label unchanged.
        readState = bookInfo.getReadState();

        if (readState == 0) {
            bookStateTv.setText("正在阅读");
        } else if (readState == 1) {
            bookStateTv.setText("想读");
        } else if (readState == 2) {
            bookStateTv.setText("已读完");
        } else if (readState == 3) {
            bookStateTv.setText("弃读");
        } else if (readState == 4) {
            readState = 4;
            bookStateTv.setText("放回书架（闲置）");
        }

        // The shelf name is shown only when the lookup finds the shelf, but the stored shelf id is
        // copied either way, so the record keeps its shelf on save.
        BookShelfBean bookShelfById = BookShelfManager.getInstance().getShelfById(bookInfo.getBookShelfId());
        if (bookShelfById!=null)
            bookJiaTv.setText(bookShelfById.getName());
        bookShelfId = "" + bookInfo.getBookShelfId();


        progressType = bookInfo.getProgressType() + "";
        // A paper book with position progress fills only the paper fields; a current page of 0
        // leaves that field empty instead of showing 0.
        if (bookInfo.getProgressType() == 0 && bookInfo.getBookType() == 0) {
//            进度类型(0:位置/1:百分比)

            bookPageAllEdt.setText("" + bookInfo.getTotalPages());
            if (bookInfo.getCurrentPage() > 0)
                bookPageCurEdt.setText("" + bookInfo.getCurrentPage());
        } else {
            // E-book: only the e-book group shows, with either the page inputs or the percent
            // input depending on progressType.
            if (bookInfo.getBookType() == 1) {
                //        电子书
                paperProgressCl.setVisibility(View.GONE);
                ebookProgressCl.setVisibility(View.VISIBLE);

                if ("0".equals(progressType)) {
                    ebookProgressTypeTv.setText("位置");
                    ebookPageCl.setVisibility(View.VISIBLE);
                    ebookPercentCl.setVisibility(View.GONE);
                    ebookTotalPageEt.setText("" + bookInfo.getTotalPages());
                    if (bookInfo.getCurrentPage() > 0)
                        ebookCurPageEt.setText("" + bookInfo.getCurrentPage());
                } else {
                    // Any progress type other than 0 is treated as percent and normalised to "1";
                    // the stored current page then holds the percent and goes through
                    // formatDecimal.
                    progressType = "1";
                    ebookProgressTypeTv.setText("百分比");
                    ebookPageCl.setVisibility(View.GONE);
                    ebookPercentCl.setVisibility(View.VISIBLE);
                    if (bookInfo.getCurrentPage() > 0)
                        ebookCurPrecentEt.setText(StringUtils.formatDecimal(bookInfo.getCurrentPage()));
                }
            } else {
                // Remaining case, such as a paper book stored with percent progress: the paper
                // group and the e-book group are both shown, ebookTopV is made visible, and the
                // same stored numbers fill both groups.
                ebookTopV.setVisibility(View.VISIBLE);
                ebookProgressCl.setVisibility(View.VISIBLE);
                bookPageAllEdt.setText("" + bookInfo.getTotalPages());
                if (bookInfo.getCurrentPage() > 0)
                    bookPageCurEdt.setText("" + bookInfo.getCurrentPage());

                if ("0".equals(progressType)) {
                    ebookProgressTypeTv.setText("位置");
                    ebookPageCl.setVisibility(View.VISIBLE);
                    ebookPercentCl.setVisibility(View.GONE);
                    ebookTotalPageEt.setText("" + bookInfo.getTotalPages());
                    if (bookInfo.getCurrentPage() > 0)
                        ebookCurPageEt.setText("" + bookInfo.getCurrentPage());
                } else {
                    progressType = "1";
                    ebookProgressTypeTv.setText("百分比");
                    ebookPageCl.setVisibility(View.GONE);
                    ebookPercentCl.setVisibility(View.VISIBLE);
                    if (bookInfo.getCurrentPage() > 0)
                        ebookCurPrecentEt.setText(StringUtils.formatDecimal(bookInfo.getCurrentPage()));
                }
            }

        }


    }

    /**
     * Overwrites the form with scanned or searched data and runs after fillBookInfo, so scanned
     * values win. readState has already been set from the intent extra "state", which defaults to
     * 2.
     */
    private void fillScanBookInfo() {
        coverUrl = scanBook.getImage();
        Glide.with(activity).load(coverUrl).placeholder(R.drawable.img_book_empty).into(bookIv);
        bookNameEdt.setText(scanBook.getTitle());
        authorNameEdt.setText(scanBook.getAuthor());
        bookPubEdt.setText(scanBook.getPublisher());
        timePubTv.setText(scanBook.getPubdate());
        isbnEt.setText(scanBook.getIsbn());
        priceEt.setText(scanBook.getPrice());

//        0正在阅读   1想读   2已读完    3弃读
        if (readState == 1) {
            bookStateTv.setText("想读");
        }else if (readState == 0) {
            bookStateTv.setText("正在阅读");
        }else if (readState == 2) {
            bookStateTv.setText("已读完");
            // The paper total is copied into the current page further down, after the scan has
            // filled the total.
        }else if (readState == 3) {
            bookStateTv.setText("弃读");
        }else if (readState == 4) {
            readState = 4;
            bookStateTv.setText("放回书架（闲置）");
        }

        // The scanned translator replaces whatever fillBookInfo put in the field, even when it is
        // empty.
        translatorEt.setText(scanBook.getTranslator());
        // The scanned page count is used only when it parses as a positive integer; a non-numeric
        // value is caught and the total keeps its previous text.
        try {
            if (!StringUtils.isEmpty(scanBook.getPage()) && Integer.parseInt(scanBook.getPage()) > 0)
                bookPageAllEdt.setText("" + scanBook.getPage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the scanned total has been set, so a finished book gets its current page
        // equal to that total.
        if (readState == 2)
            bookPageCurEdt.setText(bookPageAllEdt.getText().toString());
    }

    /**
     * Request code 16 matches the permission check in onViewClicked; the popup opens only when the
     * first result is a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (16 == requestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (imagePopup != null)
                imagePopup.toggle(activity, bookIv);
        }
    }


    @Override
    public void initView() {
        // Base setup and a white status bar come first, before any data is read from the intent.
        ActivityHelper.init(activity);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        bookId = getIntent().getLongExtra("bookId", 0L);
        // The null check below means a missing record simply leaves the form at its defaults.
        bookInfo = BookInfoManager.getInstance().getBookOrNew(bookId);
        if (bookInfo != null) {
            fillBookInfo();
        }
        // Scan and search results override the loaded record only when the intent sets
        // "formscanorsearch".
        if (getIntent().getBooleanExtra("formscanorsearch", false)) {
            from = "0";
//            搜索里的图书数据返回,或者扫码
            readState = getIntent().getIntExtra("state", 2);
            scanBook = (ScanBook) getIntent().getSerializableExtra("bean");
            if (scanBook != null) {
                fillScanBookInfo();
            }
        }

        // Popups and the date picker are built after the form is filled; initTimePicker in
        // particular reads the publish date label to pick its starting date.
        initReadStatusPopup();
        initBookTypePopup();
        initProgressTypePopup();
        initImagePopup();
        // A malformed publish date can make initTimePicker throw; the catch keeps the screen
        // working with timePicker left null.
        try {
            initTimePicker();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Keeps the price to at most two decimals: a leading "." is replaced by "0.", and "9.999"
        // is cut to "9.99". setText runs this watcher again with the corrected text, which then
        // passes, and the cursor is moved to the end.
        priceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.toString().startsWith(".")) {
                        priceEt.setText("0.");
                    }
                    if (s.toString().substring(s.toString().indexOf(".")).length() > 3) {
                        priceEt.setText(s.toString().substring(0, s.toString().indexOf(".") + 3));
                    }
                    priceEt.setSelection(priceEt.getText().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // lastText is captured in beforeTextChanged so an out-of-range edit can be undone by
        // restoring it.
        bookPageAllEdt.addTextChangedListener(new TextWatcher() {
            private String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //限制最大数字
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                // Text that reaches Integer.MAX_VALUE when read as a float is refused before any
                // Integer.parseInt runs on it, and the earlier text is restored; typing
                // "3000000000" reverts to what was there.
                if (Float.parseFloat(s.toString()) >= Integer.MAX_VALUE) {
                    showToast("页数不合法，请重新输入");
                    bookPageAllEdt.setText(lastText);
                    bookPageAllEdt.setSelection(lastText.length());
                    return;
                }
                // For a paper book a new total re-derives the percent from the current page, so
                // page 50 of 200 gives 25, and with an e-book total of 300 the e-book page becomes
                // 75. The percent and e-book page watchers return early without focus, so these
                // setText calls don't loop back.
                if ("0".equals(bookType)) {
                    //如果纸质书，百分比进度需要改变
                    if (bookPageCurEdt.getText().length() > 0 && s.length() > 0 && Integer.parseInt(bookPageCurEdt.getText().toString()) <= Integer.parseInt(s.toString())) {
                        double percent = (Double.parseDouble(bookPageCurEdt.getText().toString()) * 100) / Integer.parseInt(s.toString());
                        ebookCurPrecentEt.setText(StringUtils.formatDecimal(percent));
                        if (ebookTotalPageEt.getText().length() > 0) {
                            int ebookNum = StringUtils.roundToInt((Integer.parseInt(ebookTotalPageEt.getText().toString()) * percent) / 100);
                            ebookCurPageEt.setText(ebookNum + "");
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Paper current page watcher; like the total watcher it restores lastText when the value
        // is out of range.
        bookPageCurEdt.addTextChangedListener(new TextWatcher() {
            private String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //限制最大数字
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                if (Float.parseFloat(s.toString()) >= Integer.MAX_VALUE) {
                    showToast("页数不合法，请重新输入");
                    bookPageCurEdt.setText(lastText);
                    bookPageCurEdt.setSelection(lastText.length());
                    return;
                }
                // Only typing in this field drives the conversions; text set by another watcher or
                // by the read status popup stops here.
                if (bookPageCurEdt.hasFocus()) {

                } else
                    return;

                // A current page cannot be typed before the total, since the checks below divide
                // by and compare with the total.
                if (s.length() > 0 && bookPageAllEdt.getText().length() == 0) {
                    showToast("请先填写总页码/总进度");
                    bookPageCurEdt.setText("");
                    return;
                }
                // A page over the total loses its last typed character, so with a total of 300,
                // typing "350" goes back to "35".
                if (s.length() > 0 && Integer.parseInt(s.toString()) > Integer.parseInt(bookPageAllEdt.getText().toString())) {
                    showToast("当前页码不能大于总页码");
                    bookPageCurEdt.setText(s.subSequence(0, s.length() - 1));
                    bookPageCurEdt.setSelection(bookPageCurEdt.getText().length());
                    return;
                }

                // For a paper book the current page becomes a percent and then an e-book page,
                // using the same arithmetic as the total watcher.
                if ("0".equals(bookType)) {
                    if (s.length() > 0) {
                        double percent = (Double.parseDouble(s.toString()) * 100) / Integer.parseInt(bookPageAllEdt.getText().toString());
                        ebookCurPrecentEt.setText(StringUtils.formatDecimal(percent));
                        if (ebookTotalPageEt.getText().length() > 0) {
                            int ebookNum = StringUtils.roundToInt((Integer.parseInt(ebookTotalPageEt.getText().toString()) * percent) / 100);
                            ebookCurPageEt.setText(ebookNum + "");
                        }
                    } else {
                        ebookCurPrecentEt.setText("");
                        ebookCurPageEt.setText("");
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Percent watcher; it converts only while the percent field has focus.
        ebookCurPrecentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ebookCurPrecentEt.hasFocus()) {

                } else
                    return;

                // Values over 100 lose their last character, so "105" becomes "10"; text starting
                // with "." skips this check because it is rewritten to "0." just below.
                if (s.length() > 0 && !s.toString().startsWith(".") && Float.parseFloat(s.toString()) > 100) {
                    showToast("当前进度输入有误");
                    ebookCurPrecentEt.setText(s.subSequence(0, s.length() - 1));
                    return;
                }

                // Two decimals at most, as for the price: "12.345" is cut to "12.34".
                if (s.toString().contains(".")) {
                    if (s.toString().startsWith(".")) {
                        ebookCurPrecentEt.setText("0.");
                        return;
                    }
                    if (s.toString().substring(s.toString().indexOf(".")).length() > 3) {
                        ebookCurPrecentEt.setText(s.toString().substring(0, s.toString().indexOf(".") + 3));
                    }
                }
                // The e-book page follows the percent, so 25 percent of a 300-page e-book gives
                // 75; an empty percent clears the page.
                if (s.length() > 0 && ebookTotalPageEt.getText().length() > 0) {
                    int ebookNum = StringUtils.roundToInt((Integer.parseInt(ebookTotalPageEt.getText().toString()) * (Float.parseFloat(s.toString()) / 100)));
                    ebookCurPageEt.setText(ebookNum + "");
                } else {
                    ebookCurPageEt.setText("");
                }
                // For a paper book the paper current page follows the percent too, so 25 percent
                // of 200 gives page 50.
                if ("0".equals(bookType))
                    if (s.length() > 0 && bookPageAllEdt.getText().length() > 0) {
                        int curPageNum = StringUtils.roundToInt((Integer.parseInt(bookPageAllEdt.getText().toString()) * (Float.parseFloat(s.toString()) / 100)));
                        bookPageCurEdt.setText(curPageNum + "");
                    } else {
                        bookPageCurEdt.setText("");
                    }

                // setText above moves the cursor, so it is put back at the end for further typing.
                ebookCurPrecentEt.setSelection(ebookCurPrecentEt.getText().length());


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Unlike the other page watchers this one has no focus check.
        ebookTotalPageEt.addTextChangedListener(new TextWatcher() {
            private String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //限制最大数字
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                if (Float.parseFloat(s.toString()) >= Integer.MAX_VALUE) {
                    showToast("进度不合法，请重新输入");
                    ebookTotalPageEt.setText(lastText);
                    ebookTotalPageEt.setSelection(lastText.length());
                    return;
                }

                // A new e-book total re-derives the percent only when it is at least the e-book
                // current page: page 75 of 300 gives 25, and for a paper book with a total of 200
                // the paper current page then becomes 50.
                if (ebookCurPageEt.getText().length() > 0 && s.length() > 0 && Integer.parseInt(s.toString()) >= Integer.parseInt(ebookCurPageEt.getText().toString())) {
                    double percent = Double.parseDouble(ebookCurPageEt.getText().toString()) / Double.parseDouble(s.toString()) * 100;
                    ebookCurPrecentEt.setText(StringUtils.formatDecimal(percent));
                    if ("0".equals(bookType)) {
                        if (bookPageAllEdt.getText().length() > 0) {
                            int curPageNum = StringUtils.roundToInt((Integer.parseInt(bookPageAllEdt.getText().toString())) * (percent / 100));
                            bookPageCurEdt.setText(curPageNum + "");
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // E-book current page watcher; it converts only while the field has focus.
        ebookCurPageEt.addTextChangedListener(new TextWatcher() {
            private String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //限制最大数字
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                if (Float.parseFloat(s.toString()) >= Integer.MAX_VALUE) {
                    showToast("进度不合法，请重新输入");
                    ebookCurPageEt.setText(lastText);
                    ebookCurPageEt.setSelection(lastText.length());
                    return;
                }
                if (ebookCurPageEt.hasFocus()) {

                } else
                    return;

                if (s.length() > 0) {
                    // The e-book total must be filled first, since the percent below divides by
                    // it.
                    if (ebookTotalPageEt.getText().length() == 0) {
                        showToast("请先填写电子书总页数");
                        ebookCurPageEt.setText("");
                        return;
                    }
                    // A page over the e-book total loses its last typed character, as in the paper
                    // current page watcher.
                    if (Integer.parseInt(s.toString()) > Integer.parseInt(ebookTotalPageEt.getText().toString())) {
                        showToast("当前页码不能大于总页码");
                        ebookCurPageEt.setText(s.subSequence(0, s.length() - 1));
                        ebookCurPageEt.setSelection(ebookCurPageEt.getText().length());
                        return;
                    }
                    // Page 75 of 300 gives 25, which fills the percent and, for a paper book, sets
                    // the paper current page from the paper total.
                    double ebookpercent = (Double.parseDouble(s.toString()) / Double.parseDouble(ebookTotalPageEt.getText().toString())) * 100;
                    ebookCurPrecentEt.setText(StringUtils.formatDecimal(ebookpercent));
                    if ("0".equals(bookType)) {
                        if (bookPageAllEdt.getText().length() > 0) {
                            int curPageNum = StringUtils.roundToInt((Integer.parseInt(bookPageAllEdt.getText().toString()) * (ebookpercent / 100)));
                            bookPageCurEdt.setText(curPageNum + "");
                        }
                    }

                } else {
                    bookPageCurEdt.setText("");
                    ebookCurPrecentEt.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bookPageCurEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    boolean showTip = SpUtils.getUserPrefs(activity).getBoolean("showProgressDialog", true);
                }
            }
        });
        ebookCurPrecentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    boolean showTip = SpUtils.getUserPrefs(activity).getBoolean("showProgressDialog", true);
                }
            }
        });
        ebookCurPageEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    boolean showTip = SpUtils.getUserPrefs(activity).getBoolean("showProgressDialog", true);
                }
            }
        });

        // The dialog's extra button opens AddNewBookShelfActivity with request code 3, whose
        // result onActivityResult handles; choosing an existing shelf goes through the select
        // listener below.
        bookShelfDialog = new BookSelectDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(activity, AddNewBookShelfActivity.class), 3);
            }
        });
        // A picked shelf updates bookShelfId and the label at once, with no round trip through
        // onActivityResult.
        bookShelfDialog.setSelectListener(new BookSelectDialog.BookSelectListener() {
            @Override
            public void onBookSelected(long id, String name) {
                bookShelfId = id + "";
                bookJiaTv.setText(name);
            }
        });
    }

    /**
     * Builds the tip dialog on first use and reuses it afterwards.
     */
    private void showProgressTip(EditText editText) {
        if (progressTipDialog == null) {
            progressTipDialog = new HourInputDialog(activity, "温馨提示", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the view with id OkTv stores false under "showProgressDialog" in
                    // the user preferences; every click handled here then reopens the keyboard on
                    // the given field.
                    if (v.getId() == R.id.OkTv) {
                        SpUtils.getUserPrefs(activity).edit().putBoolean("showProgressDialog", false).apply();
                    }
                    KeyboardUtils.showKeyboard(activity, editText);
                }
            });
            progressTipDialog.showDesc("输入“纸质书”或“电子书”的进度信息时，另一个图书类型的进度信息系统会自动换算。");
            progressTipDialog.setOkText("确定");
            progressTipDialog.setCancelText("不再提示");
        }
        progressTipDialog.show();
    }

    /**
     * 出版时间选择器
     */
    private void initTimePicker() {
        // Today's date bounds the picker, so no publish date after today can be chosen.
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DATE);
        //当前时间

        Calendar startDate = Calendar.getInstance();
        // The range runs from the first day of 1900 to today; Calendar months are zero-based,
        // hence month 0 for January.
        Calendar endDate = Calendar.getInstance();
        //设置时间范围
        startDate.set(1900, 0, 1);
        endDate.set(mYear, mMonth, mDay);

        Calendar selectedDate;
        // With no date shown, the picker starts twenty years before today.
        if (StringUtils.isEmpty(timePubTv.getText().toString())) {
            selectedDate = Calendar.getInstance();
            selectedDate.set(mYear - 20, mMonth, mDay);
        } else {
            String pubTime = timePubTv.getText().toString().trim();
            selectedDate = Calendar.getInstance();
            // A shown date is split on "-" into year, month and day; the month is reduced by one
            // for Calendar, so a month part of 5 becomes Calendar month 4. A two-part text sets
            // only year and month this way.
            if (pubTime.split("-").length > 2) {
                selectedDate.set(Integer.parseInt(pubTime.split("-")[0]), Integer.parseInt(pubTime.split("-")[1]) - 1, Integer.parseInt(pubTime.split("-")[2]));
            } else {
                selectedDate.set(Integer.parseInt(pubTime.split("-")[0]), Integer.parseInt(pubTime.split("-")[1]) - 1, 0);
            }
        }


        // The chosen date goes back into the label as year-month-day, the same form parsed above
        // and saved by saveBookInfo.
        timePicker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                timePubTv.setText(format2.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.0f)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isDialog(true)
                .setSubmitColor(ContextCompat.getColor(this, R.color.c_148e8e))
                .setCancelColor(ContextCompat.getColor(this, R.color.c_148e8e))
                .build();


        // In dialog mode the picker is pinned to the bottom at full width, with a slide animation
        // and a light dim.
        Dialog mDialog = timePicker.getDialog();

        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * @param filePath 进行oss上传
     */
    private void uploadCover(String filePath) {
        // The loading dialog stays up until either callback dismisses it.
        LoadingDialog.showLoading(this);
        OssManager.getInstance().uploadBookCover(filePath, new OssManager.OssCallback() {
            @Override
            public void onSuccess(String url) {
                // coverUrl is set from the callback before the UI update, so saveBook accepts the
                // cover as soon as the upload succeeds.
                coverUrl = url;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // UI work is posted with runOnUiThread so it runs on the main thread
                        // whatever thread the callback uses; the preview loads the local file
                        // rather than the uploaded URL.
                        Glide.with(activity).load(filePath).placeholder(R.drawable.img_book_empty).into(bookIv);
                        ToastUtils.showToastLong(EditBookActivity.this, "上传成功");
                        LoadingDialog.dismissLoading();
                    }
                });
            }

            @Override
            public void onFailure() {
                // On failure coverUrl keeps its previous value, so a book without an earlier cover
                // still can't be saved.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToastLong(EditBookActivity.this, "上传失败，请重试");
                        LoadingDialog.dismissLoading();
                    }
                });
            }
        });
    }

    private void saveBookInfo(String url) {
        // && binds tighter than ||, so saving goes ahead for a logged-in VIP user or whenever the
        // shelf is not full; otherwise the limit dialog is shown and nothing is written.
        if (UserInfoCache.getUserInfo().isUserLogin() && UserInfoCache.getUserInfo().isVip() || !BookInfoManager.getInstance().isShelfFull()) {
            bookInfo.setAuthor(authorNameEdt.getText().toString());
            bookInfo.setCoverUrl(url);
            // The description is overwritten with the same fixed text on every save.
            bookInfo.setBookDes("暂无信息");
            bookInfo.setBookName(bookNameEdt.getText().toString());
            // bookType and progressType are stored as integers parsed from their string codes.
            bookInfo.setBookType(Integer.parseInt(bookType));
            // totalPages and currentPage were normalised by saveBook, which must run first;
            // calling this directly skips those checks.
            // A percent such as "42.5" is kept as its nearest whole number.
            bookInfo.setCurrentPage(StringUtils.roundToInt(Double.parseDouble(currentPage)));
            bookInfo.setPublisher(bookPubEdt.getText().toString());
            bookInfo.setPublishDate(timePubTv.getText().toString());
            bookInfo.setReadState(readState);
            // totalPages holds a whole number in every branch of saveBook, so it is parsed as an
            // int without rounding.
            bookInfo.setTotalPages(Integer.parseInt(totalPages));

            // Word count, price and translator overwrite the record only when filled in, so
            // clearing one of these fields keeps its earlier value.
            if (!TextUtils.isEmpty(wordsCountEt.getText().toString()))
                bookInfo.setWordNumber(Integer.parseInt(wordsCountEt.getText().toString()));
            if (!TextUtils.isEmpty(priceEt.getText().toString()))
                bookInfo.setPrice(priceEt.getText().toString());
            if (!TextUtils.isEmpty(translatorEt.getText().toString()))
                bookInfo.setTranslator(translatorEt.getText().toString());

            bookInfo.setProgressType(Integer.parseInt(progressType));

            //所属书架id
            bookInfo.setBookShelfId(Long.parseLong(bookShelfId));
            // One timestamp serves the new id and all three dates so they match.
            long nowTime = System.currentTimeMillis();

            // A new book (bookId 0) gets its own id and creation date.
            if (bookId == 0) {
                bookInfo.setId(nowTime);
                bookInfo.setCreateDate(DateUtils.getInstance().formatDateTime(nowTime));
            }
            bookInfo.setIsbn(isbn);
            bookInfo.setUpdateDate(DateUtils.getInstance().formatDateTime(nowTime));
            bookInfo.setReadDate(DateUtils.getInstance().formatDateTime(nowTime));

            // The record is written before the shelf and event updates, so listeners to the events
            // below see the saved data.
            BookInfoManager.getInstance().saveBook(bookInfo);

            // A chosen shelf takes this book's cover; the returned flag does not affect the rest
            // of the save.
            if (Long.parseLong(bookShelfId) != 0) {
                boolean updated = BookShelfManager.getInstance().updateShelfCover(Long.parseLong(bookShelfId), url);
                if (updated) {
                    String result = "" + updated;
                }
            }

            // Three events follow the save: an AddOrDelBookBean carrying the read state, a plain
            // string event, and a BookInfoItem with the saved record.
            AddOrDelBookBean addOrDelBookBean = new AddOrDelBookBean();
            addOrDelBookBean.setReadStatus("" + readState);
            EventBus.getDefault().post(addOrDelBookBean);
            EventBus.getDefault().post("书架刷新");
            BookInfoItem bookItem = new BookInfoItem();
            // Type 0 marks an added book and 2 an edited one, judged by whether bookId was zero
            // when the screen opened.
            bookItem.type = bookId == 0 ? 0 : 2;
            bookItem.book = bookInfo;
            EventBus.getDefault().post(bookItem);
            // RESULT_OK lets the calling screen tell a save from a plain back press before this
            // screen closes.
            setResult(RESULT_OK);
            finish();
        } else {
            showAddLimitDialog();
        }
    }

    /**
     * Shown when the shelf is full and the user is not a logged-in VIP user.
     */
    private void showAddLimitDialog() {
        NewUserWealDialog dialog = new NewUserWealDialog(this);
        dialog.setActivity(activity);
        dialog.setContent(getResources().getString(R.string.readnote2_book_add_limit_tip));
        dialog.setClickListener(new NewUserWealDialog.OnWealClickListener() {
            @Override
            public void onWealClick(View view) {
                // The dialog_draw_tv button opens payment for a logged-in user and the login
                // screen otherwise; other clicks do nothing here.
                if (view.getId() == R.id.dialog_draw_tv) {
                    if (UserInfoCache.getUserInfo().isUserLogin())
                        new RouterHub().getPayRouter().openPay(appContext);
                    else {
                        new RouterHub().getLoginRouter().openLogin(appContext);
                    }
                }
            }
        });
        dialog.show();
    }


    /**
     * Single-image album pick with compression and a fixed 5:7 crop, returning through request
     * code 188 to onActivityResult, which uploads the compressed file.
     */
    public void openGallery(final Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .isCamera(false)
                .enableCrop(true)//是否开启展开裁剪
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)//是否可以缩放图片
                .withAspectRatio(5, 7)//裁剪的比例
                .selectionMode(1)// 单选
                .minimumCompressSize(20)
                .previewEggs(true)
                .previewImage(false)
                .loadImageEngine(ImageLoaderUtils.getImageEngine())
                .loadImageEngine(ImageLoaderUtils.getImageEngine())
                .forResult(188);//结果回调onActivityResult
    }

    /**
     * Camera capture with the same compression and 5:7 crop as the album pick, so both sources
     * give onActivityResult a single compressed image under code 188.
     */
    public void openCamera(final Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)// 是否压缩
                .minimumCompressSize(20)
                .enableCrop(true)//是否开启展开裁剪
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)//是否可以缩放图片
                .withAspectRatio(5, 7)//裁剪的比例
                .loadImageEngine(ImageLoaderUtils.getImageEngine())
                .loadImageEngine(ImageLoaderUtils.getImageEngine())
                .forResult(188);//结果回调onActivityResult
    }
}
