/*
 * Edits one book excerpt note: an excerpt field, a notes field that can hold pictures and
 * recognised text, a page or percentage mark and a catalogue. initView reads the note and book ids
 * from the intent, loads the stored note when the id is non-zero, and wires the picture and
 * catalogue pickers. Picker, OCR camera and catalogue screens answer through onActivityResult by
 * request code, and camera permission grants resume through onRequestPermissionsResult. Pictures
 * live in the notes text as img tags that showImages draws over. Saving checks the mark, stores
 * the note, refreshes the book's dates, posts EventBus events and finishes.
 */
package com.bratenor.readnote2.ui.activity.book;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.session.cache.UserInfoCache;
import app.router.RouterHub;
import module.readnote.core.R;
import module.readnote.core.R2;
import app.book.db.BookInfoManager;
import app.book.db.ReadStatusManager;
import app.book.db.RecordNoteManager;
import app.model.RecordNoteItem;
import lib.common.core.util.ActivityHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.RecordNoteBean;
import com.bratenor.readnote2.net.base.dialog.LoadingDialog;
import com.bratenor.readnote2.ui.activity.book.ocr.OcrRecognizer;
import com.bratenor.readnote2.ui.activity.book.note.CatalogueActivity;
import com.bratenor.readnote2.ui.activity.book.ocr.PhotoFileHelper;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.dialog.HourInputDialog;
import com.bratenor.readnote2.ui.view.dialog.NewUserWealDialog;
import com.bratenor.readnote2.ui.view.listener.OnItemClickListener;
import com.bratenor.readnote2.ui.view.popup.BottomRecPopupWindow;
import com.bratenor.readnote2.utils.DateUtils;
import com.bratenor.readnote2.utils.ImageLoaderUtils;
import com.bratenor.readnote2.utils.ClickUtils;
import com.bratenor.readnote2.utils.KeyboardUtils;
import com.bratenor.readnote2.utils.PermissionUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;
import com.bratenor.readnote2.utils.StringUtils;
import com.bratenor.readnote2.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 写书摘界面
 */
public class EditBookZhaiActivity extends ReadNoteBaseActivity {

    @BindView(R2.id.tvAddPIc)
    TextView tvAddPIc;
    @BindView(R2.id.bookJiEdt)
    EditText bookJiEdt;
    @BindView(R2.id.bookZhaiEdt)
    EditText bookZhaiEdt;
    @BindView(R2.id.infoLl)
    LinearLayout infoLl;
    @BindView(R2.id.title_bar_name)
    TextView titleBarName;
    @BindView(R2.id.tvCamera)
    TextView tvCamera;
    /**
     * Holds a page number or a percentage, depending on progressType.
     */
    @BindView(R2.id.noteedit_et_page)
    EditText pageEt;

    private HourInputDialog exitDialog;
    /**
     * Written by the click listener in initImageSpanListener with the bounds of the last ImageSpan
     * it scanned.
     */
    private int spanStart;
    private int spanEnd;
    /**
     * Tag under which OkGo requests are cancelled in onDestroy.
     */
    private String tag = EditBookZhaiActivity.class.getSimpleName();
    /**
     * Built in initImagePopup, so it must exist before the picture button or permission result 16
     * toggles it.
     */
    private BottomRecPopupWindow imagePopup;
    /**
     * catalogId changes in loadNote and when the catalogue picker returns on request code 0; both
     * ids go into the saved note.
     */
    private long bookId = 0, catalogId = 0;
    private String cataName = "";
    /**
     * Snapshot of the notes text taken after loadNote, empty for a new note; the back paths
     * compare the field against it before deciding whether to ask.
     */
    private String originalExperience = "";

    private long noteId = 0;   //如果不为0，是其他界面传送过来进行修改的
    private Bitmap bitmap;
    private boolean saved = false;
    /**
     * Stays "0" when the page field is empty at save time.
     */
    String page = "0";//读到哪
    private SharedPreferences prefs;//记录图片

