/*
 * Builds a pay request URL from the charge's "yeepay_wap" credential and loads it straight into
 * the web view. The "live" mode picks the live host and any other mode picks the test host. A
 * custom client hides the progress bar after each page finishes. It watches page starts and
 * redirects for result URLs, and on a match it records "success" or finishes the activity when the
 * inherited `resultReady` is already set.
 */
package com.pingplusplus.android.wap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.pingplusplus.android.PingppLog;
import com.pingplusplus.android.PingppWebView;
import com.pingplusplus.android.WebViewEx;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class YeepayWebView extends PingppWebView {
    private String resultUrl;

    public YeepayWebView(@Nullable Activity activity, @Nullable JSONObject chargeJson) {
        super(activity, chargeJson);
    }

    @Override
    protected void initData(@NotNull JSONObject chargeJson) throws JSONException{
        // getString throws JSONException when result_url is missing, so initData fails instead of
        // running without a result prefix.
        resultUrl = chargeJson.getJSONObject("extra").getString("result_url");
        JSONObject credential = chargeJson.getJSONObject("credential");
        JSONObject yeepayWap = credential.getJSONObject("yeepay_wap");
        PingppLog.d("PaymentActivity start yeepay_wap credential");
        String merchantaccount = yeepayWap.getString("merchantaccount");
        String encryptkey = null;
        String data = null;
        // The encrypted fields are URL-encoded because they go into query parameters;
        // merchantaccount is inserted as is. If encoding threw, the values would stay null and
        // String.format would insert the text "null".
        try {
            encryptkey = URLEncoder.encode(yeepayWap.getString("encryptkey"),"UTF-8");
            data = URLEncoder.encode(yeepayWap.getString("data"),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String yeepayUrl;
        if ("live".equals(yeepayWap.getString("mode"))) {
            yeepayUrl = "https://ok.yeepay.com/paymobile/api/pay/request?merchantaccount=%s&encryptkey=%s&data=%s";
        }else{
            yeepayUrl = "http://mobiletest.yeepay.com/paymobile/api/pay/request?merchantaccount=%s&encryptkey=%s&data=%s";
        }
        // Example: merchantaccount "M", encryptkey "k+" and data "d" in live mode give
        // ".../request?merchantaccount=M&encryptkey=k%2B&data=d".
        String url = String.format(yeepayUrl,merchantaccount,encryptkey,data);
        loadUrl(url,null);
    }

    @Override
    protected void initWebView() {
        webView.setWebViewClient(new YeepayWebViewClient());
    }

    public final class YeepayWebViewClient extends WebViewEx.WebViewClientEx{
        @Override
        public void onPageFinished(@NotNull WebView view, @NotNull String url) {
            super.onPageFinished(view, url);
            getProgressBar().setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(@NotNull WebView view, @NotNull String url, @Nullable Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (resultUrl != null && url.startsWith(resultUrl)) {
                if (resultReady) {
                    paymentActivity.finishWithResult("success");
                } else {
                    payResult = true;
                    paymentActivity.result = "success";
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NotNull WebView view, @NotNull String url) {
            // This prefix sets both result and payResult, while the success pages below set only
            // paymentActivity.result. Both checks run in turn before the base client decides
            // whether to override the load.
            if (url.startsWith("http://shouyin.yeepay.com/nc-cashier-wap/wap/query/result")) {
                paymentActivity.result = "success";
                payResult = true;
            }
            if (url.contains("https://ok.yeepay.com/paymobile/query/pay/success?")
                    || url.contains("http://mobiletest.yeepay.com/paymobile/query/pay/success?")) {
                paymentActivity.result = "success";
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }


}
