/*
 * Shows a form that either adds a new book record or edits a stored one, depending on the
 * launching intent. initView fills the fields from a scanned or searched ScanBook, or from a
 * stored BookInfoBean in edit mode, before it builds the pickers and watchers. A cover picked from
 * the camera or gallery is cropped, compressed and uploaded through OssManager, and the returned
 * URL in coverUrl is required for saving. Shelf choice comes either from BookSelectDialog or from
 * AddNewBookShelfActivity's result, and both write bookShelfId. Save runs saveBook's validation,
 * then saveBookInfo updates or inserts through BookInfoManager, posts EventBus events and finishes
 * with RESULT_OK.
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
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import lib.common.core.util.ActivityHelper;
import app.router.RouterHub;
import app.session.cache.UserInfoCache;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.bratenor.readnote2.R;
import com.bratenor.readnote2.R2;
import com.bratenor.readnote2.bean.book.AddOrDelBookBean;
import com.bratenor.readnote2.bean.book.scan.ScanBook;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.BookShelfBean;
import app.book.db.BookInfoManager;
import app.book.db.BookShelfManager;
import app.model.BookInfoItem;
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

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddNewBookByHandActivity extends ReadNoteBaseActivity {
    @BindView(R2.id.title_bar_name)
    TextView titleBarName;
    @BindView(4307)
    ImageView bookIv;
    @BindView(R2.id.bookae_et_bookname)
    EditText bookNameEdt;
    @BindView(R2.id.bookae_et_author)
    EditText authorNameEdt;
    @BindView(R2.id.bookae_et_publisher)
    EditText bookPubEdt;
    @BindView(R2.id.bookae_tv_publishtime)
    TextView timePubTv;
    @BindView(R2.id.bookae_et_currentpage)
    EditText bookPageCurEdt;
    @BindView(R2.id.bookae_et_totalpage)
    EditText bookPageAllEdt;
    @BindView(R2.id.bookae_tv_save)
    TextView saveTv;

    /**
     * Holds the remote cover URL, not a local path: it is set by a successful upload or copied
     * from the scan or edit source. saveBook refuses to save while it is empty.
     */
    public String coverUrl = "";
    /**
     * Starts at 4 unless the intent's "state" extra or the edited book supplies a value, and is
     * copied into the saved book and the AddOrDelBookBean read status.
     */
    public int readState = 4;
    /**
     * Built once in initView; a cover click opens it only after the camera permission check
     * passes.
     */
    private BottomRecPopupWindow imagePickerPopup;
    /**
     * Built in initView after the fill methods have run, so a prefilled publish date becomes the
     * picker's starting date. Stays null if building throws, and the date row then does nothing.
     */
    private TimePickerView publishDatePicker;
    private BookSelectDialog bookShelfDialog;//选择书架的弹窗
    @BindView(R2.id.bookae_sv)
    NestedScrollView bookNsv;
    @BindView(R2.id.bookae_tv_bookrach)
    TextView bookJiaTv;
    /**
     * Non-null only when opened from scan or search; saveBookInfo then also copies ISBN, price and
     * translator from it.
     */
    private ScanBook scanBook;
    /**
     * In edit mode saveBookInfo writes the form values into this same object and keeps its id.
     */
    private BookInfoBean editBookInfo;

    //以下是书籍的其他信息
    private String bookType = "0";//书籍类型
    /**
     * bookType and progressType are kept as strings and parsed with Integer.parseInt in
     * saveBookInfo, so they must stay numeric.
     */
    private String progressType = "0";//添加书籍时进度类型值
    /**
     * "0" means no shelf: saveBookInfo parses it with Long.parseLong and updates a shelf cover
     * only when the value is above 0.
     */
    private String bookShelfId = "0";//书籍对应书架Id
    /**
     * Both page strings are overwritten from the edit fields in saveBook before saveBookInfo
     * parses them.
     */
    public String totalPages = "0";//总页数
    public String currentPage = "0";//当前页数
    public String readPercent = "0";//阅读百分比
    public String readProgressValue = "0";//阅读进度值
    public String progressRatio = "0.0";

    // 是否是编辑模式
    boolean isEdit = false;

    @Override
    public void initView() {
        titleBarName.setText("添加图书");


        ActivityHelper.init(activity);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);

        // The scan or search flag is checked first, so if both extras are true the screen fills
        // from the ScanBook and isEdit stays false.
        if (getIntent().getBooleanExtra("formscanorsearch", false)) {
            readState = getIntent().getIntExtra("state", 4);
            scanBook = (ScanBook) getIntent().getSerializableExtra("bean");
            fillFromScanBook();
        }else if(getIntent().getBooleanExtra("isEdit", false)){
            isEdit = true;
            editBookInfo = (BookInfoBean) getIntent().getSerializableExtra("bean");
            fillFromBookInfo();
        }


        //选择图片的弹窗
        showImageSourcePopup();
        // Parsing a prefilled publish date can throw, for example "2005" splits into one part and
        // index 1 fails. Catching the exception lets the screen open with publishDatePicker left
        // null.
        try {
            showPublishDatePicker();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rejects totals that would overflow the Integer.parseInt calls in saveBook. Because the
        // text is parsed as a float, "2147483647" rounds to 2147483648f, which equals
        // Integer.MAX_VALUE as a float and is rejected too.
        bookPageAllEdt.addTextChangedListener(new TextWatcher() {
            private String previousText = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captured before every edit, so a rejected edit falls back to the last value that
                // passed.
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(s.toString())){
                    return;
                }
                if(Float.parseFloat(s.toString()) >= Integer.MAX_VALUE){
                    showToastMessage("页数不合法，请重新输入");
                    // setText fires this watcher again with previousText, which passed before, so
                    // the restore does not loop.
                    bookPageAllEdt.setText(previousText);
                    // The cursor goes to the end of the restored text.
                    bookPageAllEdt.setSelection(previousText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Applies the same overflow guard as the total field, plus a check against the total once
        // the user is typing here.
        bookPageCurEdt.addTextChangedListener(new TextWatcher() {
            private String previousText = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(s.toString())){
                    return;
                }
                if(Float.parseFloat(s.toString()) >= Integer.MAX_VALUE){
                    showToastMessage("页数不合法，请重新输入");
                    bookPageCurEdt.setText(previousText);
                    bookPageCurEdt.setSelection(previousText.length());
                    return;
                }

                // 处理焦点在当前页码框的情况
                if (bookPageCurEdt.hasFocus()) {
                    // With no total entered, any input is cleared. The resulting empty text
                    // re-enters this watcher and returns at the isEmpty check.
                    if (s.length() > 0 && bookPageAllEdt.getText().length() == 0) {
                        showToastMessage("请先填写总页码/总进度");
                        bookPageCurEdt.setText("");
                    } else if (s.length() > 0 &&
                            Integer.parseInt(s.toString()) > Integer.parseInt(bookPageAllEdt.getText().toString())) {
                        showToastMessage("当前页码不能大于总页码");
                        // Drops only the last typed character: with a total of 300, typing "350"
                        // leaves "35".
                        bookPageCurEdt.setText(s.subSequence(0, s.length() - 1));
                        bookPageCurEdt.setSelection(bookPageCurEdt.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bookPageCurEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // Reads the same "showProgressDialog" preference that a click on OkTv in
                    // showProgressTip sets to false.
                    boolean needShow = SpUtils.getUserPrefs(activity).getBoolean("showProgressDialog", true);
                }
            }
        });

        bookShelfDialog = new BookSelectDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 3 is handled in onActivityResult, which reads the new shelf from
                // the "bookJia" extra.
                startActivityForResult(new Intent(activity, AddNewBookShelfActivity.class), 3);
            }
        });
        bookShelfDialog.setSelectListener(new BookSelectDialog.BookSelectListener() {
            @Override
            public void onBookSelected(long shelfId, String shelfName) {
                // The shelf id is stored as a string so saveBookInfo can parse it back with
                // Long.parseLong.
                bookShelfId = "" + shelfId;
                bookJiaTv.setText(shelfName);
            }
        });
    }

    /**
     * Shows the loading dialog until either callback dismisses it. The callbacks hand UI work to
     * runOnUiThread, while coverUrl is assigned directly in onSuccess. On failure coverUrl is left
     * as it was, so an earlier cover still counts for saving.
     */
    private void uploadBookCover(final String path){
        LoadingDialog.showLoading(this);
        OssManager.getInstance().uploadBookCover(path, new OssManager.OssCallback() {
            @Override
            public void onSuccess(String url) {
                coverUrl = url;
                runOnUiThread(() -> {
                    // The preview loads the local compressed file at path rather than the uploaded
                    // URL.
                    Glide.with(activity).load(path)
                            .placeholder(R.drawable.img_book_empty)
                            .into(bookIv);
                    ToastUtils.showToastLong(AddNewBookByHandActivity.this, "上传成功");
                    LoadingDialog.dismissLoading();
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(() -> {
                    ToastUtils.showToastLong(AddNewBookByHandActivity.this, "上传失败，请重试");
                    LoadingDialog.dismissLoading();
                });
            }
        });
    }

    private void showBookShelfPicker(){
        // A null list shows nothing, and the dialog is shown only if initView has created it.
        List<BookShelfBean> list = BookShelfManager.getInstance().getAllShelves();
        if(list == null){
            return;
        }
        if(bookShelfDialog != null){
            bookShelfDialog.setBooks(bookJiaTv.getText().toString(), list);
            bookShelfDialog.showBooks();
        }
    }

    private void showImageSourcePopup(){
        imagePickerPopup = new BottomRecPopupWindow(activity, "添加图片");
        ArrayList<String> items = new ArrayList<>();
        items.add("相机");
        items.add("相册");
        imagePickerPopup.setItems(items);
        imagePickerPopup.getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                imagePickerPopup.dismiss();
                // Positions follow the order of items: 0 is the camera, 1 is the gallery.
                if(position == 0){
                    openCamera(activity);
                }else if(position == 1){
                    openGallery(activity);
                }

            }
        });
    }

    /**
     * Both pickers return under PictureConfig.CHOOSE_REQUEST. Compression is enabled because
     * onActivityResult uploads only a compressed result. Cropping is fixed at 5:7 with a frame the
     * user cannot drag.
     */
    public void openCamera(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(20)
                .enableCrop(true)// 是否裁剪
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .showCropFrame(true)//是否显示裁剪框
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .withAspectRatio(5, 7)// 设置裁剪比例
                .loadImageEngine(ImageLoaderUtils.getImageEngine()) // Extend engine
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Single-selection gallery mode, matching onActivityResult's check for exactly one returned
     * item.
     */
    public void openGallery(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .isCamera(false)
                .enableCrop(true)// 是否裁剪
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .showCropFrame(true)//是否显示裁剪框
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .withAspectRatio(5, 7)// 设置裁剪比例
                .selectionMode(PictureConfig.SINGLE)
                .minimumCompressSize(20)
                .previewEggs(true)
                .previewImage(false)
                .loadImageEngine(ImageLoaderUtils.getImageEngine()) // Extend engine
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Routes all bound clicks. The keyboard is hidden before the fast-click check, so even a
     * dropped repeat click hides it.
     */
    @OnClick({R2.id.bookae_click_bookimg, R2.id.title_bar_back, R2.id.bookae_tv_bookrach,
            R2.id.bookae_tv_publishtime, R2.id.bookae_tv_save})
    public void onViewClicked(View view) {
        KeyboardUtils.hideKeyboard(activity, saveTv);
        if(ClickUtils.isFastClick()){
            return;
        }
        if(view.getId() == R.id.bookae_click_bookimg){
            // The popup opens here only on API M and above, when checkPermissions with request
            // code 16 reports success. A later grant reaching onRequestPermissionsResult with code
            // 16 opens it there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //先判断是否被允许
                if (PermissionUtils.checkPermissions(this, PermissionUtils.CAMERA_PERMISSIONS, 16)) {
                    if(imagePickerPopup != null){
                        imagePickerPopup.toggle(activity, bookIv);
                    }
                }
            }
        }else if(view.getId() == R.id.title_bar_back){
            finish();
        }else if(view.getId() == R.id.bookae_tv_bookrach){
            showBookShelfPicker();
        }else if(view.getId() == R.id.bookae_tv_publishtime){
            BasePickerView picker = publishDatePicker;
            if(picker != null){
                picker.show(view);
            }
        }else if(view.getId() == R.id.bookae_tv_save){
            saveBook();
        }

    }

    /**
     * The checks run in this order and the first failure shows a toast and returns: name, author,
     * cover URL, total pages present, total not 0, then current page not above total. An empty
     * current page becomes "0". For example, a total of 300 and a current page of 350 fails the
     * last check.
     */
    private void saveBook(){
        if(StringUtils.isEmpty(bookNameEdt.getText().toString())){
            showToastMessage("请填写书名");
            return;
        }
        if(StringUtils.isEmpty(authorNameEdt.getText().toString())){
            showToastMessage("请填写作者名");
            return;
        }
        if(StringUtils.isEmpty(coverUrl)){
            showToastMessage("请设置图书封面图");
            return;
        }
        totalPages = bookPageAllEdt.getText().toString();
        if(StringUtils.isEmpty(totalPages)){
            showToastMessage("请填写图书总页码");
            return;
        }
        if (Integer.parseInt(totalPages) == 0) {
            showToastMessage("图书总页码不能为0");
            return;
        }
        currentPage = bookPageCurEdt.getText().toString();
        if(StringUtils.isEmpty(currentPage)){
            currentPage = "0";
        }

        readPercent = "0.0";
        readPercent = "0";
        readProgressValue = "0";

        if (Integer.parseInt(currentPage) > Integer.parseInt(totalPages)) {
            showToastMessage("当前页码输入有误");
            return;
        }
        saveBookInfo(coverUrl, isEdit);
    }

    private void fillFromScanBook(){
        if(scanBook == null){
            return;
        }
        // A scanned cover URL is taken as already hosted, so saving needs no upload in this flow.
        coverUrl = scanBook.getImage();
        Glide.with(activity).load(coverUrl)
                .placeholder(R.drawable.img_book_empty)
                .into(bookIv);
        bookNameEdt.setText(scanBook.getTitle());
        authorNameEdt.setText(scanBook.getAuthor());
        bookPubEdt.setText(scanBook.getPublisher());
        timePubTv.setText(scanBook.getPubdate());
        // Total pages are copied only when the scan gives a positive integer; a non-numeric page
        // string throws inside the try and leaves the field empty.
        try {
            if(!StringUtils.isEmpty(scanBook.getPage()) &&
                    Integer.parseInt(scanBook.getPage()) > 0){
                bookPageAllEdt.setText(scanBook.getPage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads every stored value into the form, including hidden ones (read state, book type,
     * progress type) that saveBookInfo writes back unchanged.
     */
    private void fillFromBookInfo(){
        if(editBookInfo == null){
            return;
        }
        coverUrl = editBookInfo.getCoverUrl();
        readState = editBookInfo.getReadState();
        bookType = "" + editBookInfo.getBookType();
        progressType = "" + editBookInfo.getProgressType();
        Glide.with(activity).load(coverUrl)
                .placeholder(R.drawable.img_book_empty)
                .into(bookIv);
        bookNameEdt.setText(editBookInfo.getBookName());
        authorNameEdt.setText(editBookInfo.getAuthor());
        bookPubEdt.setText(editBookInfo.getPublisher());
        timePubTv.setText(editBookInfo.getPublishDate());
        bookPageAllEdt.setText(String.valueOf(editBookInfo.getTotalPages()));
        // A current page of 0 leaves the field empty, and saveBook turns empty back into "0".
        if(editBookInfo.getCurrentPage() > 0){
            bookPageCurEdt.setText(String.valueOf(editBookInfo.getCurrentPage()));
        }
        // The shelf id is kept even when getShelfById returns null; only the shown name is
        // skipped.
        if(editBookInfo.getBookShelfId() > 0){
            bookShelfId = String.valueOf(editBookInfo.getBookShelfId());
            BookShelfBean bean = BookShelfManager.getInstance().getShelfById(editBookInfo.getBookShelfId());
            if(bean != null){
                bookJiaTv.setText(bean.getName());
            }
        }
    }

    // 添加数量受限时提示开通会员或登录
    private void showVipDialog(){
        // Only a click on dialog_draw_tv acts: a logged-in user is routed to the pay screen,
        // anyone else to login.
        NewUserWealDialog dialog = new NewUserWealDialog(this);
        dialog.setActivity(activity);
        dialog.setContent(getResources().getString(R.string.readnote2_book_add_limit_tip));
        dialog.setClickListener(new NewUserWealDialog.OnWealClickListener() {
            @Override
            public void onWealClick(View view) {
                if(view.getId() == R.id.dialog_draw_tv){
                    if(UserInfoCache.getUserInfo().isUserLogin()){
                        new RouterHub().getPayRouter().openPay(activity);
                    }else{
                        new RouterHub().getLoginRouter().openLogin(activity);
                    }
                }
            }
        });
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_book_ae;
    }

    /**
     * The selectable range runs from 1 Jan 1900 to today. An empty date field starts the wheel 20
     * years before today. A three-part text is parsed as year, month and day, with 1 subtracted
     * from the month because Calendar months are 0-based, so "2010-06-15" becomes (2010, 5, 15).
     */
    private void showPublishDatePicker(){
        Calendar nowCal = Calendar.getInstance();
        int y = nowCal.get(Calendar.YEAR);
        int mon = nowCal.get(Calendar.MONTH);
        int day = nowCal.get(Calendar.DAY_OF_MONTH);

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        endDate.set(y, mon, day);

        Calendar selectedDate;
        if(StringUtils.isEmpty(timePubTv.getText().toString())){
            selectedDate = Calendar.getInstance();
            selectedDate.set(y - 20, mon, day);
        }else{
            String publishTime = timePubTv.getText().toString().trim();
            selectedDate = Calendar.getInstance();
            if(publishTime.split("-").length > 2){
                selectedDate.set(Integer.parseInt(publishTime.split("-")[0]),
                        Integer.parseInt(publishTime.split("-")[1]) -1,
                        Integer.parseInt(publishTime.split("-")[2]));
            }else {
                selectedDate.set(Integer.parseInt(publishTime.split("-")[0]),
                        Integer.parseInt(publishTime.split("-")[1]) -1,
                        0);
            }
        }
        // The chosen date is written back as yyyy-MM-dd, the three-part form this method parses.
        publishDatePicker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String dateStr = sdf.format(date);
                timePubTv.setText(dateStr);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.0f)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isDialog(true)
                .setSubmitColor(ContextCompat.getColor(this, R.color.c_148e8e))
                .setCancelColor(ContextCompat.getColor(this, R.color.c_148e8e))
                .build();

        // Stretches the dialog content to full width and anchors the dialog window at the bottom
        // of the screen.
        Dialog dia = publishDatePicker.getDialog();
        if(dia != null){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            publishDatePicker.getDialogContainerLayout().setLayoutParams(params);
            Window window = dia.getWindow();
            if(window != null){
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                window.setDimAmount(0.1f);//背景透明度
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every request code.
        if(resultCode != Activity.RESULT_OK){
            return;
        }
        switch (requestCode){
            case 3:
                if(data != null){
                    BookShelfBean shelfBean = (BookShelfBean) data.getSerializableExtra("bookJia");
                    if(shelfBean != null){
                        // An empty name keeps the current label, but the shelf id is replaced
                        // either way.
                        if(!StringUtils.isEmpty(shelfBean.getName())){
                            bookJiaTv.setText(shelfBean.getName());
                        }
                        bookShelfId = "" + shelfBean.getId();
                    }
                }
                break;
            case PictureConfig.CHOOSE_REQUEST://图片选择返回
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Uploads only when exactly one item came back and it was compressed, because the
                // upload uses its compress path.
                if (selectList != null && selectList.size() == 1 && selectList.get(0).isCompressed()) {
                    //在这里进行上传
                    if (!isNetworkConnected(activity)) {
                        ToastUtils.showToast(activity, "亲，您的网络出问题了");
                        return;
                    }
                    uploadBookCover(selectList.get(0).getCompressPath());
                }
                break;
            case 4:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 16:
                // Code 16 matches the cover-click permission check, and only the first grant
                // result is examined.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(imagePickerPopup != null){
                        imagePickerPopup.toggle(activity, bookIv);
                    }
                }
                break;
        }
    }

    /**
     * 保存书籍信息
     * @param coverUrl 图书封面地址（网络地址）
     */
    private void saveBookInfo(String coverUrl, boolean isEdit) {
        // The shelf-full limit applies to guests and non-VIP users, and only when adding a new
        // book.
        if (!UserInfoCache.getUserInfo().isUserLogin() || !UserInfoCache.getUserInfo().isVip()) {
            // 非编辑模式，书架满时才进行VIP判断
            if (!isEdit && BookInfoManager.getInstance().isShelfFull()) {
                showVipDialog();
                return;
            }
        }
        // An edit starts from the stored book, so the fields this form does not show are kept.
        BookInfoBean bookInfo = isEdit ? editBookInfo : new BookInfoBean();
        bookInfo.setAuthor(authorNameEdt.getText().toString());
        bookInfo.setCoverUrl(coverUrl);
        // The default description is set only for new books, so an edit keeps the stored one.
        if (!isEdit) {
            bookInfo.setBookDes("暂无信息");
        }
        if (scanBook != null) {
            bookInfo.setIsbn(scanBook.getIsbn());
            bookInfo.setPrice(scanBook.getPrice());
            bookInfo.setTranslator(scanBook.getTranslator());
        }
        bookInfo.setBookName(bookNameEdt.getText().toString());
        bookInfo.setBookType(Integer.parseInt(bookType));
        bookInfo.setCurrentPage(Integer.parseInt(currentPage));
        bookInfo.setPublisher(bookPubEdt.getText().toString());
        bookInfo.setPublishDate(timePubTv.getText().toString());
        bookInfo.setReadState(readState);
        bookInfo.setTotalPages(Integer.parseInt(totalPages));
        bookInfo.setProgressType(Integer.parseInt(progressType));
        bookInfo.setBookShelfId(Long.parseLong(bookShelfId));
        // One timestamp gives both the update and read dates, and for a new book also its id and
        // create date, so all of these match.
        long ct = System.currentTimeMillis();
        bookInfo.setUpdateDate(DateUtils.getInstance().formatDateTime(ct));
        bookInfo.setReadDate(DateUtils.getInstance().formatDateTime(ct));
        //更新书架封面
        long shelfID = Long.parseLong(bookShelfId);
        if(shelfID > 0){
            boolean k = BookShelfManager.getInstance().updateShelfCover(shelfID, coverUrl);
            if(k){
                String s = "" + k;
            }
        }
        if (isEdit){
            // The id is set from editBookInfo again before saveBook, so the update targets the
            // stored record.
            bookInfo.setId(editBookInfo.getId());
            BookInfoManager.getInstance().saveBook(bookInfo);

            BookInfoItem bookItem = new BookInfoItem();
            // The edit path posts type 2 and the insert path type 0 with the same book object.
            bookItem.type = 2;
            bookItem.book = bookInfo;
            EventBus.getDefault().post(bookItem);

            setResult(Activity.RESULT_OK);
            finish();
        }
        else{

            // A new book's id is the current time in milliseconds.
            bookInfo.setId(ct);
            bookInfo.setCreateDate(DateUtils.getInstance().formatDateTime(ct));

            // When insertBook returns false, a toast is shown and the screen stays open, with no
            // events posted.
            boolean isInsert = BookInfoManager.getInstance().insertBook(bookInfo);
            if(isInsert){
                AddOrDelBookBean bookBean = new AddOrDelBookBean();
                bookBean.setReadStatus("" + readState);
                EventBus.getDefault().post(bookBean);
                EventBus.getDefault().post("书架刷新");

                BookInfoItem bookItem = new BookInfoItem();
                bookItem.type = 0;
                bookItem.book = bookInfo;
                EventBus.getDefault().post(bookItem);
                setResult(Activity.RESULT_OK);
                finish();
            }else{
                showToastMessage("该书已添加");
            }
        }
    }

    /**
     * Created on the first showProgressTip call and reused afterwards.
     */
    private HourInputDialog tipDialog;

    /**
     * A click on R.id.OkTv stores false under "showProgressDialog". Every click handled by this
     * listener then reopens the keyboard on the given field.
     */
    private void showProgressTip(final EditText editText){
        if(tipDialog == null){
            tipDialog = new HourInputDialog(activity, "温馨提示", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(v.getId() == R.id.OkTv){
                        SpUtils.getUserPrefs(activity).edit()
                                .putBoolean("showProgressDialog", false).apply();
                    }
                    KeyboardUtils.showKeyboard(activity, editText);
                }
            });
            tipDialog.showDesc("输入“纸质书”或“电子书”的进度信息时，另一个图书类型的进度信息系统会自动换算。");
            tipDialog.setOkText("确定");
            tipDialog.setCancelText("不再提示");
        }
        tipDialog.show();
    }

}
