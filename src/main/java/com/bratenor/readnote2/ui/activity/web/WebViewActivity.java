/*
 * Shows a web page in an embedded WebView and keeps every link navigation inside that view. The
 * starting address comes either from the launching intent or from a stored user preference.
 * initView sets up the view and installs three inner handlers. UrlWebViewClient tracks currentUrl
 * and loads new addresses itself. CustomChromeClient drives the progress bar and moves a page's
 * custom (video) view into a full-screen holder laid over the window decor. DownloadIntentListener
 * hands download links to another app. showCustomView and hideCustomView share fullscreenHolder,
 * customView and customViewCallback, which are set together and cleared together.
 */
package com.bratenor.readnote2.ui.activity.web;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.res.readnote.AppRes;

import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.dialog.ShareDialog;
import com.bratenor.readnote2.utils.SpUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;
import com.bratenor.readnote2.utils.StringUtils;

public class WebViewActivity extends ReadNoteBaseActivity {
    @BindView(4859)
    ProgressBar mProgressBar;
    @BindView(4860)
    WebView mWebView;
    @BindView(4988)
    TextView rightTv;

    /**
     * Container added to the decor view while a page's custom view is shown full screen; null at
     * all other times.
     */
    private FrameLayout fullscreenHolder;
    /**
     * View handed over by the page in onShowCustomView. Non-null means full screen is active, and
     * while it is set showCustomView refuses another view.
     */
    private View customView;
    protected static final FrameLayout.LayoutParams fullscreenParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Callback from the same onShowCustomView call; hideCustomView notifies it after removing the
     * view.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Last address loaded. shouldOverrideUrlLoading compares each request with it to decide
     * whether to load the address itself or let the WebView continue.
     */
    private String currentUrl;

    /**
     * 关闭全屏
     */
    private void hideCustomView() {
        //1.检查webView是否是全屏
        if (customView == null) {
            return;
        }

        // Undoes showCustomView in order: it removes the holder from the decor, clears both fields
        // so a later showCustomView is accepted, tells the page through the stored callback, and
        // makes the WebView visible again.
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(fullscreenHolder);
        fullscreenHolder = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return AppRes.layout.readnote2_activity_web;
    }

    @Override
    public void initView() {
        // Clears any dark status-bar mode first, then sets a white bar with the light-status-bar
        // flag, so the final state does not depend on what the previous screen left.
        StatusBarUtils.clearStatusBarDarkMode(getWindow());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(activity, android.R.color.white));
        StatusBarUtils.setStatusBarDarkMode(this);
        StatusBarUtils.setLightStatusBar(true, this);
        rightTv.setText("去反馈");
        // Looks up the WebView and the progress bar again by resource id, replacing the bound
        // references; everything below uses these instances.
        mWebView = findViewById(AppRes.id.rc_webview);
        mProgressBar = findViewById(AppRes.id.rc_web_progressbar);

        mWebView.setVerticalScrollbarOverlay(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setBuiltInZoomControls(true);

        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

        mWebView.getSettings().setUseWideViewPort(true);//将图片调整到适合WebView的大小
        mWebView.getSettings().setAllowFileAccess(true);
        // The two file-URL cross-access switches exist only from API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        mWebView.getSettings().setSupportZoom(true);
        /* 设置是否使用缓存,如设置LOAD_CACHE_ELSE_NETWORK,只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据 */
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Mixed-content modes exist only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Handlers are installed before either loadUrl below, so the first navigation is already
        // tracked.
        mWebView.setWebViewClient(new UrlWebViewClient());
        mWebView.setWebChromeClient(new CustomChromeClient());
        mWebView.setDownloadListener(new DownloadIntentListener());

        // The "boolean" extra selects the source of the address: true reads the "url" extra, and
        // false (also the default) reads the stored preference.
        boolean b = getIntent().getBooleanExtra("boolean", false);
        if (b) {
            String yinsi = getIntent().getStringExtra("url");
            // currentUrl is set before loading so that shouldOverrideUrlLoading treats a repeat
            // request for this same address as already handled.
            currentUrl = yinsi;
            mWebView.loadUrl(yinsi);

            // The share icon is shown and wired only when the caller passes showShare=true.
            boolean showShare = getIntent().getBooleanExtra("showShare", false);
            if (showShare) {
                findViewById(AppRes.id.rightIv).setVisibility(View.VISIBLE);
                findViewById(AppRes.id.rightIv).setOnClickListener(v -> new ShareDialog(activity).showShareDialog());
            }

            // The right-hand feedback text is made visible only when the address equals this exact
            // string; any other spelling, such as a trailing slash, does not show it.
            if ("https://feedback.example/homepage".equals(currentUrl)) {
                rightTv.setVisibility(View.VISIBLE);
            }
        } else {
            // Fallback path: the address stored under "des_url" is used, and the fixed default
            // replaces it when it is missing or empty.
            SharedPreferences userPrefs = SpUtils.getUserPrefs(activity);
            currentUrl = userPrefs.getString("des_url", "");

            if (StringUtils.isEmpty(currentUrl)) {
                currentUrl = "https://feedback.example/article";
            }
            mWebView.loadUrl(currentUrl);
        }
    }

