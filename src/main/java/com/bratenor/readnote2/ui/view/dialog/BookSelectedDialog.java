/*
 * Shows a bottom-sheet filter for books with three tabs (author, book type and publisher) that
 * share one RecyclerView and one TagAdapter. showDialog builds a fresh inner dialog on every call,
 * and when it appears it renders the tab last stored in tabType. Author and publisher tags come
 * from BookInfoManager, either for all books (categoryId -1) or for one shelf, and are marked
 * selected by matching names; the two type tags are built locally. Tapping a tag updates the
 * selection fields, closes the sheet and calls notifySelection, which informs the listener and
 * posts a TextEntry on the default EventBus.
 */
package com.bratenor.readnote2.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.book.db.BookInfoManager;
import app.model.TextEntry;

import app.readnote.main.AppRes;

import com.bratenor.readnote2.bean.book.AuthorTagBean;
import com.bratenor.readnote2.ui.base.BaseRecyclerAdapter;
import com.bratenor.readnote2.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍标签筛选
 */
public class BookSelectedDialog extends Dialog {

    //作者
    private TextView authorView;
    //书籍类型
    private TextView typeView;
    //出版社
    private TextView publishView;
    /**
     * Exactly one of the three tab icons is made visible by the tab methods, marking the active
     * tab.
     */
    private ImageView publishIcon;
    //作者选中
    private ImageView authorIcon;
    //书籍类型选中
    private ImageView typeIcon;
    /**
     * The dialog actually shown; it is replaced on every showDialog call.
     */
    private Dialog dialog;
    /**
     * A single adapter whose data list is swapped each time the tab changes.
     */
    private TagAdapter tagAdapter;
    /**
     * Holds the publisher tags from the last loadPublishTags call; reset clears it.
     */
    private List<AuthorTagBean.DataBean> publishTags = new ArrayList<>();

    private TextView okView;

    private Context context;
    /**
     * Compared with equals against tag names to set the selected flags; an empty string means no
     * author is selected.
     */
    private String selectedAuthor = "";
    private String selectedPublisher = "";
    /**
     * showPublishTab renders from this list when it is non-empty and otherwise loads from
     * BookInfoManager; it is cleared on reset and on a category change.
     */
    private List<AuthorTagBean.DataBean> publishTagCache = new ArrayList<>();
    /**
     * Kept across tab switches and dialog rebuilds, and cleared when the category changes, so the
     * next author tab reloads it.
     */
    private List<AuthorTagBean.DataBean> authorTags = new ArrayList<>();
    private SelectionListener listener;
    /**
     * A value of -1 builds tags from all books instead of from one shelf.
     */
    private int categoryId = -1;
    //筛选分类，1：作者，2：书籍类型，3：出版社
    private int tabType = 1;
    //0：纸质书 1：电子书 -1表示不筛选书籍类型
    private int bookType = -1;

    public BookSelectedDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BookSelectedDialog(Context context, int categoryId) {
        super(context);
        this.context = context;
        this.categoryId = categoryId;
    }

    /**
     * Rebuilds the views and adapter each time, while the cached tag lists, the selection fields
     * and tabType carry over between shows.
     */
    public void showDialog() {
        buildDialog();
        dialog.show();
    }

    /**
     * Only a real change clears the author and publisher caches: going from 3 to 5 clears them,
     * while setting 5 again keeps them.
     */
    public void setCategoryId(int categoryId) {
        if (this.categoryId != categoryId) {
            authorTags.clear();
            publishTagCache.clear();
        }
        this.categoryId = categoryId;
    }

    /**
     * Only stored here; the values apply when a tab next renders its tags. For example,
     * setSelection("X", 1, "") marks the e-book tag once the type tab is shown.
     */
    public void setSelection(String authorName, int bookType, String publishName) {
        this.selectedAuthor = authorName;
        this.bookType = bookType;
        this.selectedPublisher = publishName;
    }

