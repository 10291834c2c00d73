/*
 * Shows the user's cloud backups and lets them make a new backup or restore an old one. initView
 * binds the auto-backup switch to a saved preference, registers BackUpItemAdapter for UserBackUp
 * rows, shows a loading dialog and calls loadBackUpList. That method fetches the list with
 * OrderApi, dismisses the loading dialog in both callbacks, and replaces the rows. The backup
 * button runs BackupManager and reloads the list when the upload succeeds. Tapping a row goes
 * through RestoreClickListener to a confirm dialog.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lzy.okgo.OkGo;
import com.bratenor.readnote2.bean.user.BackUpListBean;
import com.bratenor.readnote2.bean.user.UserBackUp;
import com.bratenor.readnote2.net.base.NetManager;
import com.bratenor.readnote2.net.base.dialog.LoadingDialog;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.utils.BackupManager;
import com.bratenor.readnote2.utils.GsonUtil;
import com.bratenor.readnote2.utils.SpUtils;
import com.bratenor.readnote2.utils.ToastUtils;
import com.bratenor.readnote2.utils.oss.OssManager;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import lib.reader.core.R;
import app.api.OrderApi;

/*
 * 数据备份
 * */
@Route(path = "/ReadNote2Module/A_BACKUP_ACTIVITY")
public class BackUpActivity extends ReadNoteBaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(4974)
    RecyclerView recyclerView;
    @BindView(4973)
    TextView recoverTitleTv;
    @BindView(4235)
    Switch autoBackUp;
    @BindView(5221)
    TextView titleBarName;

    /**
     * Tags the list request so onDestroy can cancel it.
     */
    private final String tag = "BackUpActivity";
    private MultiTypeAdapter adapter;
    private Items items = new Items();
    /**
     * Replaced with the server's list on each successful load.
     */
    private List<UserBackUp> backUpList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_back_up;
    }

    @Override
    public void initView() {
        initStatusBar();
        titleBarName.setText("数据备份");

        // The switch starts from autoBack, set outside this class, and the listener is attached
        // afterwards so this first setChecked does not write the preference.
        autoBackUp.setChecked(autoBack);
        autoBackUp.setOnCheckedChangeListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter(items);
        // Every UserBackUp row in items is drawn by BackUpItemAdapter, which also opens the
        // restore dialog.
        adapter.register(UserBackUp.class, new BackUpItemAdapter(this, R.layout.readnote2_item_back_up));
        recyclerView.setAdapter(adapter);

        // Shown before the request; each loadBackUpList callback dismisses it.
        LoadingDialog.showLoading(activity);
        loadBackUpList();
    }

    private void loadBackUpList() {
        OrderApi.getInstance().queryBackupUrls(this, tag, false, new NetManager.ResultListener() {
            @Override
            public void onFailure(String code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.showToast(BackUpActivity.this, msg);
            }

            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissLoading();
                BackUpListBean userBackUp = GsonUtil.GsonToBean(data, BackUpListBean.class);
                // If the body or its data part is missing, the rows and the title are left as they
                // were.
                if (null != userBackUp && null != userBackUp.getData()) {
                    backUpList = userBackUp.getData().getUserBackUpList();
                    if (null != backUpList && !backUpList.isEmpty()) {
                        // Rows are cleared before adding, so a reload replaces the list instead of
                        // adding to it.
                        items.clear();
                        items.addAll(backUpList);
                        adapter.notifyDataSetChanged();
                        recoverTitleTv.setVisibility(View.VISIBLE);
                    } else {
                        // An empty or null list hides the recovery title, but rows already in
                        // items stay as they are.
                        recoverTitleTv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnClick(5220)
    public void onClick() {
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean auto) {
        // Saves every toggle right away under the autoBack key.
        SpUtils.put(this, "autoBack", auto);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(tag);
    }

    @OnClick(4557)
    public void onViewClicked() {
        // On success the dialog stays open until loadBackUpList dismisses it; on failure it is
        // dismissed here.
        LoadingDialog.showLoading(activity);
        BackupManager.getInstance().backup(this, userId, true, true, new OssManager.OssCallback() {
            @Override
            public void onSuccess(String url) {
                loadBackUpList();
            }

            @Override
            public void onFailure() {
                LoadingDialog.dismissLoading();
            }
        });
    }

}
