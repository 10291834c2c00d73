/*
 * Lists a book's notes as swipeable rows showing page or progress, time, note text and excerpt,
 * with a delete action and a tap that opens the note preview. The book details and the progress
 * mode come from setBookInfo and are used only to build the preview Intent and to format the page.
 * setKeyword switches binding into search mode, where the note text goes through keyword
 * highlighting. Deletion itself is left to the listener set with setOnDeleteListener.
 */
package com.bratenor.readnote2.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import lib.readnote.app.AppRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratenor.readnote2.db.bean.RecordNoteBean;
import com.bratenor.readnote2.ui.activity.book.note.BookNotePreviewActivity;
import com.bratenor.readnote2.ui.base.BaseRecyclerAdapter;
import com.bratenor.readnote2.ui.view.MultiImageView;
import com.bratenor.readnote2.ui.view.SwipeLayout;
import com.bratenor.readnote2.utils.StringUtils;

import java.util.List;

public class NoteAdapter extends BaseRecyclerAdapter {
	private List<RecordNoteBean> notes;
	public Context context;
	private String bookCover;
	private long bookId;
	private String bookName;
	private int totalPage;
	private String bookAuthor;
	/**
	 * A value of 0 shows the page as "P" plus a whole number, and any other value shows a
	 * percentage. The constructor starts it at 1 until setBookInfo changes it.
	 */
	private int progressType;
	/**
	 * Once setKeyword is called this stays true, and no method here turns it back off.
	 */
	private boolean searchMode = false;
	private String keyword = "";

	public NoteAdapter(Context context, List<RecordNoteBean> notes) {
		this.context = context;
		this.notes = notes;
		progressType = 1;
	}

	@NonNull
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		NoteViewHolder viewHolder = new NoteViewHolder(LayoutInflater.from(context).inflate(AppRes.layout.readnote2_item_rv_note, parent, false));
		return viewHolder;
	}

	@Override
	public int getItemCount() {
		return notes.size();
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		final NoteViewHolder holder_ = (NoteViewHolder) holder;

		// Empty or non-positive pages show nothing. In page mode "12.7" is cut to "P12"; otherwise
		// the value is formatted by StringUtils.formatPercent with "%" added. The page string must
		// parse as a number.
		if (StringUtils.isEmpty(notes.get(position).getPage()) || Double.parseDouble(notes.get(position).getPage()) <= 0) {
			holder_.pageTv.setText("");
		} else {
			if (progressType == 0) {
				holder_.pageTv.setText("P" + (int) Double.parseDouble(notes.get(position).getPage()));
			} else {
				holder_.pageTv.setText(StringUtils.formatPercent(Double.parseDouble(notes.get(position).getPage())) + "%");
			}
		}

		// Expects createDate to have at least 16 characters; for "yyyy-MM-dd HH:mm:ss" this keeps
		// "MM-dd HH:mm".
		holder_.timeTv.setText(notes.get(position).getCreateDate().substring(5, 16));
		//搜索模式设置关键字改色
		if (searchMode) {
			StringBuffer stringBuffer = new StringBuffer();
			List<String> searchStrs = StringUtils.splitKeywords(keyword);
			if (null != searchStrs && searchStrs.size() > 0) {
				if(!StringUtils.isEmpty(notes.get(position).getExperience())){
					// The trimmed note text goes through highlightKeyword and then stripHtml, and
					// the result is rendered by Html.fromHtml rather than set as plain text.
					holder_.contentTv.setText(Html.fromHtml(StringUtils.stripHtml(StringUtils.highlightKeyword(notes.get(position).getExperience().trim(),searchStrs,stringBuffer).toString())));
				}else{
					holder_.contentTv.setText("");
				}
			} else {
				// Reached when the keyword splits into nothing; a null experience shows no text.
				holder_.contentTv.setText(StringUtils.isEmpty(notes.get(position).getExperience()) ? "" : notes.get(position).getExperience().trim());
			}
		} else {
			//有html无html
			if(!TextUtils.isEmpty(notes.get(position).getExperience())) {
				// Only these three markers trigger stripping; any other text is shown as stored,
				// trimmed.
				if (notes.get(position).getExperience().contains("<div>") || notes.get(position).getExperience().contains("</div>") || notes.get(position).getExperience().contains("<img ")) {
					holder_.contentTv.setText(StringUtils.stripHtml(notes.get(position).getExperience()).trim());
				} else {
					holder_.contentTv.setText(notes.get(position).getExperience().trim());
				}
			} else {
				holder_.contentTv.setText("");
			}
		}
		// The excerpt row is hidden when there is no excerpt, so a recycled row does not keep an
		// old one.
		if (StringUtils.isEmpty(notes.get(position).getExcerpt())) {
			holder_.tipsTv.setVisibility(View.GONE);
		} else {
			holder_.tipsTv.setVisibility(View.VISIBLE);
			holder_.tipsTv.setText(notes.get(position).getExcerpt().trim());
		}
		holder_.delTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the swipe first so the row is not left open, then hands the position
				// captured at bind time to the listener, which does the deleting.
				holder_.noteItemSl.close();
				if (noteAdapterOnDeleteListener != null) {
					noteAdapterOnDeleteListener.onDelete(position);
				}
			}
		});
		holder_.itemCl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				holder_.noteItemSl.close();

				// The preview receives several values twice under different keys (bookName and
				// name, bookAuthor and author, noteId and id). All values come from setBookInfo
				// except the note id.
				Intent intent = new Intent(context, BookNotePreviewActivity.class);
				intent.putExtra("bookId", bookId);
				intent.putExtra("bookName", bookName);
				intent.putExtra("name", bookName);
				intent.putExtra("bookCover", bookCover);
				intent.putExtra("bookAuthor", bookAuthor);
				intent.putExtra("author", bookAuthor);
				intent.putExtra("progress_type", progressType);
				intent.putExtra("noteId", notes.get(position).getId());
				intent.putExtra("id", notes.get(position).getId());
				intent.putExtra("totalPage", totalPage);
				context.startActivity(intent);
			}
		});

	}
	static class NoteViewHolder extends RecyclerView.ViewHolder {
		@BindView(4757)
		ConstraintLayout itemCl;
		@BindView(4766)
		TextView timeTv;
		@BindView(4762)
		TextView cataNameTv;
		@BindView(4763)
		TextView contentTv;
		@BindView(4758)
		MultiImageView imgCl;
		@BindView(4767)
		TextView tipsTv;
		@BindView(4760)
		SwipeLayout noteItemSl;
		@BindView(4765)
		TextView pageTv;
		@BindView(4764)
		TextView delTv;

		NoteViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Enables search mode for every later bind; rows already on screen change only when they are
	 * rebound.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
		searchMode = true;
	}

	public void setBookInfo(long bookId,String bookName,String bookCover,String bookAuthor,int progressType,int totalPage){
		this.bookId = bookId;
		this.bookName = bookName;
		this.bookCover = bookCover;
		this.bookAuthor = bookAuthor;
		this.progressType = progressType;
		this.totalPage = totalPage;
	}

	private OnDeleteListener noteAdapterOnDeleteListener;

	public interface OnDeleteListener {
		void onDelete(int position);
	}

	public void setOnDeleteListener(OnDeleteListener noteAdapterOnDeleteListener) {
		this.noteAdapterOnDeleteListener = noteAdapterOnDeleteListener;
	}

}
