/*
 * Shows any URL in a WebView, with an optional title bar and optional DOM storage. The start
 * overloads put url, title, hide_title and enableLocalStorage into the Intent, and initView reads
 * them back. initView sets up the title bar, loads the URL and calls initWebView, which sets
 * JavaScript, mixed content, a progress bar and the user agent. The back key moves back through
 * the page history before it leaves the screen.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import lib.reader.core.R;

/*
 * 通用的web网页展示Activity
 * */
@Route(path = "/ReadNote2Module/A_COMMON_WEBVIEW_ACTIVITY")
public class CommonWebViewActivity extends BaseWebViewActivity {

    @BindView(5212)
    LinearLayout mTitleBgLl;
    @BindView(5347)
    WebView mWebView;
    @BindView(4826)
    ProgressBar mProgressBar;
    @BindView(5215)
    TextView mBottomTitleTv;
    @BindView(5223)
    TextView mTitleNameTv;
    @BindView(4595)
    RelativeLayout moreRl;
    @BindView(4594)
    ImageView moreIv;

    /**
     * Null when the screen was started through an overload that sets no title.
     */
    private String title = "";
    private boolean hideTitle;

    /**
     * Sets a title but no hide_title extra, so the title bar shows.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Sets no title extra; with hideTitle false the title text is set to null.
     */
    public static void start(Context context, String url, boolean hideTitle) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("hide_title", hideTitle);
        context.startActivity(intent);
    }

    /**
     * Only this overload sets enableLocalStorage; the other two leave it false.
     */
    public static void start(Context context, String url, boolean hideTitle, boolean enableLocalStorage) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("hide_title", hideTitle);
        intent.putExtra("enableLocalStorage", enableLocalStorage);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_common_web_view;
    }

    private void initWebView() {
        enableLocalStorageIfRequested();

        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);
        // LOLLIPOP is API 21, so this covers API 22 and higher, letting pages mix secure and
        // insecure content in compatibility mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.getSettings().setBlockNetworkImage(false);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides only at exactly 100 and shows for any lower value, so each new
                // load brings it back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
        };
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Passes the error to the default handling, which cancels the load.
                super.onReceivedSslError(view, handler, error);
            }
        });
        mWebView.setWebChromeClient(webChromeClient);
        // The marker is appended right after the existing user agent with no space, so pages can
        // find it in the header.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + "yumengAppAndroid");
    }

    private void enableLocalStorageIfRequested() {
        // Defaults to false, so storage stays off unless the caller asked for it.
        boolean enableLocalStorageb = getIntent().getBooleanExtra("enableLocalStorage", false);
        if (enableLocalStorageb) {
            mWebView.getSettings().setDomStorageEnabled(true);
            // 1024 * 1024 gives a 1 MiB application cache limit.
            mWebView.getSettings().setAppCacheMaxSize(1024 * 1024);
            mWebView.getSettings().setAllowFileAccess(true);
            mWebView.getSettings().setAppCacheEnabled(true);
        }
    }

    private void initTitleBar() {
        initStatusBar();
        // Hiding the title returns early, so initData and the title text are skipped.
        if (hideTitle) {
            mTitleBgLl.setVisibility(View.GONE);
            return;
        }
        initData();
        // The bottom title view is hidden, and the name view shows title.
        mBottomTitleTv.setVisibility(View.GONE);
        mTitleNameTv.setText(title);
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        hideTitle = getIntent().getBooleanExtra("hide_title", false);
        initTitleBar();
        mWebView.loadUrl(url);
        initWebView();
    }

    @OnClick({4240})
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按返回键时候如果有WebView记录历史则后退，实现网页回退
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back steps through the page history first; only when no page is left does the
                // default handling close the screen.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();//返回上一页面
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
        }
        return super.onKeyDown(keyCode, event);
    }
}
