/*
 * Lets the user choose which of four shelf lists are shown. Each choice is stored as a boolean in
 * user preferences and defaults to true. initView sets each switch from its stored flag and lowers
 * visibleListCount once for every hidden list. A tap on the icon beside a list toggles it: showing
 * always succeeds, while hiding is refused with a dialog when it would leave no list visible.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.graphics.Color;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import lib.common.core.util.ActivityHelper;
import lib.res.readnote.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.dialog.HourInputDialog;
import com.bratenor.readnote2.utils.SpUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;

public class SettingBookListShowActivity extends ReadNoteBaseActivity {

    @BindView(R.id.booklistmanage_sw_abandonread)
    Switch abandonReadSwitchIv;
    @BindView(R.id.booklistmanage_sw_allbook)
    Switch allBookSwitchIv;
    @BindView(R.id.booklistmanage_sw_readed)
    Switch readedSwitchIv;
    @BindView(R.id.booklistmanage_sw_reading)
    Switch readingSwitchIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.booklistmanage_sw_wantread)
    Switch wantReadSwitchIv;


    /**
     * Built once in initView and shown whenever a tap tries to hide the only list still visible.
     */
    private HourInputDialog listDialog;
    /**
     * Number of visible lists. It starts at 4 and loses one for each of the four stored flags that
     * is false. For example, with readed and abandonRead hidden it is 2.
     */
    private int visibleListCount = 4;

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_setbooklistshow;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        ActivityHelper.init(activity);
        titleTv.setText("书架页管理");
        findViewById(R.id.shareRl).setVisibility(View.GONE);

        // Each flag defaults to true, so on first launch all four switches are on and
        // visibleListCount stays 4. A false flag unchecks its switch and subtracts one.
        if (SpUtils.getUserPrefs(activity).getBoolean("readingShow", true)) {
            readingSwitchIv.setChecked(true);
        } else {
            readingSwitchIv.setChecked(false);
            visibleListCount -= 1;
        }
        if (SpUtils.getUserPrefs(activity).getBoolean("wantReadShow", true)) {
            wantReadSwitchIv.setChecked(true);
        } else {
            wantReadSwitchIv.setChecked(false);
            visibleListCount -= 1;
        }
        if (SpUtils.getUserPrefs(activity).getBoolean("readedShow", true)) {
            readedSwitchIv.setChecked(true);
        } else {
            readedSwitchIv.setChecked(false);
            visibleListCount -= 1;
        }
        if (SpUtils.getUserPrefs(activity).getBoolean("abandonReadShow", true)) {
            abandonReadSwitchIv.setChecked(true);
        } else {
            abandonReadSwitchIv.setChecked(false);
            visibleListCount -= 1;
        }
        // Created up front so onClick can show it without a null check, and configured without the
        // cancel option.
        listDialog = new HourInputDialog(activity, "请至少保留一个列表显示");
        listDialog.setCancelVisible(false);
        listDialog.setOkText("确定");
    }

    @OnClick({R.id.backIv, R.id.booklistmanage_iv_abandonread, R.id.booklistmanage_iv_allbook, R.id.booklistmanage_iv_readed
            , R.id.booklistmanage_iv_reading, R.id.booklistmanage_iv_wantread})
    public void onClick(View view) {
        if (view.getId() == R.id.backIv) {
            finish();
        } else if (view.getId() == R.id.booklistmanage_iv_abandonread) {
            // The stored flag, not the switch, decides the direction. A hidden list is shown again
            // and the count rises by one.
            if (!SpUtils.getUserPrefs(activity).getBoolean("abandonReadShow", true)) {
                abandonReadSwitchIv.setChecked(true);
                // apply() writes asynchronously, but the in-memory preference is updated at once,
                // so the next getBoolean in onClick already sees the new value.
                SpUtils.getUserPrefs(activity).edit().putBoolean("abandonReadShow", true).apply();
                visibleListCount += 1;
            } else {
                // The last visible list cannot be hidden: at a count of 1 only the dialog appears,
                // and neither the flag nor the switch changes. Example: with just two lists shown
                // (count 2), hiding one leaves 1, and a tap on the other opens the dialog.
                if (visibleListCount == 1) {
                    listDialog.show();
                } else {
                    abandonReadSwitchIv.setChecked(false);
                    SpUtils.getUserPrefs(activity).edit().putBoolean("abandonReadShow", false).apply();
                    // The stored flags and the count must change together; if they drift apart,
                    // the check at count 1 no longer matches the number of lists actually shown.
                    visibleListCount -= 1;
                }
            }
        } else if (view.getId() == R.id.booklistmanage_iv_allbook) {
        } else if (view.getId() == R.id.booklistmanage_iv_readed) {
            // Same show-or-hide rule as the abandonRead branch, keyed on readedShow.
            if (!SpUtils.getUserPrefs(activity).getBoolean("readedShow", true)) {
                readedSwitchIv.setChecked(true);
                SpUtils.getUserPrefs(activity).edit().putBoolean("readedShow", true).apply();
                visibleListCount += 1;
            } else {
                if (visibleListCount == 1) {
                    listDialog.show();
                } else {
                    readedSwitchIv.setChecked(false);
                    SpUtils.getUserPrefs(activity).edit().putBoolean("readedShow", false).apply();
                    visibleListCount -= 1;
                }
            }
        } else if (view.getId() == R.id.booklistmanage_iv_reading) {
            // Same rule again, keyed on readingShow.
            if (!SpUtils.getUserPrefs(activity).getBoolean("readingShow", true)) {
                readingSwitchIv.setChecked(true);
                SpUtils.getUserPrefs(activity).edit().putBoolean("readingShow", true).apply();
                visibleListCount += 1;
            } else {
                if (visibleListCount == 1) {
                    listDialog.show();
                } else {
                    readingSwitchIv.setChecked(false);
                    SpUtils.getUserPrefs(activity).edit().putBoolean("readingShow", false).apply();
                    visibleListCount -= 1;
                }
            }
        } else if (view.getId() == R.id.booklistmanage_iv_wantread) {
            // Same rule again, keyed on wantReadShow.
            if (!SpUtils.getUserPrefs(activity).getBoolean("wantReadShow", true)) {
                wantReadSwitchIv.setChecked(true);
                SpUtils.getUserPrefs(activity).edit().putBoolean("wantReadShow", true).apply();
                visibleListCount += 1;
            } else {
                if (visibleListCount == 1) {
                    listDialog.show();
                } else {
                    wantReadSwitchIv.setChecked(false);
                    SpUtils.getUserPrefs(activity).edit().putBoolean("wantReadShow", false).apply();
                    visibleListCount -= 1;
                }
            }
        }
    }
}
