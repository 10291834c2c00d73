/*
 * Stand-in for the Ping++ SDK's PingppWebView (see PaymentActivity): a web view with a progress bar
 * that shows one channel's pay page for a charge inside a PaymentActivity. The subclass reads the
 * charge (initData) and sets its page client (initWebView).
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public abstract class PingppWebView {
    protected final PaymentActivity paymentActivity;
    protected final WebView webView;
    private final ProgressBar progressBar;
    protected String payUrl;
    /** The pay page has reported success. */
    protected boolean payResult;
    /** The caller is ready for the result, so a success finishes at once. */
    protected boolean resultReady;

    public PingppWebView(Activity activity, JSONObject chargeJson) {
        paymentActivity = (PaymentActivity) activity;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });
        initWebView();
        try {
            initData(chargeJson);
        } catch (JSONException e) {
            PingppLog.logException(e);
            paymentActivity.setResultAndFinish("fail", "invalid_charge");
        }
    }

    protected abstract void initData(JSONObject chargeJson) throws JSONException;

    protected abstract void initWebView();

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> headers) {
        if (headers == null) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, headers);
        }
    }
}
