/*
 * Shows one saved book note, found by the note and book ids passed in the intent, and lets the
 * user edit it, share it as an image or open the book. initViews loads both beans once and fills
 * the views. onClick then reuses those beans and ids to build the intents for the editor and the
 * book detail screen. The share tip is made visible just before the scroll view is captured and is
 * hidden again in onResume, so it appears in the shared image but not on screen afterwards.
 */
package com.bratenor.readnote2.ui.activity.book.note;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.appbase.ui.BaseActivity;
import com.bratenor.readnote2.R;
import com.bratenor.readnote2.R2;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.RecordNoteBean;
import app.book.db.BookInfoManager;
import app.book.db.RecordNoteManager;
import com.bratenor.readnote2.ui.activity.book.EditBookZhaiActivity;
import com.bratenor.readnote2.ui.activity.book.book.BookDetailActivity;
import com.bratenor.readnote2.utils.DateUtils;
import com.bratenor.readnote2.utils.ShareImageUtils;

public class BookNotePreviewActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    ConstraintLayout titleBar;
    @BindView(R2.id.tvNoteEdit)
    TextView tvNoteEdit;
    @BindView(R2.id.tvNoteShare)
    TextView tvNoteShare;
    @BindView(R2.id.tv_reference)
    TextView tvReference;
    @BindView(R2.id.leftQuote)
    ImageView leftQuote;
    @BindView(R2.id.rightQuote)
    ImageView rightQuote;
    @BindView(R2.id.bookCover)
    ImageView bookCover;
    @BindView(R2.id.bookinfoLayout)
    ConstraintLayout bookinfoLayout;
    @BindView(R2.id.tv_bookname)
    TextView tvBookname;
    @BindView(R2.id.tv_bookauthor)
    TextView tvBookauthor;
    @BindView(R2.id.referenceGroup)
    Group referenceGroup;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_contenttip)
    TextView tvContenttip;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.contentLayout)
    ConstraintLayout contentLayout;
    @BindView(R2.id.allLayout)
    ScrollView allLayout;
    @BindView(R2.id.tv_sharetip)
    TextView tvSharetip;
    @BindView(R2.id.title_bar_back)
    ImageView titleBarBack;
    @BindView(R2.id.title_bar_name)
    TextView titleBarName;
    @BindView(R2.id.root)
    ConstraintLayout root;

    /**
     * Zero until initViews reads the intent extras; onClick passes these same ids on to the editor
     * and the book detail screen.
     */
    private long noteId = 0;
    private long bookId = 0;
    /**
     * Loaded once in initViews and read again by onClick, so both are set before any click is
     * handled.
     */
    RecordNoteBean noteRecord;
    BookInfoBean bookInfo;

    /**
     * The layout carries its own title bar views, so the base toolbar is turned off.
     */
    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_booknote_preview;
    }

    @OnClick({R2.id.title_bar_back, R2.id.tvNoteEdit, R2.id.tvNoteShare, R2.id.bookinfoLayout})
    public void onClick(View view) {
        if (view.getId() == R.id.title_bar_back) {
            finish();
        } else if (view.getId() == R.id.tvNoteEdit) {
            // Several values go in under two keys each (bookName and name, bookAuthor and author,
            // noteId and id), all read from the bean loaded in initViews.
            Intent intent = new Intent(activity, EditBookZhaiActivity.class);
            intent.putExtra("bookId", bookId);
            intent.putExtra("bookName", bookInfo.getBookName());
            intent.putExtra("name", bookInfo.getBookName());
            intent.putExtra("bookCover", bookInfo.getCoverUrl());
            intent.putExtra("bookAuthor", bookInfo.getAuthor());
            intent.putExtra("author", bookInfo.getAuthor());
            intent.putExtra("progress_type", bookInfo.getProgressType());
            intent.putExtra("noteId", noteId);
            intent.putExtra("id", noteId);
            intent.putExtra("totalPage",bookInfo.getTotalPages());
            startActivity(intent);
            // The preview closes as the editor opens, so going back from the editor does not land
            // on this screen with the old text.
            finish();
        } else if (view.getId() == R.id.tvNoteShare) {
            // The tip is shown before allLayout is captured so that it is part of the image;
            // onResume hides it again when the user returns.
            tvSharetip.setVisibility(View.VISIBLE);
            // The millisecond timestamp gives each shared image its own file name.
            String name = "share_note_info_" + System.currentTimeMillis() + ".jpg";
            ShareImageUtils.shareViewAsImage(activity, allLayout, name);
        } else if (view.getId() == R.id.bookinfoLayout) {
            Intent intent = new Intent();
            intent.setClass(activity, BookDetailActivity.class);
            intent.putExtra("bookId", bookId);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check skips the call when the view is not bound.
        if (tvSharetip != null) {
            tvSharetip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initViews() {
        // A missing extra leaves the id at 0, which is then used for the lookup.
        noteId = getIntent().getLongExtra("noteId", 0);
        bookId = getIntent().getLongExtra("bookId", 0);
        bookInfo = BookInfoManager.getInstance().getBookById(bookId);
        noteRecord = RecordNoteManager.getInstance().getNoteById(noteId);

        // Cover, book name and author are set only on this branch, and the reference group is
        // shown here and hidden otherwise.
        if (!TextUtils.isEmpty(noteRecord.getExperience())) {
            // The stored text may hold HTML (line breaks, pictures as img tags of local files).
            tvReference.setText(Html.fromHtml(noteRecord.getExperience().trim().replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT, source -> {
                // Each img source is read as a file path; a file that cannot be decoded yields
                // null, which is returned with no bounds set.
                Drawable picture = Drawable.createFromPath(source);
                if (picture != null) {
                    // Pictures are capped at half the screen width, with the height scaled to
                    // match. A 1600x1200 picture on a 1080-pixel-wide screen gets width 540 and
                    // height 1200*540/1600 = 405. Math.max keeps the divisor at least 1 for a
                    // picture that reports no width.
                    int width = Math.min(picture.getIntrinsicWidth(), getResources().getDisplayMetrics().widthPixels / 2);
                    picture.setBounds(0, 0, width, picture.getIntrinsicHeight() * width / Math.max(1, picture.getIntrinsicWidth()));
                }
                return picture;
            }, null));
            String info = "";
            // The page suffix is added only for a positive number, so "0" adds nothing;
            // A percent page such as "45.5" is read as a decimal.
            if (!TextUtils.isEmpty(noteRecord.getPage()) && Double.parseDouble(noteRecord.getPage()) > 0) {
                info = " 第" + noteRecord.getPage() + "页";
            }
            Glide.with(activity).load(bookInfo.getCoverUrl()).into(bookCover);
            // For a book named X with page 12 this reads 《X》 第12页, and with no positive page just
            // 《X》.
            tvBookname.setText("《" + bookInfo.getBookName() + "》" + info);
            tvBookauthor.setText(bookInfo.getAuthor());
            referenceGroup.setVisibility(View.VISIBLE);
        } else {
            referenceGroup.setVisibility(View.GONE);
        }
        // Excerpt, tip and date are shown or hidden together, whatever the experience block above
        // did.
        if (!TextUtils.isEmpty(noteRecord.getExcerpt())) {
            tvContent.setText(noteRecord.getExcerpt());
            tvContent.setVisibility(View.VISIBLE);
            // The tip naming the book appears only when there is an excerpt and no experience.
            if (TextUtils.isEmpty(noteRecord.getExperience())) {
                tvContenttip.setText("《" + bookInfo.getBookName() + "》有感");
                tvContenttip.setVisibility(View.VISIBLE);
            } else {
                tvContenttip.setVisibility(View.GONE);
            }
            // The stored creation date is parsed by DateUtils and shown as a yyyy-MM-dd day with
            // no time part.
            tvTime.setText(DateUtils.getInstance().formatDate("yyyy-MM-dd", DateUtils.getInstance().parseDate(noteRecord.getCreateDate())));
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
            tvContenttip.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        titleBarName.setText("书摘");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