    public void buildDialog() {
        dialog = new Dialog(context, AppRes.style.readnote2_dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(AppRes.style.readnote2_popwin_anim_style);
        }
        View view = View.inflate(context, AppRes.layout.readnote2_dialog_book_selected, null);
        authorView = (TextView) view.findViewById(AppRes.id.authorTv);
        typeView = (TextView) view.findViewById(AppRes.id.bookTypeTv);
        publishView = (TextView) view.findViewById(AppRes.id.bookPublishTv);
        publishIcon = (ImageView) view.findViewById(AppRes.id.bookPublishIv);
        authorIcon = (ImageView) view.findViewById(AppRes.id.authorIv);
        typeIcon = (ImageView) view.findViewById(AppRes.id.bookTypeIv);
        okView = (TextView) view.findViewById(AppRes.id.OkTv);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(AppRes.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        tagAdapter = new TagAdapter();
        recyclerView.setAdapter(tagAdapter);
        RelativeLayout rel = (RelativeLayout) view.findViewById(AppRes.id.rel);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rel.getLayoutParams();
        // Caps the list container at two thirds of the screen height; the cast means context must
        // be an Activity.
        layoutParams.height = StringUtils.getScreenHeight((Activity) context) * 2 / 3;
        rel.setLayoutParams(layoutParams);
        //显示回调
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                //显示作者
                if (tabType == 1) {
                    showAuthorTab();
                } else if (tabType == 2) {
                    //显示书籍类型
                    showTypeTab();
                } else if (tabType == 3) {
                    //显示出版社
                    showPublishTab();
                }
            }
        });
        view.findViewById(AppRes.id.cancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        //显示作者标签
        view.findViewById(AppRes.id.authorLl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabType = 1;
                showAuthorTab();
            }
        });
        //显示书籍类型
        view.findViewById(AppRes.id.bookTypeLl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabType = 2;
                showTypeTab();
            }
        });
        //显示出版社
        view.findViewById(AppRes.id.bookPublishLl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabType = 3;
                showPublishTab();
            }
        });
        //重置
        view.findViewById(AppRes.id.reSetTv).setOnClickListener(new View.OnClickListener() {
            // Reset closes the sheet, clears the publisher lists and all three selections, then
            // notifies with the current tabType and two empty strings. authorTags is kept, and its
            // selected flags are recomputed the next time the author tab renders.
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                publishTagCache.clear();
                publishTags.clear();
                selectedAuthor = "";
                selectedPublisher = "";
                bookType = -1;
                notifySelection(tabType, selectedAuthor, selectedPublisher);
            }
        });
        view.findViewById(AppRes.id.OkTv).setOnClickListener(new View.OnClickListener() {
            // Collects the selected items of whatever list the adapter holds, joins their ids and
            // names with commas, and notifies with type 0. For example, selected tags with ids 4
            // and 9 named A and B give "4,9" and "A,B".
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                List<AuthorTagBean.DataBean> temps = tagAdapter.getDataList();
                List<String> ids = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (int i = 0; i < temps.size(); i++) {
                    if (temps.get(i).isSelected()) {
                        ids.add("" + temps.get(i).getId());
                        names.add(temps.get(i).getName() + "");
                    }
                }
                notifySelection(0, StringUtils.join(ids, ","), StringUtils.join(names, ","));
            }
        });
        if (null != window) {
            window.setContentView(view);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 显示作者选中
     */
    private void showAuthorTab() {
        // Highlights the author tab and hides OK; the cached authorTags are reused with their
        // flags recomputed when non-empty, otherwise they are loaded.
        publishIcon.setVisibility(View.INVISIBLE);
        typeIcon.setVisibility(View.INVISIBLE);
        authorIcon.setVisibility(View.VISIBLE);
        publishView.setTextColor(ContextCompat.getColor(context, AppRes.color.c_txt_mid));
        typeView.setTextColor(ContextCompat.getColor(context, AppRes.color.c_txt_mid));
        authorView.setTextColor(ContextCompat.getColor(context, AppRes.color.c_txt_top));
        okView.setVisibility(View.GONE);
        if (authorTags != null && authorTags.size() > 0) {
            //处理selected
            for (int i = 0; i < authorTags.size(); i++) {
                // An empty selectedAuthor selects nothing, not even a tag whose name is empty.
                if (!StringUtils.isEmpty(selectedAuthor) && selectedAuthor.equals(authorTags.get(i).getName())) {
                    authorTags.get(i).setSelected(true);
                } else {
                    authorTags.get(i).setSelected(false);
                }
            }
            tagAdapter.setDataList(authorTags);
            tagAdapter.notifyDataSetChanged();
        } else {
            loadAuthorTags(categoryId);
        }
    }

    /**
     * 显示书籍类型
     */
    private void showTypeTab() {
        authorIcon.setVisibility(View.INVISIBLE);
        publishIcon.setVisibility(View.INVISIBLE);
        typeIcon.setVisibility(View.VISIBLE);
        authorView.setTextColor(ContextCompat.getColor(context, AppRes.color.c_txt_mid));
        publishView.setTextColor(ContextCompat.getColor(context, AppRes.color.c_txt_mid));
        typeView.setTextColor(ContextCompat.getColor(context, AppRes.color.c_txt_top));
        okView.setVisibility(View.GONE);
        initTypeTags();
    }

    /**
     * 加载作者标签
     */
    private void loadAuthorTags(int cateId) {
        // With cateId -1 the tags are built over all books, otherwise over that shelf. The result
        // replaces authorTags, which is then deduplicated in place and handed to the adapter, so
        // the adapter and the cache share one list. A null result shows an empty list but leaves
        // authorTags as it was.
        AuthorTagBean tagBean = null;
        if (cateId == -1) {
            tagBean = BookInfoManager.getInstance().buildAuthorTags("author");
        } else {
            tagBean = BookInfoManager.getInstance().buildShelfTags(cateId, "author");
        }
        if (tagBean != null && tagBean.getData() != null) {
            //处理selected
            for (int i = 0; i < tagBean.getData().size(); i++) {
                // The extra check on the tag name keeps an empty name from ever being marked
                // selected.
                if (!StringUtils.isEmpty(selectedAuthor) && selectedAuthor.equals(tagBean.getData().get(i).getName()) && !StringUtils.isEmpty(tagBean.getData().get(i).getName())) {
                    tagBean.getData().get(i).setSelected(true);
                } else {
                    tagBean.getData().get(i).setSelected(false);
                }
            }
            authorTags.clear();
            authorTags.addAll(tagBean.getData());
            tagAdapter.setDataList(removeDuplicates(authorTags));
        } else {
            tagAdapter.setDataList(new ArrayList<AuthorTagBean.DataBean>());
        }
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * 加载出版社标签
     */
    private void loadPublishTags(int cateId) {
        // Follows the same steps as loadAuthorTags, but uses the "publish" key, selectedPublisher
        // and the publishTags list.
        AuthorTagBean tagBean = null;
        if (cateId == -1) {
            tagBean = BookInfoManager.getInstance().buildAuthorTags("publish");
        } else {
            tagBean = BookInfoManager.getInstance().buildShelfTags(cateId, "publish");
        }
        if (tagBean != null && tagBean.getData() != null) {
            for (int i = 0; i < tagBean.getData().size(); i++) {
                if (!StringUtils.isEmpty(selectedPublisher) && selectedPublisher.equals(tagBean.getData().get(i).getName()) && !StringUtils.isEmpty(tagBean.getData().get(i).getName())) {
                    tagBean.getData().get(i).setSelected(true);
                } else {
                    tagBean.getData().get(i).setSelected(false);
                }
            }
            publishTags.clear();
            publishTags.addAll(tagBean.getData());
            tagAdapter.setDataList(removeDuplicates(publishTags));
        } else {
            tagAdapter.setDataList(new ArrayList<AuthorTagBean.DataBean>());
        }
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * 显示出版社
     */
    private void showPublishTab() {
        authorIcon.setVisibility(View.INVISIBLE);
        typeIcon.setVisibility(View.INVISIBLE);
        publishIcon.setVisibility(View.VISIBLE);
        authorView.setTextColor(ContextCompat.getColor(context, AppRes.color.c_txt_mid));
        typeView.setTextColor(ContextCompat.getColor(context, AppRes.color.c_txt_mid));
        publishView.setTextColor(ContextCompat.getColor(context, AppRes.color.c_txt_top));
        okView.setVisibility(View.GONE);
        // The cached list is reused when non-empty, with its selected flags recomputed from
        // selectedPublisher; otherwise the tags are loaded.
        if (publishTagCache != null && publishTagCache.size() > 0) {
            for (int i = 0; i < publishTagCache.size(); i++) {
                if (selectedPublisher.equals(publishTagCache.get(i).getName())) {
                    publishTagCache.get(i).setSelected(true);
                } else {
                    publishTagCache.get(i).setSelected(false);
                }
            }
            tagAdapter.setDataList(publishTagCache);
            tagAdapter.notifyDataSetChanged();
        } else {
            loadPublishTags(categoryId);
        }
    }

    /**
     * 构造书籍类型标签
     */
    private void initTypeTags() {
        // Rebuilt on each call with fixed ids 1 and 2: bookType 0 selects the paper-book tag, 1
        // the e-book tag, and -1 neither. The click handler maps a type tag to bookType by its
        // name, not its id.
        List<AuthorTagBean.DataBean> bookTypeTags = new ArrayList<>();
        AuthorTagBean.DataBean paperBook = new AuthorTagBean.DataBean();
        if (bookType == 0) {
            paperBook.setSelected(true);
        } else {
            paperBook.setSelected(false);
        }
        paperBook.setId(1L);
        paperBook.setName("纸质书");
        bookTypeTags.add(paperBook);
        AuthorTagBean.DataBean eBook = new AuthorTagBean.DataBean();
        if (bookType == 1) {
            eBook.setSelected(true);
        } else {
            eBook.setSelected(false);
        }
        eBook.setId(2L);
        eBook.setName("电子书");
        bookTypeTags.add(eBook);
        tagAdapter.setDataList(bookTypeTags);
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * 去重
     */
    private List<AuthorTagBean.DataBean> removeDuplicates(List<AuthorTagBean.DataBean> list) {
        // Removes later duplicates in place and keeps the first occurrence, scanning j downward so
        // a removal never shifts indexes still to be visited. Example: [a,b,a,c,b] becomes
        // [a,b,c]. Matching uses DataBean.equals, which means identity unless that class overrides
        // it.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.get(j).getName();
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * Lists the tags of the current tab from the inherited dataList, and reports zero items while
     * that list is null.
     */
    public class TagAdapter extends BaseRecyclerAdapter {
        TagAdapter() {}

        @Override
        public int getItemCount() {
            if (dataList != null) {
                return dataList.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            TagViewHolder viewHolder = (TagViewHolder) holder;
            // The cast assumes every item in the current list is an AuthorTagBean.DataBean.
            AuthorTagBean.DataBean bean = (AuthorTagBean.DataBean) dataList.get(position);
            if (bean != null) {
                if (bean.isSelected()) {
                    viewHolder.selectedIcon.setVisibility(View.VISIBLE);
                    viewHolder.nameView.setTextColor(ContextCompat.getColor(context, AppRes.color.c_148e8e));
                } else {
                    viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
                    viewHolder.nameView.setTextColor(ContextCompat.getColor(context, AppRes.color.c_txt_top));
                }
                viewHolder.nameView.setText(bean.getName());
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Reads the bean again at click time from the adapter's current list,
                        // using the position captured at bind time. Each branch resets the other
                        // two selections, closes the sheet and notifies: the author branch with
                        // the name, the type branch with "0" or "1", the publisher branch with the
                        // name, each with an empty second value.
                        AuthorTagBean.DataBean bean= (AuthorTagBean.DataBean) tagAdapter.getDataList().get(position);
                        //作者
                        if (tabType == 1) {
                            bookType = -1;
                            selectedAuthor = bean.getName();
                            selectedPublisher = "";
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            notifySelection(tabType, bean.getName(), "");
                        } else if (tabType == 2) {
                            //书籍类型
                            selectedAuthor = "";
                            selectedPublisher = "";
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // Any name other than the paper-book tag counts as an e-book, so
                            // tapping paper book sends notifySelection(2, "0", "").
                            if ("纸质书".equals(bean.getName())) {
                                bookType = 0;
                                notifySelection(tabType, bookType + "", "");
                            } else {
                                bookType = 1;
                                notifySelection(tabType, bookType + "", "");
                            }
                        } else if (tabType == 3) {
                            //出版社
                            selectedAuthor = "";
                            selectedPublisher = bean.getName();
                            bookType = -1;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            notifySelection(tabType, bean.getName(), "");
                        }
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(AppRes.layout.readnote2_item_book_selected, parent, false);
            return new TagViewHolder(view);
        }

        public class TagViewHolder extends RecyclerView.ViewHolder {
            public ImageView selectedIcon;
            public TextView nameView;

            public TagViewHolder(View itemView) {
                super(itemView);
                selectedIcon = (ImageView) itemView.findViewById(AppRes.id.selectedIv);
                nameView = (TextView) itemView.findViewById(AppRes.id.nameTv);
            }
        }
    }

    /**
     * The type is 0 from OK and 1 to 3 from the tabs; the second argument holds a name, a book
     * type code or comma-joined ids, depending on that type.
     */
    public interface SelectionListener {
        void onSelected(int type, String bookId, String name);
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * 通知选中
     */
    public void notifySelection(int tagType, String value, String nameValue) {
        if (listener != null) {
            listener.onSelected(tagType, value, nameValue);
        }
        TextEntry entry = new TextEntry(tagType, value, nameValue);
        EventBus.getDefault().post(entry);
    }
}
