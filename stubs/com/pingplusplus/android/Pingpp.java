/*
 * Stand-in for the Ping++ SDK's pay call (com.pingplusplus.android.Pingpp; the SDK is not served by
 * a package registry): hands a charge to PaymentActivity, whose outcome comes back to the caller's
 * onActivityResult under REQUEST_CODE_PAYMENT with the extras "pay_result" and "error_msg".
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public final class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 241;

    private Pingpp() {
    }

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