    /**
     * True when at least one installed activity resolves the intent; flag 0 applies no extra
     * filtering. The download listener checks this before startActivity, so an intent with no
     * handler is never started.
     */
    public boolean canHandleIntent(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
    }

    /**
     * Bound by the binding class to the backIv click; closes the activity.
     */
    @OnClick(4238)
    public void onViewClicked() {
        finish();
    }

    /** 全屏容器界面 */
    static class FullscreenHolder extends FrameLayout {

        /**
         * Paints a white background behind the full-screen view so the page does not show through
         * around it.
         */
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ContextCompat.getColor(ctx, android.R.color.white));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch so taps on the holder never fall through to the WebView
            // underneath in the decor.
            return true;
        }

    }

    /**
     * Keeps navigation in this WebView and keeps currentUrl in step with it. For example, with
     * currentUrl A, a request for A returns false and the WebView continues on its own. A request
     * for B sets currentUrl to B, calls loadUrl(B) and returns true.
     */
    private class UrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 新地址先记下再自行加载，同一地址交回WebView处理
            if (currentUrl == null) {
                currentUrl = url;
                mWebView.loadUrl(url);
                return true;
            } else if (currentUrl.equals(url)) {
                return false;
            } else {
                currentUrl = url;
                mWebView.loadUrl(url);
                return true;
            }
        }


    }

    /**
     * 视频全屏参数
     */
    private class CustomChromeClient extends WebChromeClient {

        @Override
        public View getVideoLoadingProgressView() {
            // Returns an empty full-size frame (-1 is MATCH_PARENT), so nothing is drawn while
            // video buffers.
            FrameLayout frameLayout = new FrameLayout(WebViewActivity.this);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        /**
         * Page titles are ignored; the screen does not show them.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again if hidden, so the next page
            // after a finished one gets a visible bar; for example, 40 makes it visible at 40.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    private class DownloadIntentListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // Opens the download address with ACTION_VIEW in another app; when no app can handle
            // it, nothing happens.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // 检测Intent是否可用
            if (canHandleIntent(WebViewActivity.this, intent)) {
                startActivity(intent);
                String scheme = uri.getScheme();
                // A file: URI ending in ".txt" also closes this screen after the handoff. For
                // example, a file: URI ending in a.txt finishes the activity, while an https
                // address for the same name does not.
                if ("file".equals(scheme) && uri.toString().endsWith(".txt")) {
                    finish();
                }
            }
        }
    }

    /**
     * Any second custom view is refused by calling its own callback at once. Otherwise the view is
     * wrapped in a white holder, and the holder is added to the decor so it covers the whole
     * window, WebView included. The view and callback are stored for hideCustomView. The cast
     * relies on the decor view being a FrameLayout.
     */
    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        //1. view空判断
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        fullscreenHolder = new FullscreenHolder(WebViewActivity.this);
        fullscreenHolder.addView(view, fullscreenParams);
        decorView.addView(fullscreenHolder, fullscreenParams);
        customView = view;
        customViewCallback = callback;
    }


}
