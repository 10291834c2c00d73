/*
 * Drives Ping++'s wap payment screen under Robolectric. pay starts a payment from a bare activity,
 * takes the intent it launches and builds PaymentActivity from it. page and result then read the
 * screen's WebView and the result it returns. The tests feed page-load callbacks straight to the
 * WebView's client. The last test posts through PingppUtil's HTTP helper to local routes that
 * answer with empty bodies.
 */
package com.pingplusplus.android.wap;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.pingplusplus.android.PingppResponse;
import com.pingplusplus.android.PingppUtil;
import com.pritedor.appbase.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import local.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ping++'s web pay pages, reached through the pay call with a charge of their channel, and its HTTP helper. */
@RunWith(RobolectricTestRunner.class)
public class PingppPagesTest {
    private static final String LOCAL_PAGE = "file:///android_asset/pingpp_web.html";

    /**
     * createPayment starts PaymentActivity for a result, but Robolectric does not launch it. The
     * captured intent is used to build the screen.
     */
    private static PaymentActivity pay(String charge) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Pingpp.createPayment(caller, charge);
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PaymentActivity.class, started).setup().get();
    }

    private static WebView page(PaymentActivity payment) {
        ViewGroup content = payment.findViewById(android.R.id.content);
        // The WebView is the second child of the content view's first child. This depends on the
        // layout PaymentActivity builds.
        return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
    }

    /**
     * The outcome the screen returns to its caller, under the pay_result extra.
     */
    private static String result(PaymentActivity payment) {
        return shadowOf(payment).getResultIntent().getStringExtra("pay_result");
    }

    @Test
    public void baifubaoPageCountsAsPaidOnlyAtTheResultUrl() {
        String credential = "\"credential\":{\"bfb_wap\":{\"url\":\"https://pay.example/wap\",\"order_no\":\"42\",\"sign\":\"s1\"}}";
        PaymentActivity payment = pay("{\"channel\":\"bfb_wap\",\"extra\":{\"result_url\":\"https://shop.example/done\"}," + credential + "}");
        WebView web = page(payment);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The asset page loads first. Once it finishes, the real page is loaded with order_no and
        // sign appended as query parameters.
        assertEquals(LOCAL_PAGE, shadowOf(web).getLastLoadedUrl());
        client.onPageFinished(web, LOCAL_PAGE);
        assertEquals("https://pay.example/wap?order_no=42&sign=s1", shadowOf(web).getLastLoadedUrl());
        client.onPageStarted(web, "https://pay.example/wap/step2", null);
        // An intermediate page leaves the result at "cancel".
        assertEquals("cancel", payment.result);
        // A page starting at the charge's result URL marks the payment paid. Going back then
        // returns "success".
        client.onPageStarted(web, "https://shop.example/done?order=42", null);
        payment.onBackPressed();
        assertEquals("success", result(payment));

        // without a result URL no page load is a success
        payment = pay("{\"channel\":\"bfb_wap\",\"extra\":{}," + credential + "}");
        web = page(payment);
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://pay.example/wap?order_no=42", null);
        payment.onBackPressed();
        assertEquals("cancel", result(payment));
    }

    @Test
    public void badChargesEndUnpaid() {
        // A credential with a URL but no order number or signature is rejected at once as
        // invalid_credential.
        PaymentActivity payment = pay("{\"channel\":\"bfb_wap\",\"extra\":{},\"credential\":{\"bfb_wap\":{\"url\":\"https://pay.example/wap\"}}}");
        assertTrue(payment.isFinishing());
        assertEquals("fail", result(payment));
        assertEquals("invalid_credential", shadowOf(payment).getResultIntent().getStringExtra("error_msg"));
        // Yeepay needs the result URL
        payment = pay("{\"channel\":\"yeepay_wap\",\"extra\":{},\"credential\":{\"yeepay_wap\":{\"merchantaccount\":\"m\",\"encryptkey\":\"k\",\"data\":\"d\",\"mode\":\"test\"}}}");
        assertEquals("fail", result(payment));
        // A charge that is not JSON also ends with "fail".
        assertEquals("fail", result(pay("not a charge")));
    }

    @Test
    public void httpHelperReportsAMissingErrorStreamOrAnEmptyBody() throws Exception {
        // Also registers the routes used below. The server's base URL is read back from the system
        // property under LocalServer.SETTING.
        LocalServer.start();
        // Both routes answer with empty bodies, one with status 500 and one with 200.
        LocalServer.route("/pingpp/refused", request -> new LocalServer.Reply(500, "text/plain", new byte[0]));
        LocalServer.route("/pingpp/blank", request -> new LocalServer.Reply(200, "text/plain", new byte[0]));
        for (String path : new String[]{"/pingpp/refused", "/pingpp/blank"}) {
            AtomicReference<PingppResponse> answer = new AtomicReference<>();
            // The answer arrives asynchronously through the callback, so the loop waits until it
            // is set before checking it.
            PingppUtil.ins().httpPost(System.getProperty(LocalServer.SETTING) + path, Collections.singletonMap("a", 1),
                    Collections.<String, String>emptyMap(), answer::set);
            Screens.waitUntil(() -> answer.get() != null);
            assertEquals(path.endsWith("refused") ? 500 : 200, (int) answer.get().getStatusCode());
            // Both the error status and the empty success come back with an empty string for the
            // body.
            assertEquals("", answer.get().getBody());
        }
    }
}