    /**
     * Upper limit for the page mark when progressType is 0; taken from the stored book, or from
     * the intent when no book is found.
     */
    private int totalPages = 0;
    private int progressType = 0;

    private String originalExcerpt = "";


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, so a refusal or an empty result does nothing.
        if (grantResults.length == 0 || grantResults[0] != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Code 16 comes from the picture button and 4096 from the OCR camera button, so a grant
        // resumes the action that asked for it.
        if (requestCode == 16) {
            imagePopup.toggle(activity, pageEt);
        } else if (requestCode == 4096) {
            startOcrCamera();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_edt_book_zhai;
    }

    /**
     * Fills the fields from the stored note, then snapshots both texts so the unsaved-changes
     * check starts from the loaded state.
     */
    private void loadNote() {
        LoadingDialog.showLoading(activity);
        RecordNoteBean noteBean = RecordNoteManager.getInstance().getNoteById(noteId);
        if (noteBean != null) {
            pageEt.setText(noteBean.getPage());
            catalogId = noteBean.getCatalogId();
            if (catalogId > 0) {
                cataName = noteBean.getCataName();
            }
            // The excerpt is trimmed before display, so originalExcerpt holds the trimmed text.
            bookJiEdt.setText(noteBean.getExcerpt().trim());
            bookZhaiEdt.setText(noteBean.getExperience());
            // Runs after the notes text is set so stored img tags show as pictures; spans do not
            // change toString, so the snapshot below still holds the raw tags.
            showImages();
            originalExcerpt = bookJiEdt.getText().toString();
            originalExperience = bookZhaiEdt.getText().toString();
            bookZhaiEdt.setSelection(bookZhaiEdt.getText().toString().length());
            LoadingDialog.dismissLoading();
        }
    }

    /**
     * Sets up the OCR SDK token; a failure shows the SDK's message as a toast, and the success
     * callback only reads the token.
     */
    private void initOcr() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象
                String token = result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败
                error.printStackTrace();
                ToastUtils.showToast(activity, error.getMessage());
            }
        }, getApplicationContext());
    }

    private void initImageSpanListener() {
        bookZhaiEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable spannableString = bookZhaiEdt.getText();
                ImageSpan[] imageSpans = spannableString.getSpans(0, spannableString.length(), ImageSpan.class);
                int cursorIndex = bookZhaiEdt.getSelectionStart();

                for (ImageSpan span : imageSpans) {
                    //一个Span的起始位置
                    spanStart = spannableString.getSpanStart(span);
                    //获取spanEnd的位置
                    spanEnd = spannableString.getSpanEnd(span);
                    if (cursorIndex >= spanStart) {
                        if (cursorIndex <= spanEnd) {
                        }
                    }
                }
            }

        });
    }

    /**
     * Row 0 opens the camera picker and row 1 the gallery; both return on request code 188, and
     * the popup is dismissed after either tap.
     */
    private void initImagePopup() {
        imagePopup = new BottomRecPopupWindow(this, "添加图片");
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add("相机");
        imageList.add("相册");

        imagePopup.setItems(imageList);

        imagePopup.getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    openCameraPicker(activity);
                } else if (position == 1) {
                    openGalleryPicker(activity);
                }
                imagePopup.dismiss();
            }
        });
    }

    /**
     * Opens the OCR camera, which writes the photo to PhotoFileHelper's file; onActivityResult
     * later recognises the same path.
     */
    private void startOcrCamera() {

        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("outputFilePath",
                PhotoFileHelper.getPicFile(getApplication()).getAbsolutePath());
        intent.putExtra("contentType",
                "general");

        intent.putExtra("flag",
                true);

        // Request code 108 is not 0, 105 or 188, so its result takes the recognition branch of
        // onActivityResult.
        startActivityForResult(intent, 108);
        // The use is recorded as soon as the camera is launched, whether or not a photo comes
        // back.
        ReadStatusManager.getInstance().recordOcrUse();

    }

    /**
     * Shown when OCR use is limited and the user is not a logged-in VIP.
     */
    private void showOcrLimitDialog() {
        NewUserWealDialog wealDialog = new NewUserWealDialog(this);

        wealDialog.setActivity(activity);

        String message1 = getResources().getString(R.string.readnote2_book_ocr_limit_tip);
        wealDialog.setContent(message1);

        wealDialog.setClickListener(new NewUserWealDialog.OnWealClickListener() {
            @Override
            public void onWealClick(View view) {

                int id = view.getId();
                // The draw button opens payment for a logged-in user and login otherwise; other
                // clicks in the dialog do nothing here.
                if (id == R.id.dialog_draw_tv) {
                    if (UserInfoCache.getUserInfo().isUserLogin()) {
                        new RouterHub().getPayRouter().openPay(appContext);
                    } else {
                        new RouterHub().getLoginRouter().openLogin(appContext);
                    }
                }
            }
        });
        wealDialog.show();
    }

    @Override
    public void initView() {
        titleBarName.setText("写书摘");
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        ActivityHelper.init(activity);

        loadUserInfo();
        initOcr();

        // A missing "id" extra gives 0, which means a new note; any other value edits that stored
        // note.
        noteId = getIntent().getLongExtra("id", 0);
        bookId = getIntent().getLongExtra("bookId", 0);

        // The intent extras are used only when no stored book has this bookId.
        BookInfoBean bookinfo = BookInfoManager.getInstance().getBookById(bookId);
        if (bookinfo != null) {
            progressType = bookinfo.getProgressType();
            totalPages = bookinfo.getTotalPages();
        } else {
            progressType = getIntent().getIntExtra("progress_type", 0);
            totalPages = getIntent().getIntExtra("totalPage", 0);
        }

        exitDialog = new HourInputDialog(this, "您有内容未保存，确定要退出吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Only the OkTv button finishes; any other button leaves this activity running.
                if (id == R.id.OkTv) {
                    finish();
                }
            }
        });
        //打开页面后有键盘，需要特殊指定
        bookZhaiEdt.setFocusableInTouchMode(true);
        bookZhaiEdt.setFocusable(true);
        bookZhaiEdt.requestFocus();


        initImagePopup();
        initImageSpanListener();

        // Editing hides the keyboard and clears focus from both texts, with infoLl able to take
        // focus instead; a new note shows the keyboard on the notes field focused above.
        if (noteId != 0) {  //编辑笔记
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            infoLl.setFocusableInTouchMode(true);

            bookJiEdt.clearFocus();
            bookZhaiEdt.clearFocus();
            loadNote();
        } else {  //新增笔记
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // Type 1 means a percentage, so decimals are allowed. Saving then compares the value
        // against 100.
        if (progressType == 1) {
            pageEt.setHint("填写百分比");
            pageEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        pageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //限制输入的小数点的位数
                if (s.toString().contains(".")) {
                    // A leading point becomes "0."; more than two digits after the point are cut.
                    // Example: "12.345" gives ".345", length 4 > 3, so the text becomes "12.34".
                    // The check looks at the text, so it applies for any progress type.
                    if (s.toString().startsWith(".")) {
                        pageEt.setText("0.");
                    }
                    if (s.toString().substring(s.toString().indexOf(".")).length() > 3) {
                        showToastMessage("只能输入小数点后两位");
                        pageEt.setText(s.toString().substring(0, s.toString().indexOf(".") + 3));
                    }
                    // Keeps the cursor at the end after either rewrite.
                    pageEt.setSelection(pageEt.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pageEt.clearFocus();
        // Preferences file holding the image_count counter raised after each recognition.
        prefs = getSharedPreferences("show_tag", MODE_PRIVATE);

        // The picture popup opens once the camera may be used; request 16 opens it after the grant.
        tvAddPIc.setOnClickListener(v -> {
            if (PermissionUtils.checkPermissions(this, PermissionUtils.CAMERA_PERMISSIONS, 16)) {
                imagePopup.toggle(activity, pageEt);
            }
        });
        // The catalogue picker answers on request code 0.
        TextView catalogueTv = findViewById(R.id.noteedit_tv_catalogue);
        // Runs after loadNote, so an edited note shows its stored catalogue name; a new note shows
        // an empty name until the picker returns.
        catalogueTv.setText(cataName);
        catalogueTv.setOnClickListener(v -> startActivityForResult(new Intent(activity, CatalogueActivity.class).putExtra("fromnote", true), 0));
    }

    /**
     * Captures the file path inside an img tag written exactly as insertImage writes it; other
     * spacing or quoting is not matched and stays plain text.
     */
    private static final Pattern IMAGE_TAG = Pattern.compile("<img src=\"([^\"]*)\"/>");

    /** A picture is kept in the text as an img tag and shown over it, at most half the screen wide. */
    private void showImages() {
        Editable text = bookZhaiEdt.getText();
        // Old spans are removed first so repeated calls do not stack pictures over the same tag.
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            text.removeSpan(span);
        }
        // Example: a 1080-pixel-wide screen gives maxWidth 540; a 1200 by 900 picture becomes 540
        // wide and 900 * 540 / 1200 = 405 high, keeping its aspect ratio, while narrower pictures
        // keep their size.
        int maxWidth = getResources().getDisplayMetrics().widthPixels / 2;
        Matcher matcher = IMAGE_TAG.matcher(text);
        while (matcher.find()) {
            Bitmap picture = BitmapFactory.decodeFile(matcher.group(1));
            // A path that cannot be decoded leaves its tag visible as text.
            if (picture != null) {
                if (picture.getWidth() > maxWidth) {
                    picture = Bitmap.createScaledBitmap(picture, maxWidth, picture.getHeight() * maxWidth / picture.getWidth(), true);
                }
                // The span covers the whole tag, so the picture hides its text on screen while
                // getText().toString() and the saved note still hold the tag.
                text.setSpan(new ImageSpan(this, picture), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Only the first picked item is used, and an empty list changes nothing. The path prefers the
     * compressed file, then the cropped one, then the original.
     */
    private void insertImage(List<LocalMedia> media) {
        if (media.isEmpty()) {
            return;
        }
        LocalMedia picked = media.get(0);
        String path = picked.isCompressed() ? picked.getCompressPath() : picked.isCut() ? picked.getCutPath() : picked.getPath();
        // getSelectionStart is -1 when the field has no cursor; max turns that into 0, so the tag
        // goes at the start, otherwise at the cursor. showImages then redraws every tag.
        bookZhaiEdt.getText().insert(Math.max(0, bookZhaiEdt.getSelectionStart()), "<img src=\"" + path + "\"/>");
        showImages();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Code 0 carries the chosen catalogue and 188 a picked picture. Any other code except 105,
        // with data, is treated as a photo to recognise.
        if (requestCode == 188) {
            insertImage(PictureSelector.obtainMultipleResult(data));
        } else if (requestCode != 0) {
            // 除105外，其余请求码带回的数据都做文字识别
            if (requestCode != 105 && data != null) {
                LoadingDialog.showLoading(activity);

                // A missing language means general recognition in CHN_ENG; exactly "CHN_ENG" means
                // accurate recognition, which takes no language; any other value goes to general
                // recognition with that language.
                String lanageType = data.getStringExtra("lanageType");
                if (StringUtils.isEmpty(lanageType) ||
                        !"CHN_ENG".equals(lanageType)) {
                    if (StringUtils.isEmpty(lanageType)) {
                        lanageType = "CHN_ENG";
                    }

                    OcrRecognizer.recognizeGeneral(this,
                            PhotoFileHelper.getPicFile(getApplicationContext()).getAbsolutePath(),
                            lanageType, new OcrRecognizer.OcrCallback() {
                                @Override
                                public void onResult(String str) {

                                    // A successful recognition raises image_count, appends the
                                    // text to the end of the notes field and moves the cursor
                                    // after it.
                                    int im_count = prefs.getInt("image_count", 1);
                                    prefs.edit().putInt("image_count", im_count + 1).apply();


                                    String whereComeFrom = "====含位置信息" + bookZhaiEdt.getText().toString();

                                    LoadingDialog.dismissLoading();
                                    bookZhaiEdt.append(str);
                                    bookZhaiEdt.setSelection(bookZhaiEdt.getText().toString().length());

                                }

                                @Override
                                public void onError(String message) {
                                    LoadingDialog.dismissLoading();
                                    ToastUtils.showToast(activity, message);
                                }
                            });
                } else {

                    OcrRecognizer.recognizeAccurate(this,
                            PhotoFileHelper.getPicFile(getApplicationContext()).getAbsolutePath(),
                            new OcrRecognizer.OcrCallback() {
                                @Override
                                public void onResult(String str) {

                                    // Same handling as the general branch.
                                    int im_count = prefs.getInt("image_count", 0);
                                    prefs.edit().putInt("image_count", im_count + 1).apply();

                                    String whereComeFrom = "====含位置信息高精度版" + bookZhaiEdt.getText().toString();
                                    LoadingDialog.dismissLoading();

                                    bookZhaiEdt.append(str);
                                    bookZhaiEdt.setSelection(bookZhaiEdt.getText().toString().length());

                                }

                                @Override
                                public void onError(String message) {
                                    LoadingDialog.dismissLoading();
                                    ToastUtils.showToast(activity, message);
                                }
                            });
                }
            }
        } else {
            // The picked catalogue replaces the current name and id on screen; they reach storage
            // only when the note is saved.
            cataName = data.getStringExtra("catalogueName");
            catalogId = data.getIntExtra("catalogueId", 0);
            ((TextView) findViewById(R.id.noteedit_tv_catalogue)).setText(cataName);
        }

    }


    @Override
    public void onBackPressed() {
        // Only the two text fields are compared, so a changed page mark or catalogue alone
        // finishes without asking.
        if (originalExperience.equals(bookZhaiEdt.getText().toString()) &&
                originalExcerpt.equals(bookJiEdt.getText().toString())) {
            finish();
        } else {
            if (exitDialog != null) {
                exitDialog.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels this screen's OkGo requests and releases the OCR SDK; any exception is printed
        // and swallowed so teardown continues.
        try {
            OkGo.getInstance().cancelTag(tag);
            if (OCR.getInstance(this) != null) {
                OCR.getInstance(this).release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @OnClick({R2.id.title_bar_back, R2.id.save1Iv, R2.id.tvCamera})
    public void onViewClicked(View view) {
        // Fast repeated taps are dropped before anything else, and the keyboard is hidden for
        // every button.
        if (ClickUtils.isFastClick()) return;  //防止表屡次点击，只允许一次点击事件

        KeyboardUtils.hideKeyboard(activity, bookZhaiEdt);

        int id = view.getId();
        if (id == R.id.tvCamera) {

            // Once OCR use is limited, only a logged-in VIP reaches the camera and everyone else
            // sees the limit dialog; both paths return here.
            if (ReadStatusManager.getInstance().isOcrLimited()) {
                if (UserInfoCache.getUserInfo().isUserLogin() && UserInfoCache.getUserInfo().isVip()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // With permission already granted the camera starts now; otherwise result
                        // 4096 starts it from onRequestPermissionsResult.
                        if (PermissionUtils.checkPermissions(this, PermissionUtils.CAMERA_PERMISSIONS, 4096)) {
                            startOcrCamera();
                        }
                    }
                } else {
                    showOcrLimitDialog();
                }

                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionUtils.checkPermissions(this, PermissionUtils.CAMERA_PERMISSIONS, 4096)) {
                    startOcrCamera();
                }
            }
        } else if (id == R.id.title_bar_back) {
            if (originalExperience.equals(bookZhaiEdt.getText().toString()) &&
                    originalExcerpt.equals(bookJiEdt.getText().toString())) {
                finish();
            } else {
                if (exitDialog != null) {
                    exitDialog.show();
                }
            }
        } else if (id == R.id.save1Iv) {
            if (!saved) {
                // The notes text must be non-empty. An empty page mark passes; a filled one must
                // be at most 100 for percentages or totalPages otherwise. Example: totalPages 300
                // and mark "320" gives 320 <= 300 false, so a toast shows and nothing is saved.
                if (StringUtils.isEmpty(bookZhaiEdt.getText().toString())) {
                    ToastUtils.showToastLong(activity, "书摘内容不能为空");
                    return;
                } else if (pageEt.getText().length() > 0 &&
                        !(Double.parseDouble(pageEt.getText().toString()) <= (progressType == 1 ? 100 : totalPages))) {
                    if (progressType == 0) {
                        showToastMessage("页码标记 不能超过总页码" + totalPages);
                    } else {
                        showToastMessage("百分比标记不能超过100%");
                    }
                    return;
                }
                saveNote(bookZhaiEdt.getText().toString());
            }
        }
    }

    /**
     * An empty page field leaves page at "0". A new note gets the current time in milliseconds as
     * its id.
     */
    private void saveNote(String message) {
        if (!StringUtils.isEmpty(pageEt.getText().toString())) {
            page = pageEt.getText().toString();
        }

        // An edit starts from the stored note, so its catalogue and creation date are kept.
        RecordNoteBean recordNoteBean = noteId != 0 ? RecordNoteManager.getInstance().getNoteById(noteId) : new RecordNoteBean();
        if (noteId != 0) {
            recordNoteBean.setId(noteId);
        } else {
            recordNoteBean.setId(System.currentTimeMillis());
        }
        recordNoteBean.setBookId(bookId);
        recordNoteBean.setExperience(message);
        recordNoteBean.setCataName(cataName);
        recordNoteBean.setCatalogId(catalogId);
        recordNoteBean.setExcerpt(bookJiEdt.getText().toString());
        recordNoteBean.setPage(page);
        String now = DateUtils.getInstance().formatTimestamp(System.currentTimeMillis() + "");
        // createDate is set for a new note or a stored note lacking one, while updateDate is set
        // to now on every save.
        if (noteId == 0 || StringUtils.isEmpty(recordNoteBean.getCreateDate())) {
            recordNoteBean.setCreateDate(now);
        }
        recordNoteBean.setUpdateDate(now);

        RecordNoteManager.getInstance().saveNote(recordNoteBean);
        // After the note is stored, the book's read and update dates are refreshed, then
        // "refreshNote" and a RecordNoteItem are posted: type 2 for an edit, 0 for a new note.
        BookInfoManager.getInstance().updateReadDate(bookId);// 刷新阅读日期
        BookInfoManager.getInstance().updateUpdateDate(bookId);// 刷新更新日期
        EventBus.getDefault().post("refreshNote");
        RecordNoteItem item = new RecordNoteItem();
        item.type = (noteId != 0) ? 2 : 0;
        EventBus.getDefault().post(item);

        // RESULT_OK tells the caller that a note was saved.
        setResult(RESULT_OK);
        finish();

    }

    /**
     * Both pickers return with request code 188.
     */
    private void openCameraPicker(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(true)
                .freeStyleCropEnabled(true)//裁剪框否拖动
                .showCropFrame(true)  //是否显示裁剪框
                .rotateEnabled(true)  //旋转
                .scaleEnabled(true)  //裁剪时是否可以放大缩小图片
                .loadImageEngine(ImageLoaderUtils.getImageEngine())
                .forResult(188);
    }

    /**
     * Single selection through selectionMode(1), which matches insertImage reading only the first
     * item, with no camera tile; crop and compression match the camera picker.
     */
    private void openGalleryPicker(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .isCamera(false)
                .enableCrop(true)            //裁剪
                .freeStyleCropEnabled(true)  //自由裁剪框
                .showCropFrame(true)         //是否显示裁剪框
                .rotateEnabled(true)         //旋转
                .scaleEnabled(true)          //裁剪时是否可以放大缩小图片
                .selectionMode(1)
                .minimumCompressSize(100)
                .previewEggs(true)
                .loadImageEngine(ImageLoaderUtils.getImageEngine())
                .forResult(188);
    }

}
