/*
 * Shows a barcode-scanning screen built on a ScannerView. initView styles the status bar and
 * title, sets the scanner's frame, laser, tip text and sound through an options builder, and
 * registers a result listener. A non-empty decoded text is passed as the "isbn" extra to
 * BookDetailScanActivity and this screen closes. An empty one only shows a toast. The scanner is
 * paused and resumed together with the activity, and both back views close it.
 */
package com.bratenor.readnote2.ui.activity.book.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.res.app.R;
import base.res.app.R2;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.base.scanner.OnScanResultListener;
import com.android.base.scanner.ScannerOptions;
import com.android.base.scanner.ScannerView;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.utils.ClickUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;

public class NewScanActivity extends ReadNoteBaseActivity {
    @BindView(R2.id.scanner_view)
    ScannerView mScannerView;
    @BindView(R2.id.backIv)
    ImageView backIv;
    @BindView(R2.id.titleTv)
    TextView titleTv;


    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_new_scan;
    }

    @Override
    public void initView() {

        StatusBarUtils.setTranslucentWindow(getWindow());
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkMode(this);
        StatusBarUtils.setLightStatusBar(true, this);

        backIv.setImageResource(R.drawable.img_back);
        titleTv.setText("扫描条形码");



        ScannerOptions.Builder optionsBuilder = new ScannerOptions.Builder();

        optionsBuilder.setShowFrameImage(true);
        optionsBuilder.setTipText("2222222222");
        optionsBuilder.setTipTextSize(13);
        optionsBuilder.setTipTextColor(Color.RED);
        optionsBuilder.setUseExposure(true);
        optionsBuilder.setTipTextMargin(42);
        optionsBuilder.setLaserStyle(ScannerOptions.LaserStyle.RES_LINE, R.drawable.readnote2_scan_line);
        optionsBuilder.setSoundResId(R.raw.di);
        optionsBuilder.setLaserColor(Color.YELLOW);
        optionsBuilder.setTouchFocusEnabled(false);
        optionsBuilder.setCornerColor(Color.BLUE);
        optionsBuilder.setFrameVisible(true);
        optionsBuilder.setLaserMoving(true);
        optionsBuilder.setFrameTopMargin(0);
        // The frame size comes from ScanHelper, given a quarter of the screen width as a float: a
        // 1080-pixel-wide screen passes 270.0f.
        optionsBuilder.setFrameSize(ScanHelper.computeScanSize(this, ScanHelper.getScreenWidth(this) / 4.0f));

        mScannerView.setScannerOptions(optionsBuilder.build());

        mScannerView.setOnScanResultListener(new OnScanResultListener() {
            @Override
            public void onScanResult(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
                if (rawResult != null) {
                    String tag = "rawResult  ----- " + rawResult.getText();
                }
                // The decoded text is used as the ISBN. An empty string counts as a failed read,
                // and the user is told the picture may be unclear.
                String Result = rawResult.getText();
                if ("".equals(Result)) {
                    Toast.makeText(NewScanActivity.this, "识别失败，可能是图片拍的不清晰哦。", Toast.LENGTH_LONG).show();
                    return;
                }
                //获得结果
                Intent intent = new Intent(NewScanActivity.this, BookDetailScanActivity.class);
                // The detail screen receives the text as "isbn", addType as the string "0" and
                // from as the int 0, so readers must use getters of the matching types.
                intent.putExtra("isbn", Result);
                intent.putExtra("addType", "0");
                intent.putExtra("from",0);
                startActivity(intent);
                // Finishing takes the scanner off the back stack, so pressing back on the detail
                // screen does not return here.
                finish();
            }
        });
    }


    @Override
    public void onPause() {
        // The scanner view is paused before the activity's own pause and resumed before its own
        // resume, so it follows the activity lifecycle.
        mScannerView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mScannerView.onResume();
        super.onResume();
    }

    @OnClick({R2.id.backIv, R2.id.backRl})
    public void onViewClicked(View view) {
        // Quick repeat taps caught by ClickUtils.isFastClick are ignored. The back icon and its
        // surrounding layout both close the screen.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.backIv || view.getId() == R.id.backRl) {
            finish();
        }
    }


}
