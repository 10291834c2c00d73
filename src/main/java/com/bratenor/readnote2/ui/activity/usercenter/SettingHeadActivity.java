/*
 * Lets the user replace their avatar by showing the stored head image, offering a camera or album
 * choice, then uploading the cropped result. The right-hand button opens a bottom popup once
 * camera permission is in place, either directly or after the request-16 grant. Both picker paths
 * crop and compress one image and report back under request code 188. onActivityResult accepts a
 * single compressed file and passes its path to uploadHead. On success the remote URL goes back to
 * the caller in a "headUrl" extra and the activity finishes.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import base.res.app.R;
import base.res.app.R2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.bratenor.readnote2.net.base.dialog.LoadingDialog;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.listener.OnItemClickListener;
import com.bratenor.readnote2.ui.view.popup.BottomRecPopupWindow;
import com.bratenor.readnote2.utils.ClickUtils;
import com.bratenor.readnote2.utils.ImageLoaderUtils;
import com.bratenor.readnote2.utils.PermissionUtils;
import com.bratenor.readnote2.utils.ScreenUtils;
import com.bratenor.readnote2.utils.SpUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;
import com.bratenor.readnote2.utils.ToastUtils;
import com.bratenor.readnote2.utils.oss.OssManager;

import java.util.ArrayList;
import java.util.List;

public class SettingHeadActivity extends ReadNoteBaseActivity {
    private String tagName = SettingHeadActivity.class.getSimpleName();
    /**
     * Starts as the stored "userHead" value and is overwritten with the URL from a successful
     * upload; that later value is the one returned to the caller.
     */
    private String headUrl = "";
    @BindView(R2.id.headIv)
    ImageView headIv;


    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_setting_head;
    }

    @Override
    public void initView() {
        StatusBarUtils.setTranslucentWindow(getWindow());
        StatusBarUtils.setStatusBarColor(this, android.R.color.black);
        StatusBarUtils.setStatusBarDarkMode(this);
        StatusBarUtils.setLightStatusBar(false, this);

        headUrl = (String) SpUtils.get(this, "userHead", "");
        // An empty stored value, which is also the default when the key is missing, means there is
        // no avatar yet, so the placeholder branch runs.
        if (TextUtils.isEmpty(headUrl)) {
            ViewGroup.LayoutParams layoutParams = headIv.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(this);
            // Height copies width to make the placeholder square: a 1080 px wide screen gives a
            // 1080 by 1080 view.
            layoutParams.height = layoutParams.width;
            headIv.setLayoutParams(layoutParams);
            headIv.setImageResource(R.drawable.ic_mine_head_no_entered);
        } else {
            // With memory and disk caching both skipped, the image is fetched fresh each time, so
            // a changed picture behind the same URL is not shown from cache.
            Glide
                    .with(this)
                    .load(headUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(headIv);
        }

        // The popup must exist before onViewClicked or onRequestPermissionsResult toggles it; both
        // check it for null first.
        initPopupWindow();

    }


    /**
     * Built once in initPopupWindow and reused; toggled as a bottom menu anchored to headIv.
     */
    private BottomRecPopupWindow popupWindow;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped here for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 3:
                break;
            case 188:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only one image that the picker has already compressed is accepted; an empty
                // list, several items or an uncompressed file fall through with no upload and no
                // message.
                if (selectList != null && selectList.size() == 1 && selectList.get(0).isCompressed()) {
                    // The network check runs before the loading dialog appears, so an offline user
                    // gets a toast and no upload starts.
                    if (!isNetworkConnected(activity)) {
                        ToastUtils.showToast(activity, "亲，您的网络出问题了");
                        return;
                    }
                    uploadHead(selectList.get(0).getCompressPath());
                }
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; once request 16 is granted the popup opens as if
        // the button had been clicked, while a denial leaves it closed with no message.
        if (16 == requestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (popupWindow != null) {
                popupWindow.toggle(activity, headIv);
            }
        }
    }

    private void initPopupWindow() {
        popupWindow = new BottomRecPopupWindow(this, "添加图片");
        ArrayList<String> mDatas = new ArrayList<>();
        // Item order fixes the click positions: 0 opens the camera, 1 opens the album, and any
        // other position only dismisses the popup.
        mDatas.add("相机");
        mDatas.add("相册");
        popupWindow.setItems(mDatas);
        popupWindow.getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    openCamera(activity);
                } else if (position == 1) {
                    openGallery(activity);
                }
                popupWindow.dismiss();
            }
        });
    }

    @OnClick({R2.id.backRl, R2.id.rightRl})
    public void onViewClicked(View view) {
        // Fast repeated taps are dropped here, in addition to the debounce in the click binding.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.backRl) {
            finish();
        } else if (view.getId() == R.id.rightRl) {
            // On API 23+ the menu opens at once only when checkPermissions returns true.
            // Otherwise it opens from onRequestPermissionsResult after request 16 is granted.
            boolean isPermission = true;
            // Below API 23 permissions are granted at install time, so isPermission stays true and
            // the popup opens at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                isPermission = PermissionUtils.checkPermissions(this, PermissionUtils.CAMERA_PERMISSIONS, 16);
            if (isPermission) {
                if (popupWindow != null) {
                    popupWindow.toggle(activity, headIv);
                }
            }

        }
    }

    /**
     * Shows a loading dialog, then uploads the file for the current userId through OssManager;
     * both callbacks post their work through runOnUiThread so view and dialog changes happen on
     * the UI thread.
     */
    private void uploadHead(final String path) {
        LoadingDialog.showLoading(this);
        OssManager.getInstance().uploadAvatar(userId, path, new OssManager.OssCallback() {
            @Override
            public void onSuccess(String data) {
                // headUrl is set before posting, so the Runnable returns the uploaded URL.
                headUrl = data;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The local file is displayed rather than the returned URL, so the preview
                        // needs no download.
                        Glide
                                .with(activity)
                                .load(path)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(headIv);
                        ToastUtils.showToastLong(SettingHeadActivity.this, "加载成功，请点击保存");
                        LoadingDialog.dismissLoading();
                        Intent intent = new Intent();
                        // The caller reads the remote URL from the "headUrl" extra; the activity
                        // finishes straight after, so the toast shows over the next screen.
                        intent.putExtra("headUrl", headUrl);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the activity stays open for another try and headUrl keeps its
                        // previous value.
                        ToastUtils.showToastLong(SettingHeadActivity.this, "加载失败，请重试");
                        LoadingDialog.dismissLoading();
                    }
                });
            }
        });
    }


    /**
     * Album picker with the camera entry hidden, crop frame fixed at 5:7 with free-style cropping
     * off, and compression on; the result arrives in onActivityResult as code 188.
     */
    public void openGallery(Activity activity) {
        // 打开相册
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .isCamera(false)
                .enableCrop(true)
                .freeStyleCropEnabled(false)
                .showCropFrame(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .withAspectRatio(5, 7)
                .selectionMode(1)
                .minimumCompressSize(20)
                .previewEggs(true)
                .previewImage(false)
                .loadImageEngine(ImageLoaderUtils.getImageEngine())
                .forResult(188);
    }

    /**
     * Uses the same crop ratio, compression and request code as openGallery, so both sources share
     * one result path.
     */
    public void openCamera(Activity activity) {
        // 打开相机
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(20)
                .enableCrop(true)
                .freeStyleCropEnabled(false)
                .showCropFrame(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .withAspectRatio(5, 7)
                .loadImageEngine(ImageLoaderUtils.getImageEngine())
                .forResult(188);
    }
}
