/*
 * Shows a one-field form that either creates a new bookshelf group or renames an existing one,
 * depending on the id passed in the launching intent. initView reads that id and an optional
 * current name. The save click then goes to saveNewBook or updateBook. Both validate the name,
 * write it through BookShelfManager, post EventBus events so other screens can refresh, and return
 * the result to the caller before finishing.
 */
package com.bratenor.readnote2.ui.activity.book;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.book.db.BookShelfManager;
import app.model.BookShelfItem;

import module.readnote.app.AppRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.bratenor.readnote2.db.bean.BookShelfBean;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.utils.ClickUtils;
import com.bratenor.readnote2.utils.DateUtils;
import com.bratenor.readnote2.utils.KeyboardUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;
import com.bratenor.readnote2.utils.StringUtils;
import com.bratenor.readnote2.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>Description  : 创建书架 分组.</p>
 */
public class AddNewBookShelfActivity extends ReadNoteBaseActivity {

    @BindView(4263)
    EditText bookJiaNameEdt;
    @BindView(5221)
    TextView titleTv;
    @BindView(5220)
    ImageView titleBarBack;
    @BindView(5014)
    TextView save;
    /**
     * 书架id.不为0表示重命名书架
     */
    private long bookId = 0L;

    @Override
    public int getLayoutId() {
        return AppRes.layout.readnote2_activity_creat_book_jia;
    }

    @Override
    public void initView() {
        StatusBarUtils.setTranslucentWindow(getWindow());
        StatusBarUtils.setStatusBar(this, -1);
        StatusBarUtils.setStatusBarDarkMode(this);
        StatusBarUtils.setLightStatusBar(true, this);
        titleTv.setText("创建书架");
        // A missing "id" extra yields 0, which selects create mode. Any non-zero id switches the
        // save button to renaming that shelf.
        bookId = getIntent().getLongExtra("id", 0);
        String name = getIntent().getStringExtra("name");
        // Only in rename mode is a name usually supplied. The text is prefilled and the cursor
        // placed after its last character, so a name of length 4 gets selection 4.
        if (!StringUtils.isEmpty(name)) {
            bookJiaNameEdt.setText(name);
            bookJiaNameEdt.setSelection(name.length());
        }
        bookJiaNameEdt.requestFocus();
    }

    @OnClick({5220, 5014})
    public void onViewClicked(View view) {
        // The keyboard is hidden on every click, including ones the fast-click guard below then
        // ignores.
        KeyboardUtils.hideKeyboard(activity, bookJiaNameEdt);
        // Clicks for which ClickUtils.isFastClick returns true are dropped, on top of the
        // listener's own debouncing.
        if (!ClickUtils.isFastClick()) {
            int viewId = view.getId();
            if(viewId == AppRes.id.title_bar_back) {
                finish();
            } else if(viewId == AppRes.id.save) {
                //保存
                if (bookId != 0L) {
                    //重命名书架
                    updateBook();
                } else {
                    //创建新书架
                    saveNewBook();
                }
            }
        }
    }

    /**
     * 创建新书架.
     */
    private void saveNewBook() {
        //保存
        if (TextUtils.isEmpty(bookJiaNameEdt.getText().toString())) {
            ToastUtils.showToast(this, "请输入名称");
            return;
        }
        BookShelfBean shelfBean = new BookShelfBean();
        // The current time in milliseconds serves as the new shelf's id. It is read separately
        // from now, so the id and the stored dates can differ by a few milliseconds.
        shelfBean.setId(System.currentTimeMillis());
        shelfBean.setName(bookJiaNameEdt.getText().toString());
        long now = System.currentTimeMillis();
        shelfBean.setCreateDate(DateUtils.getInstance().formatDateTime(now));
        shelfBean.setUpdateDate(DateUtils.getInstance().formatDateTime(now));
        // When saveShelf returns false, nothing is posted, no result is set and the activity stays
        // open, with no message shown.
        if (BookShelfManager.getInstance().saveShelf(shelfBean)) {
            //保存成功
            EventBus.getDefault().post("书架刷新");
            BookShelfItem item = new BookShelfItem();
            item.type = 0;
            item.shelf = shelfBean;
            EventBus.getDefault().post(item);
            setResult(RESULT_OK, new Intent().putExtra("bookJia", shelfBean));
            finish();
        }
    }

    /**
     * 重命名书架.
     */
    private void updateBook() {
        if (TextUtils.isEmpty(bookJiaNameEdt.getText().toString())) {
            ToastUtils.showToast(this, "请输入名称");
            return;
        }
        // renameShelf's outcome is not checked, so the event and the result below are sent
        // regardless.
        BookShelfManager.getInstance().renameShelf(bookId, bookJiaNameEdt.getText().toString());
        // The posted item carries only the id and the new name, with no dates set.
        BookShelfItem item = new BookShelfItem();
        item.type = 0;
        item.shelf = new BookShelfBean();
        item.shelf.setId(bookId);
        item.shelf.setName(bookJiaNameEdt.getText().toString());
        EventBus.getDefault().post(item);
        // Rename mode returns just the new name under a different extra key than create mode,
        // which returns the whole BookShelfBean under "bookJia".
        setResult(RESULT_OK, new Intent().putExtra("bookJiaName", item.shelf.getName()));
        finish();
    }
}
