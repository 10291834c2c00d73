/*
 * Drives the VIP purchase flow end to end under Robolectric, against a local server started once
 * for the class. Each test signs a fresh account in during setUp. openPayAndBuy then walks from
 * the user centre's VIP row to PayActivity, waits for its items, taps buy and stores the
 * PaymentActivity start it finds in the shared `started` field. The purchase tests feed results
 * back into PayActivity through receiveResult and check the toast, whether the screen finishes,
 * and the VIP flag once signInAgain has re-read the user from the server. The limit tests first
 * use up the scan, OCR or book quota, then check that the prompt's button starts PayActivity.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bratenor.readnote2.R;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.ui.activity.book.EditBookActivity;
import com.bratenor.readnote2.ui.activity.book.EditBookZhaiActivity;
import com.bratenor.readnote2.ui.activity.book.book.BookDetailActivity;
import com.bratenor.readnote2.ui.activity.book.search.AddSearchBookActivity;
import com.bratenor.readnote2.ui.fragment.VipPayDescriptionFragment;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.pritedor.appbase.Screens;
import com.pritedor.data.bean.UserInfo;
import com.pritedor.module.home.ResourceIds;
import com.pritedor.module.home.activity.HomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import app.book.db.BookInfoManager;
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
    /**
     * Static because JUnit builds a new instance for every test, so the count survives between
     * tests. The first setUp derives the base number plus 0, the next plus 1, and so on.
     */
    private static int accounts;
    private HomeActivity home;
    /**
     * An instance field, so it is null at the start of every test. openPayAndBuy's wait depends on
     * that to know it has not yet seen the payment start.
     */
    private ShadowActivity.IntentForResult started;
    private String phone;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        // Clearing the cached user and token before building HomeActivity makes the home screen
        // start logged out, which gives logIn its "未登录" row to tap.
        UserInfoCache.setUserInfo(new UserInfo());
        UserInfoCache.setToken("");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // each test's own account: a paid order in one test makes no other test's user a member
        phone = String.valueOf(13800000010L + accounts++);
        // The account must exist on the local server before logIn uses it, and signInAgain reuses
        // the same password.
        AccountRoutes.addAccount(phone, "pay10", "想开会员");
        Screens.logIn(home, "未登录", phone, "pay10");
    }

    /** A new start of the app, signed in again: the user info is the server's as it is now. */
    private void signInAgain() {
        // Dropping the cached user and token and rebuilding HomeActivity makes the next logIn
        // fetch the user info from the server again. The VIP flag then reflects whatever orders
        // the server recorded since setUp.
        UserInfoCache.setUserInfo(null);
        UserInfoCache.setToken("");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.logIn(home, "未登录", phone, "pay10");
    }

    /** From the VIP row to the pay screen with its items loaded; buying hands the order's charge to Ping++. */
    private PayActivity openPayAndBuy() {
        // The row is found by the non-VIP tip text, so this step only works while the signed-in
        // user is not a member.
        Screens.tapRow(home, home.getString(R.string.usercenter_novip_tip));
        Intent intent = Screens.nextStarted(home);
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        RadioGroup items = pay.findViewById(R.id.pay_items);
        // The items arrive asynchronously from the local server. The test waits until the group
        // holds three of them before checking the description fragment and buying.
        Screens.waitUntil(() -> items.getChildCount() == 3);
        assertTrue(pay.getSupportFragmentManager().findFragmentById(R.id.pay_description) instanceof VipPayDescriptionFragment);
        Screens.click(pay.findViewById(R.id.pay_buy));
        ShadowActivity shadow = shadowOf(pay);
        // The PaymentActivity start comes only after the order round trip, so this polls. Each
        // poll drains every queued for-result start and keeps the one aimed at PaymentActivity,
        // ignoring any others.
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
        // The request code is checked because the result is later handed back to PayActivity under
        // this same code.
        assertEquals(Pingpp.REQUEST_CODE_PAYMENT, started.requestCode);
        // the app asks for alipay; no alipay client exists here, so Ping++ answers unpaid
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, started.intent).setup().get();
        // Here PaymentActivity finishes at once and leaves its verdict in the result intent's
        // "pay_result" extra.
        assertTrue(payment.isFinishing());
        Intent result = shadowOf(payment).getResultIntent();
        assertEquals("invalid", result.getStringExtra("pay_result"));
        // The result is delivered to PayActivity as though the system returned it. "invalid" must
        // bring the incomplete-payment toast and leave the pay screen open.
        shadowOf(pay).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // an account with only an unpaid order is no member: the VIP row still opens the pay screen
        signInAgain();
        // The user is still not a member because the order was never paid, so the next line can
        // again reach the pay screen from the non-VIP row.
        assertFalse(UserInfoCache.getUserInfo().isVip());
        Screens.tapRow(home, home.getString(R.string.usercenter_novip_tip));
        assertEquals(PayActivity.class.getName(), Screens.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void reportedSuccessCountsOnlyOnceTheServerHasThePayment() {
        PayActivity pay = openPayAndBuy();
        // The charge JSON passed to Ping++ carries the server's order number, kept so the test can
        // mark exactly that order paid.
        String orderId = com.alibaba.fastjson.JSON.parseObject(started.intent.getStringExtra(PaymentActivity.EXTRA_CHARGE)).getString("order_no");
        Intent success = new Intent().putExtra("pay_result", "success");
        // A client-side "success" is not enough alone: the server has not recorded the payment, so
        // PayActivity shows the confirming toast and stays open.
        shadowOf(pay).receiveResult(started.intent, Activity.RESULT_OK, success);
        Screens.waitUntil(() -> "支付结果确认中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        // Only after the server marks the order paid does the same success result finish the
        // screen with the success toast. The order markPaid-then-receiveResult is the point of the
        // test.
        PayRoutes.markPaid(orderId);
        shadowOf(pay).receiveResult(started.intent, Activity.RESULT_OK, success);
        Screens.waitUntil(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // the server now answers this account as a member
        signInAgain();
        // After a fresh sign-in the server reports the account as a member, and the user centre
        // shows the has-VIP tip.
        assertTrue(UserInfoCache.getUserInfo().isVip());
        assertNotNull(Screens.findText(Screens.userCentre(home), home.getString(R.string.usercenter_hasvip_tip)));
    }

    @Test
    public void scanLimitPromptLeadsTheLoggedInUserToPay() {
        while (!ReadStatusManager.getInstance().isScanLimited()) ReadStatusManager.getInstance().recordScan();
        // With the scan quota used up by the loop above, tab index 1 of the tab bar is opened to
        // reach the add-book button.
        android.widget.LinearLayout tabs = home.findViewById(com.pritedor.module.home.ResourceIds.id.home_tab_bar);
        Screens.click(tabs.getChildAt(1));
        Screens.click(home.findViewById(R.id.addBookIv));
        AddSearchBookActivity add = Robolectric.buildActivity(AddSearchBookActivity.class, Screens.nextStarted(home)).setup().get();
        Screens.click(add.findViewById(R.id.add_book_byhand));
        // The manual-add button opens a dialog of options. The found text sits inside its row, so
        // the loop climbs to the RecyclerView's direct child, the item view that gets clicked.
        View row = Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "扫描条形码");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        Screens.click(row);
        // While scanning is limited, tapping the row shows this prompt instead of going on to
        // scan.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(Screens.findText(prompt.getWindow().getDecorView(), add.getString(R.string.readnote2_book_scan_isbn_limit_tip)));
        // dialog_draw_tv is the prompt's button. Clicking it must dismiss the dialog and start
        // PayActivity from the add screen.
        Screens.click(prompt.findViewById(R.id.dialog_draw_tv));
        assertFalse(prompt.isShowing());
        assertEquals(PayActivity.class.getName(), Screens.nextStarted(add).getComponent().getClassName());
    }

    /** The note editor's OCR past its quota, and the 21st book from the book form: each prompt's button opens the pay screen. */
    @Test
    public void ocrAndBookLimitPromptsLeadTheLoggedInUserToPay() {
        // Twenty saved books reach the book limit, so the twenty-first added by hand must be
        // refused. The title is the third constructor argument and is what the shelf wait looks
        // for.
        for (long id = 1; id <= 20; id++) {
            BookInfoManager.getInstance().saveBook(new BookInfoBean(id, "", "限额书" + id, "", "作者", "", "",
                    0, 0, "", "", "", 100, 0, 0, 0L, 0, "", "", "", "", "", "", ""));
        }
        while (!ReadStatusManager.getInstance().isOcrLimited()) ReadStatusManager.getInstance().recordOcrUse();
        // A new HomeActivity is built after seeding so its shelves load the twenty saved books.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView shelves = Screens.showTab(home, 3).getView().findViewById(R.id.rv_list);
        Screens.waitUntil(() -> {
            // Each poll measures the list at 720 wide, up to 8000 tall, and lays it out so it
            // binds rows. The wait ends once the first seeded title is among them.
            shelves.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
            shelves.layout(0, 0, 720, 8000);
            return Screens.findText(shelves, "限额书1") != null;
        });
        // The title's parent is the clicked row, which opens that book's detail screen.
        Screens.click((View) Screens.findText(shelves, "限额书1").getParent());
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, Screens.nextStarted(home)).setup().get();
        Screens.click(detail.findViewById(R.id.readinfo_add_zhai_tv));
        EditBookZhaiActivity note = Robolectric.buildActivity(EditBookZhaiActivity.class, Screens.nextStarted(detail)).setup().get();
        // Camera permission is granted so the camera tap gets as far as the OCR quota check.
        shadowOf(note.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Screens.click(note.findViewById(R.id.tvCamera));
        assertPromptOpensPay(note, R.string.readnote2_book_ocr_limit_tip);

        Screens.click(((ViewGroup) home.findViewById(ResourceIds.id.home_tab_bar)).getChildAt(1));
        Screens.click(home.findViewById(R.id.addBookIv));
        AddSearchBookActivity add = Robolectric.buildActivity(AddSearchBookActivity.class, Screens.nextStarted(home)).setup().get();
        Screens.click(add.findViewById(R.id.add_book_byhand));
        View row = Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "手动录入");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        Screens.click(row);
        EditBookActivity byHand = Robolectric.buildActivity(EditBookActivity.class, Screens.nextStarted(add)).setup().get();
        // The cover is set straight on the form's field, so saving needs no image to be picked.
        byHand.coverUrl = "https://storage.example/readingnote/cover.jpg";
        fillAndSave(byHand);
        assertPromptOpensPay(byHand, R.string.readnote2_book_add_limit_tip);
        // The refused save leaves the count at twenty, and the prompt alone does not make the user
        // a member.
        assertEquals(20, BookInfoManager.getInstance().countBooks());
        assertFalse(UserInfoCache.getUserInfo().isVip());
    }

    /**
     * Fills the title, author and total pages of a book form, then taps save. With twenty books
     * already stored, the save shows the limit prompt.
     */
    private static void fillAndSave(Activity form) {
        ((TextView) form.findViewById(R.id.bookae_et_bookname)).setText("第二十一本");
        ((TextView) form.findViewById(R.id.bookae_et_bookauthor)).setText("某人");
        ((TextView) form.findViewById(R.id.bookae_et_totalpage)).setText("100");
        Screens.click(form.findViewById(R.id.bookae_tv_save));
    }

    /**
     * The latest dialog must show the given tip text, and its button must start PayActivity from
     * that same screen.
     */
    private static void assertPromptOpensPay(Activity screen, int tip) {
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(Screens.findText(prompt.getWindow().getDecorView(), screen.getString(tip)));
        Screens.click(prompt.findViewById(R.id.dialog_draw_tv));
        assertEquals(PayActivity.class.getName(), Screens.nextStarted(screen).getComponent().getClassName());
    }
}
