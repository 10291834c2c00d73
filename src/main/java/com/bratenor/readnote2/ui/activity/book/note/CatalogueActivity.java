/*
 * Lists the reading catalogues stored as JSON in the app's shared preferences and lets the user
 * add new ones and reorder them by dragging. To add one, the dialog calls addCatalogue, which
 * reads the stored list, appends an entry with the next id, writes the list back and reloads the
 * screen. Pull-to-refresh reloads the same way. A drag goes from ItemDragCallback to the adapter's
 * onItemMove, which swaps entries in the in-memory list. When started with fromnote set, the edit
 * button and note counts are hidden, and tapping a row returns its name and id to the caller.
 */
package com.bratenor.readnote2.ui.activity.book.note;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.common.core.util.ActivityHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.bratenor.readnote2.R;
import com.bratenor.readnote2.R2;
import com.bratenor.readnote2.bean.book.CatalogueBean;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.dialog.common.EditAuthorDialog;
import com.bratenor.readnote2.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Catalogue list screen; implements OnRefreshListener so it can be passed to the refresh layout as a listener.
 */
public class CatalogueActivity extends ReadNoteBaseActivity implements OnRefreshListener {
    private static final String TAG = "CatalogueActivity";

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R2.id.title_name_tv)
    TextView mTitleNameTv;
    @BindView(R2.id.right_text_01_fl)
    FrameLayout mEditFl;
    @BindView(R2.id.right_text_01_tv)
    TextView mEditTextTv;
    @BindView(R2.id.catalogue_null)
    ConstraintLayout noResultLl;
    @BindView(R2.id.catalogue_iv_add)
    ImageView addIv;
    @BindView(R2.id.catalogue_iv_del)
    ImageView delIv;

    /**
     * moved is set on each accepted drag step; editing chooses which row icons onBindViewHolder
     * shows.
     */
    private boolean moved, editing;
    private boolean fromNote = false;
    private boolean pendingSave = false;
    /**
     * A single list instance is shared with the adapter, which reads it on every call, so
     * loadCatalogues refills it in place.
     */
    private List<CatalogueBean.Catalogue> catalogues = new ArrayList<>();

    private void showAddCatalogueDialog() {
        final EditAuthorDialog dialog = new EditAuthorDialog(this);
        dialog.setTitleText("添加目录");
        dialog.setOnDialogClickListener(new EditAuthorDialog.OnDialogClickListener() {
            @Override
            public void onClick(View view, String name) {
                // An empty name shows a toast and returns before dismiss, leaving the dialog open
                // for another try; any other button just closes it.
                if (view.getId() == R.id.dialog_sure_tv) {
                    if (TextUtils.isEmpty(name)) {
                        showToastMessage("目录名不能为空");
                        return;
                    }
                    addCatalogue(name);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void addCatalogue(String name) {
        List<CatalogueBean.Catalogue> stored = readCatalogues();
        // The new id is one above the largest stored id, not the list size. Stored ids 1, 4 and 2
        // give 5, and an empty list gives 1. Names are not checked for duplicates.
        int id = 0;
        for (CatalogueBean.Catalogue catalogue : stored) {
            id = Math.max(id, catalogue.getId());
        }
        // Ids start at 1: a note's catalogue id 0 means it has none.
        stored.add(new CatalogueBean.Catalogue(id + 1, name));
        saveCatalogues(stored);
        // Reloading right after saving sees the new entry because apply updates the in-memory
        // preferences at once, even though the disk write happens later.
        loadCatalogues();
    }

    /** The catalogues are kept on the device as the JSON of a CatalogueBean. */
    private List<CatalogueBean.Catalogue> readCatalogues() {
        // When nothing is stored, the "{}" default parses to a bean without a list, and a new
        // empty list is returned instead.
        CatalogueBean bean = JSON.parseObject(getSharedPreferences("catalogue", MODE_PRIVATE).getString("catalogues", "{}"), CatalogueBean.class);
        return bean.getIndex_list() != null ? bean.getIndex_list() : new ArrayList<>();
    }

    private void saveCatalogues(List<CatalogueBean.Catalogue> list) {
        CatalogueBean bean = new CatalogueBean();
        bean.setIndex_list(list);
        // The whole list is written under one key, replacing the previous JSON.
        getSharedPreferences("catalogue", MODE_PRIVATE).edit().putString("catalogues", JSON.toJSONString(bean)).apply();
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        ActivityHelper.init(activity);

        mTitleNameTv.setText("目录");
        mEditTextTv.setTextColor(ContextCompat.getColor(activity, R.color.c_148e8e));
        mEditFl.setVisibility(View.VISIBLE);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(null);

        final CatalogueAdapter adapter = new CatalogueAdapter();
        mRecyclerView.setAdapter(adapter);

        // The adapter is also the move listener, so drag steps change the same list the adapter
        // shows.
        ItemTouchHelper.Callback callback = new CatalogueActivity.ItemDragCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecyclerView);

        Intent intent = getIntent();
        // With isAdd the add dialog opens first, and the list is loaded only once an entry is
        // saved; otherwise the stored catalogues load at once.
        if (intent.getBooleanExtra("isAdd", false)) {
            showAddCatalogueDialog();
        } else {
            loadCatalogues();
        }
        initViews();
        // fromnote is read after the first load, but rows are bound on a later layout pass rather
        // than inside notifyDataSetChanged, so the flag is already set when they bind.
        fromNote = getIntent().getBooleanExtra("fromnote", false);
        if (fromNote) {
            mEditTextTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_catalogue;
    }

    /**
     * The adapter must already be set on the recycler view, as initView does before the first
     * call. The empty-state layout shows only when the list has no entries.
     */
    private void loadCatalogues() {
        catalogues.clear();
        catalogues.addAll(readCatalogues());
        noResultLl.setVisibility(catalogues.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void initViews() {
        addIv.setOnClickListener(v -> showAddCatalogueDialog());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadCatalogues();
        // Loading is synchronous, so the refresh indicator is closed right away.
        refreshLayout.finishRefresh();

    }

    public class CatalogueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMoveListener {

        /**
         * Each step swaps the two entries and reports the move, so list order and row order stay
         * the same.
         */
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            Collections.swap(catalogues, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        public class CatalogueViewHolder extends RecyclerView.ViewHolder {
            ImageView moveIv;
            ImageView deleteIv;
            TextView nameTv;
            ImageView checkIv;
            TextView noteCountTv;
            ConstraintLayout itemLayout;

            CatalogueViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public int getItemCount() {
            return catalogues.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final CatalogueBean.Catalogue bean = catalogues.get(position);
            if (bean != null) {
                CatalogueViewHolder temp = (CatalogueViewHolder) holder;
                // Edit mode shows the move, delete and check icons and hides the note count;
                // normal mode does the reverse.
                if (editing) {
                    temp.moveIv.setVisibility(View.VISIBLE);
                    temp.deleteIv.setVisibility(View.VISIBLE);
                    temp.noteCountTv.setVisibility(View.GONE);
                    temp.checkIv.setVisibility(View.VISIBLE);
                } else {
                    temp.moveIv.setVisibility(View.GONE);
                    temp.deleteIv.setVisibility(View.GONE);
                    temp.checkIv.setVisibility(View.GONE);
                    temp.noteCountTv.setVisibility(View.VISIBLE);
                }
                if (bean.isCheck()) {
                    temp.checkIv.setImageResource(R.drawable.add_book_selected);
                } else {
                    temp.checkIv.setImageResource(R.drawable.add_book_unselected);
                }
                temp.nameTv.setText(bean.getName());
                // In note-picking mode the count stays hidden whatever the edit state.
                if(fromNote){
                    temp.noteCountTv.setVisibility(View.GONE);
                }else{
                    temp.noteCountTv.setText(bean.getNote_count() + "");
                }
                // Opened from a note, a tap chooses the catalogue for it.
                temp.itemLayout.setOnClickListener(v -> {
                    if (fromNote) {
                        setResult(RESULT_OK, new Intent().putExtra("catalogueName", bean.getName()).putExtra("catalogueId", bean.getId()));
                        finish();
                    }
                });

            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CatalogueViewHolder(LayoutInflater.from(CatalogueActivity.this).inflate(R.layout.readnote2_item_rv_catalogue, parent, false));
        }
    }

    /**
     * Returns whether the move was accepted; ItemDragCallback hands that result back to the touch
     * helper.
     */
    public interface ItemMoveListener {
        boolean onItemMove(int fromPosition, int toPosition);
    }

    public class ItemDragCallback extends ItemTouchHelper.Callback {
        private ItemMoveListener moveListener;

        ItemDragCallback(ItemMoveListener moveListener) {
            this.moveListener = moveListener;
        }

        // Dragging is only allowed in edit mode, i.e. while the edit button reads "完成"
        @Override
        public boolean isLongPressDragEnabled() {
            // The text is read on each long press, so changing the button's text turns dragging on
            // or off without reattaching the helper.
            return "完成".equals(mEditTextTv.getText().toString());
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Rows of different view types are never swapped; every row here uses the default
            // type.
            if (source.getItemViewType() != target.getItemViewType()) {
                return false;
            }
            moved = true;
            return moveListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Only vertical dragging is allowed; the swipe flags are 0, so rows cannot be swiped
            // and onSwiped is not reached.
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        }
    }
}
