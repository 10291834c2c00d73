/*
 * Stand-in for the Ping++ SDK's PaymentActivity (the SDK is not served by a package registry): the
 * screen a payment page runs in. It hands the payment's outcome back to its caller as the result
 * extras "pay_result" and "error_msg". The outcome stays "cancel" (unpaid) unless the pay page
 * itself reports success.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class PaymentActivity extends Activity {
    /** The outcome so far: "cancel" until the pay page reports otherwise. */
    public String result = "cancel";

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
