/*
 * Builds a payment URL from the charge's "bfb_wap" credential and shows it in the web view,
 * loading a local asset page first. A custom client then follows page loads and redirects. It
 * loads the payment URL after the asset page first finishes, and ends the payment activity when
 * that page finishes again or a known home URL is reached. It records "success" in
 * `paymentActivity.result` and `payResult` when result URLs appear. The `isFirstLoad` flag and the
 * inherited `resultReady` and `payResult` fields decide whether a page event triggers navigation,
 * only records success, or finishes the activity.
 */
package com.pingplusplus.android.wap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.pingplusplus.android.PingppWebView;
import com.pingplusplus.android.WebViewEx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class BfbWebView extends PingppWebView {
    /**
     * Prefix of the merchant result page taken from extra.result_url; it stays null when that key
     * is absent, which turns off the prefix check in onPageStarted.
     */
    private String resultUrl;
    /**
     * Cleared after the asset page first finishes, so a later finish of that same page ends the
     * activity instead of loading the payment URL again.
     */
    private boolean isFirstLoad = true;

    public BfbWebView(@Nullable Activity activity, @Nullable JSONObject chargeJson) {
        super(activity, chargeJson);
    }

    @Override
    protected void initData(@NotNull JSONObject chargeJson) throws JSONException {
        resultUrl = chargeJson.getJSONObject("extra").optString("result_url", null);
        JSONObject credential = chargeJson.getJSONObject("credential");
        JSONObject bfbWap = credential.getJSONObject("bfb_wap");
        String bfbUrl = bfbWap.optString("url");

        // Every credential entry except "url" becomes a query parameter
        List<String> formData = new ArrayList<>();
        // Example: a credential of {"url":"U","a":"1","b":"2"} gives payUrl "U?a=1&b=2", with the
        // pair order following the keys() iteration.
        Iterator<String> it = bfbWap.keys();
        while(it.hasNext()){
            String key = it.next();
            if ("url".equals(key)) {
                continue;
            }
            List<String> pair = new ArrayList<>();
            pair.add(key);
            pair.add(bfbWap.getString(key));
            formData.add(TextUtils.join("=", pair));
        }
        // A credential holding only "url" yields no parameters, so the activity fails with
        // "invalid_credential" before any page is loaded.
        if(formData.size() == 0) {
            paymentActivity.setResultAndFinish("fail", "invalid_credential");
            return;
        }
        payUrl = bfbUrl + "?" + TextUtils.join("&", formData);
        // The payment URL is not loaded here; onPageFinished loads it once this asset page has
        // finished.
        loadUrl("file:///android_asset/pingpp_web.html",null);
    }

    @Override
    protected void initWebView() {
        webView.setWebViewClient(new BfbWebViewClient());
    }

    public final class BfbWebViewClient extends WebViewEx.WebViewClientEx{
        @Override
        public void onPageFinished(@NotNull WebView view, @NotNull String url) {
            // The local page is shown first; its first load is followed by the payment URL
            if(url.equals("file:///android_asset/pingpp_web.html") && isFirstLoad){
                isFirstLoad = false;
                webView.loadUrl(payUrl);
            }else if(url.equals("file:///android_asset/pingpp_web.html") && !isFirstLoad){
                // Reached when the asset page finishes a second time, and ends the activity with
                // whatever result has been stored so far.
                paymentActivity.finishWithResult(paymentActivity.result);
            }else if(!url.equals("file:///android_asset/pingpp_web.html")){
                getProgressBar().setVisibility(View.GONE);
            }
            // Checked apart from the branches above, so a URL ending in "#PayResult" records
            // success without finishing the activity.
            if (url.endsWith("#PayResult")) {
                paymentActivity.result = "success";
                payResult = true;
            }
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(@NotNull WebView view, @NotNull String url, @Nullable Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // If the base class has already set resultReady, the activity finishes at once;
            // otherwise success is stored for the base class to act on later.
            if (resultUrl != null && url.startsWith(resultUrl)) {
                if (resultReady) {
                    paymentActivity.finishWithResult("success");
                } else {
                    paymentActivity.result = "success";
                    payResult = true;
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NotNull WebView view, @NotNull String url) {
            // The transaction URL only records success. The home URL ends the activity with the
            // stored result. Both then fall through to the base client's decision.
            if ("https://www.baifubao.com/wap/0/wallet/0/transaction/0".equals(url)) {
                paymentActivity.result = "success";
            } else if ("https://m.baifubao.com/".equals(url)) {
                paymentActivity.finishWithResult(paymentActivity.result);
            }else if(url.contains("http://wappass.baidu.com/passport/reg?")
                    || url.contains("http://wappass.baidu.com/passport/getpass?")
                    || url.contains("http://wappass.baidu.com/passport/agreement?")){
                // Baidu passport pages are handled outside this web view client
                loadUrl(url);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
