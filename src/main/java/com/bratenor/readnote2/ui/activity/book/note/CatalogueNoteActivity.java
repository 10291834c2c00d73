/*
 * Shows the notes of one book, chosen by the id in the launching Intent, in a pull-to-refresh
 * list, and lets the user add a note or delete one after a confirm dialog. Every load starts a
 * LoadNotesTask, which reads the book's notes off the main thread. When it returns, it fills the
 * notes list that the adapter displays and switches between the list and the empty view. The
 * fields noteCount, notes and pageIndex are shared by the delete path, the refresh and load-more
 * listeners and the task, and pageIndex decides whether a result replaces or extends the list.
 * Deleting a note also posts EventBus events for other receivers.
 */
package com.bratenor.readnote2.ui.activity.book.note;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.R2;
import app.book.db.RecordNoteManager;
import app.model.RecordNoteItem;

import lib.common.core.util.ActivityHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.bratenor.readnote2.bean.book.NotesNumChangeBean;
import com.bratenor.readnote2.db.bean.RecordNoteBean;
import com.bratenor.readnote2.ui.activity.book.EditBookZhaiActivity;
import com.bratenor.readnote2.ui.adapter.NoteAdapter;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.dialog.HourInputDialog;
import com.bratenor.readnote2.utils.ToastUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CatalogueNoteActivity extends ReadNoteBaseActivity
{
    
    /**
     * Number of notes the book has. It is taken from the size of each page-1 result and lowered by
     * one on each delete, and it is compared with notes.size() to decide whether load-more stays
     * on and whether the empty view shows.
     */
    private int noteCount = 0;
    @BindView(R2.id.note_iv_add)
    TextView noteAddIv;
    @BindView(R2.id.note_tv_null)
    TextView noteNullTv;
    @BindView(R2.id.note_rv)
    RecyclerView noteRv;
    @BindView(R2.id.note_srl)
    SmartRefreshLayout noteSrl;
    @BindView(R2.id.title_bar_name)
    TextView titleNameTv;
    private String bookAuthor;
    
    private String bookCover;
    
    private long bookId;
    
    private String bookName;
    
    private HourInputDialog deleteDialog;
    
    private NoteAdapter noteAdapter;
    
    /**
     * List handed to NoteAdapter when the adapter is built. It is only cleared and refilled in
     * place, never replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<RecordNoteBean> notes = new ArrayList<>();
    
    /**
     * A value of 1 makes the next result replace the list and recompute noteCount and visibility.
     * Load-more raises it, and refresh resets it to 1, as does a delete that empties the list
     * while noteCount is still above zero.
     */
    private int pageIndex = 1;
    
    private int pageTotal;
    
    private int progressType;
    
    /**
     * Adapter position of the note the delete dialog was opened for. The adapter's delete listener
     * sets it before the dialog shows, and deleteNote reads it.
     */
    private int selectedPosition = 0;
    
    /**
     * Runs after the dialog's OK button and removes the note at selectedPosition from the
     * database, the list and the count. Example: with 3 notes, deleting one leaves noteCount at 2
     * and the list shown; with 1 note, noteCount reaches 0 and only the empty view remains.
     */
    private void deleteNote()
    {
        // The row is deleted before the list entry because its id is read from the entry that is
        // removed two lines later.
        RecordNoteManager.getInstance().deleteNoteById(this.notes.get(this.selectedPosition).getId());
        this.noteCount--;
        this.notes.remove(this.selectedPosition);
        this.noteAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new NotesNumChangeBean(true));
        EventBus.getDefault().post("refreshNote");
        // With no notes left, the list, refresh layout and add button are hidden and the empty
        // text shown, the same as an empty page-1 load.
        if (this.noteCount == 0)
        {
            this.noteRv.setVisibility(View.GONE);
            this.noteNullTv.setVisibility(View.VISIBLE);
            this.noteAddIv.setVisibility(View.GONE);
            this.noteSrl.setVisibility(View.GONE);
        }
        else if (this.notes.size() == 0)
        {
            // The count says notes remain but none are in the list, so the first page is fetched
            // again.
            this.pageIndex = 1;
            this.loadNotes();
        }
        RecordNoteItem tmpItem = new RecordNoteItem();
        tmpItem.type=1;
        EventBus.getDefault().post(tmpItem);
        ToastUtils.showToast(activity, "删除成功");
    }
    
    @Override
    public int getLayoutId()
    {
        return R.layout.readnote2_activity_catalogue_note;
    }
    
    /**
     * Each call builds a new task because an AsyncTask instance can run only once. The result
     * handling reads pageIndex when the task finishes, not when it starts.
     */
    private void loadNotes()
    {
        new LoadNotesTask(this).execute(new Long[] { this.bookId });
    }
    
    @Override
    public void initView()
    {
        ActivityHelper.init(this.activity);
        // -1 is opaque white
        StatusBarUtils.setStatusBarColor(this.activity, -1);
        // Falls back to 0 when the Intent has no bookId extra.
        this.bookId = this.getIntent().getLongExtra("bookId", 0);
        this.bookName = this.getIntent().getStringExtra("bookName");
        this.bookCover = this.getIntent().getStringExtra("bookCover");
        this.bookAuthor = this.getIntent().getStringExtra("bookAuthor");
        this.progressType = this.getIntent().getIntExtra("progress_type", 0);
        this.pageTotal = this.getIntent().getIntExtra("pageTotal", 0);
        String key = this.getIntent().getStringExtra("key");
        // An empty key gives the fixed default title and shows the add button. Any other key,
        // including null, becomes the title and leaves the add button as the layout sets it.
        if ("".equals(key))
        {
            this.titleNameTv.setText("我的书摘");
            this.noteAddIv.setVisibility(View.VISIBLE);
        }
        else
        {
            this.titleNameTv.setText(key);
        }
        // The listener calls deleteNote only for the OK button, so other clicks in the dialog
        // delete nothing.
        this.deleteDialog = new HourInputDialog(this, "确定要删除书摘吗？", view ->
        {
            if (view.getId() == R.id.OkTv)
            {
                this.deleteNote();
            }
        });
        this.deleteDialog.setOkText("确定");
        this.noteSrl.setRefreshFooter(new ClassicsFooter(this.activity));
        this.noteSrl.setRefreshHeader(new ClassicsHeader(this.activity));
        // Load-more and refresh only change pageIndex and reload; the task ends both the refresh
        // and load-more animations when it returns.
        this.noteSrl.setOnLoadMoreListener((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener)refreshLayout ->
        {
            this.pageIndex++;
            this.loadNotes();
        });
        this.noteSrl.setOnRefreshListener((com.scwang.smart.refresh.layout.listener.OnRefreshListener)refreshLayout ->
        {
            this.pageIndex = 1;
            this.loadNotes();
        });
        this.noteAdapter = new NoteAdapter(this.activity, this.notes);
        this.noteAdapter.setBookInfo(this.bookId, this.bookName, this.bookCover, this.bookAuthor, this.progressType, this.pageTotal);
        // A delete request from a row only records the position and opens the dialog; the deletion
        // itself waits for OK.
        this.noteAdapter.setOnDeleteListener(position ->
        {
            this.selectedPosition = position;
            if (this.deleteDialog != null)
            {
                this.deleteDialog.show();
            }
        });
        this.noteRv.setLayoutManager(new LinearLayoutManager(this.activity));
        this.noteRv.setAdapter(this.noteAdapter);
        // First load, with pageIndex still at 1.
        this.loadNotes();
    }
    
    /**
     * Back closes the screen. The empty text and the add button both open EditBookZhaiActivity
     * with this book's details, passed under the keys name, author and totalPage, which differ
     * from the keys this screen received.
     */
    @OnClick({ R2.id.title_bar_back, R2.id.note_tv_null, R2.id.note_iv_add })
    public void onClick(View view)
    {
        int id = view.getId();
        if (id != R.id.note_tv_null && id != R.id.note_iv_add)
        {
            if (id == R.id.title_bar_back)
            {
                this.finish();
            }
        }
        else
        {
            Intent intent = new Intent(this.activity, EditBookZhaiActivity.class);
            intent.putExtra("name", this.bookName);
            intent.putExtra("author", this.bookAuthor);
            intent.putExtra("bookCover", this.bookCover);
            intent.putExtra("bookId", this.bookId);
            intent.putExtra("progress_type", this.progressType);
            intent.putExtra("totalPage", this.pageTotal);
            this.startActivity(intent);
        }
    }
    
    @Override
    public void onEventMainThread(String event)
    {
        super.onEventMainThread(event);
        // A "refreshNote" event clears the adapter's data and reloads; every other event goes only
        // to the base handler.
        if ("refreshNote".equals(event))
        {
            this.noteAdapter.clearData();
            this.loadNotes();
        }
    }
    
    /**
     * Reads every note of the book whose id is in params[0] on a background thread and applies the
     * result on the main thread. It holds the activity weakly, so a closed screen can be collected
     * while the task runs, and the result is then dropped.
     */
    static class LoadNotesTask extends AsyncTask<Long, Void, List<RecordNoteBean>>
    {
        private WeakReference<CatalogueNoteActivity> activityRef;
        
        LoadNotesTask(CatalogueNoteActivity context)
        {
            this.activityRef = new WeakReference<>(context);
        }
        
        @Override
        protected List<RecordNoteBean> doInBackground(Long... params)
        {
            // Only params[0] is read, and loadNotes always passes exactly one bookId.
            return RecordNoteManager.getInstance().getNotesByBook(params[0]);
        }
        
        @Override
        protected void onPostExecute(List<RecordNoteBean> noteBeans)
        {
            super.onPostExecute(noteBeans);
            CatalogueNoteActivity activity = this.activityRef.get();
            if (activity == null)
            {
                return;
            }
            if (noteBeans != null)
            {
                // A first-page result resets the list and takes its size as the book's total
                // before choosing which views show.
                if (activity.pageIndex == 1)
                {
                    activity.notes.clear();
                    activity.noteCount = noteBeans.size();
                    if (activity.noteCount > 0)
                    {
                        activity.noteRv.setVisibility(View.VISIBLE);
                        activity.noteNullTv.setVisibility(View.GONE);
                        activity.noteAddIv.setVisibility(View.VISIBLE);
                        activity.noteSrl.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        activity.noteRv.setVisibility(View.GONE);
                        activity.noteNullTv.setVisibility(View.VISIBLE);
                        activity.noteAddIv.setVisibility(View.GONE);
                        activity.noteSrl.setVisibility(View.GONE);
                    }
                }
                activity.notes.addAll(noteBeans);
                activity.noteAdapter.notifyDataSetChanged();
                boolean loadMore = true;
                // Load-more stays on only while fewer notes are shown than noteCount. After a
                // page-1 load the two are equal, for example 5 and 5, so it is switched off.
                if (activity.notes.size() >= activity.noteCount)
                {
                    loadMore = false;
                }
                activity.noteSrl.setEnableLoadMore(loadMore);
            }
            else if (activity.pageIndex == 1)
            {
                // A null result on the first page is shown as empty; on later pages the current
                // list is kept.
                activity.noteRv.setVisibility(View.GONE);
                activity.noteNullTv.setVisibility(View.VISIBLE);
                activity.noteAddIv.setVisibility(View.GONE);
                activity.noteSrl.setVisibility(View.GONE);
            }
            // Both finish calls run on every result, whichever gesture started the load.
            activity.noteSrl.finishRefresh();
            activity.noteSrl.finishLoadMore();
        }
    }
}
