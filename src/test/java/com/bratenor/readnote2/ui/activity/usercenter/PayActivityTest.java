package com.bratenor.readnote2.ui.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bratenor.readnote2.R;
import com.bratenor.readnote2.ui.activity.book.search.AddSearchBookActivity;
import com.bratenor.readnote2.ui.fragment.VipPayDescriptionFragment;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.pritedor.appbase.Screens;
import com.pritedor.data.bean.UserInfo;
import com.pritedor.module.home.activity.HomeActivity;
import com.pritedor.module.login.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.book.db.ReadStatusManager;
import app.session.cache.UserInfoCache;
import local.server.AccountRoutes;
import local.server.LocalServer;
import local.server.PayRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VIP: the VIP row and the limit prompts open the pay screen; buying goes to Ping++, which answers unpaid here. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private HomeActivity home;
    private ShadowActivity.IntentForResult started;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
        AccountRoutes.addAccount("13800000010", "pay10", "想开会员");
    }

    @Before
    public void setUp() {
        UserInfoCache.setUserInfo(new UserInfo());
        UserInfoCache.setToken("");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LoginActivity login = Screens.openLogin(home, "未登录");
        Screens.submitLogin(login, "13800000010", "pay10");
        Screens.waitUntil(login::isFinishing);
    }

    /** From the VIP row to the pay screen with its items loaded; buying hands the order's charge to Ping++. */
    private PayActivity openPayAndBuy() {
        Screens.tapRow(home, home.getString(R.string.usercenter_novip_tip));
        Intent intent = Screens.nextStarted(home);
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        RadioGroup items = pay.findViewById(R.id.pay_items);
        Screens.waitUntil(() -> items.getChildCount() == 3);
        assertTrue(pay.getSupportFragmentManager().findFragmentById(R.id.pay_description) instanceof VipPayDescriptionFragment);
        Screens.click(pay.findViewById(R.id.pay_buy));
        ShadowActivity shadow = shadowOf(pay);
        Screens.waitUntil(() -> {
            for (ShadowActivity.IntentForResult next; (next = shadow.getNextStartedActivityForResult()) != null; ) {
                if (PaymentActivity.class.getName().equals(next.intent.getComponent().getClassName())) started = next;
            }
            return started != null;
        });
        return pay;
    }

    @Test
    public void vipRowBuyEndsUnpaidAndTheUserStaysNonVip() {
        PayActivity pay = openPayAndBuy();
        assertEquals(Pingpp.REQUEST_CODE_PAYMENT, started.requestCode);
        // the app asks for alipay; no alipay client exists here, so Ping++ answers unpaid
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, started.intent).setup().get();
        assertTrue(payment.isFinishing());
        Intent result = shadowOf(payment).getResultIntent();
        assertEquals("invalid", result.getStringExtra("pay_result"));
        shadowOf(pay).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertFalse(UserInfoCache.getUserInfo().isVip());
    }

    @Test
    public void reportedSuccessCountsOnlyOnceTheServerHasThePayment() {
        PayActivity pay = openPayAndBuy();
        String orderId = com.alibaba.fastjson.JSON.parseObject(started.intent.getStringExtra(PaymentActivity.EXTRA_CHARGE)).getString("order_no");
        Intent success = new Intent().putExtra("pay_result", "success");
        shadowOf(pay).receiveResult(started.intent, Activity.RESULT_OK, success);
        Screens.waitUntil(() -> "支付结果确认中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        PayRoutes.markPaid(orderId);
        shadowOf(pay).receiveResult(started.intent, Activity.RESULT_OK, success);
        Screens.waitUntil(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanLimitPromptLeadsTheLoggedInUserToPay() {
        while (!ReadStatusManager.getInstance().isScanLimited()) ReadStatusManager.getInstance().recordScan();
        android.widget.LinearLayout tabs = home.findViewById(com.pritedor.module.home.ResourceIds.id.home_tab_bar);
        Screens.click(tabs.getChildAt(1));
        Screens.click(home.findViewById(R.id.addBookIv));
        AddSearchBookActivity add = Robolectric.buildActivity(AddSearchBookActivity.class, Screens.nextStarted(home)).setup().get();
        Screens.click(add.findViewById(R.id.add_book_byhand));
        View row = Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "扫描条形码");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        Screens.click(row);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(Screens.findText(prompt.getWindow().getDecorView(), add.getString(R.string.readnote2_book_scan_isbn_limit_tip)));
        Screens.click(prompt.findViewById(R.id.dialog_draw_tv));
        assertFalse(prompt.isShowing());
        assertEquals(PayActivity.class.getName(), Screens.nextStarted(add).getComponent().getClassName());
    }
}
