/*
 * Stand-in for the Ping++ SDK's PaymentActivity (the SDK is not served by a package registry): the
 * screen a payment runs in. It reads the charge Pingpp.createPayment hands it and shows the pay page
 * of its channel (bfb_wap: BfbWebView, yeepay_wap: YeepayWebView). No other channel's client
 * (Alipay, WeChat Pay, ...) exists here, so those end at once as "invalid", unpaid. The outcome goes
 * back to the caller as the result extras "pay_result" and "error_msg"; it stays "cancel" (unpaid)
 * unless the pay page itself reports success.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.pingplusplus.android.wap.BfbWebView;
import com.pingplusplus.android.wap.YeepayWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends Activity {
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    /** The outcome so far: "cancel" until the pay page reports otherwise. */
    public String result = "cancel";
    private PingppWebView payView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject charge;
        try {
            charge = new JSONObject(String.valueOf(getIntent().getStringExtra(EXTRA_CHARGE)));
        } catch (JSONException e) {
            setResultAndFinish("fail", "invalid_charge");
            return;
        }
        String channel = charge.optString("channel");
        if ("bfb_wap".equals(channel)) {
            payView = new BfbWebView(this, charge);
        } else if ("yeepay_wap".equals(channel)) {
            payView = new YeepayWebView(this, charge);
        } else {
            setResultAndFinish("invalid", "channel_unavailable: " + channel);
            return;
        }
        if (isFinishing()) {
            return;
        }
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(payView.getProgressBar(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        page.addView(payView.webView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(page);
    }

    public void setResultAndFinish(String result, String errorMsg) {
        Intent data = new Intent();
        data.putExtra("pay_result", result);
        data.putExtra("error_msg", errorMsg == null ? "" : errorMsg);
        setResult(RESULT_OK, data);
        finish();
    }

    public void finishWithResult(String result) {
        setResultAndFinish(result == null ? "cancel" : result, "");
    }

    @Override
    public void onBackPressed() {
        finishWithResult(result);
    }
}
