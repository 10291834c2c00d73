/*
 * Helpers that drive the app's screens from tests: they find views by their shown text, tap them
 * as a user would, and let the main looper run. userCentre shows tab 4 of the home screen and lays
 * its list out at 720 by 4000 px so that every row is bound. tapRow and openLogin build on
 * userCentre, and logIn chains openLogin, submitLogin and waitUntil. Every tap goes through click,
 * which resets the static last-tap time in ClickUtils and then idles the main looper, so the tap's
 * effects are visible when click returns.
 */
package com.pritedor.appbase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratenor.readnote2.utils.ClickUtils;
import com.pritedor.module.home.activity.HomeActivity;
import com.pritedor.module.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app's screens in tests: the user-centre rows, taps, dialogs and waiting for the server. */
public final class Screens {
    private Screens() {
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the string
     * exactly; answers null when nothing matches. contentEquals compares styled or spanned text by
     * its characters.
     */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Shows the home tab at this index (its page is made when first shown) and answers its page, the pager's one page kept resumed. */
    public static Fragment showTab(HomeActivity home, int index) {
        // The tabs are the tab bar's children in order, so index 4 is the fifth child.
        click(((ViewGroup) home.findViewById(com.pritedor.module.home.ResourceIds.id.home_tab_bar)).getChildAt(index));
        // Pages of the pager are in the fragment manager under the pager's id; only the shown page
        // is resumed, so the first resumed page with that id is this tab's page.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page.isResumed() && page.getId() == com.pritedor.module.home.ResourceIds.id.home_viewpager) return page;
        }
        throw new AssertionError("no page for tab " + index);
    }

    /** The user-centre list of the home screen, laid out whole so every row is bound. */
    public static RecyclerView userCentre(HomeActivity home) {
        showTab(home, 4);
        RecyclerView list = home.findViewById(com.pritedor.module.usercenter.ResourceIds.id.rv_note);
        // With no item animator, rebinds after a data change show at once instead of after an
        // animation.
        list.setItemAnimator(null);
        // The exact 4000 px height makes the list bind rows that a real screen would only reach by
        // scrolling, so findText can find any of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    /** Taps the user-centre row whose view shows this text (a title, or the header's name). */
    public static void tapRow(HomeActivity home, String text) {
        RecyclerView list = userCentre(home);
        View row = findText(list, text);
        assertNotNull("row " + text, row);
        while (row.getParent() != list) row = (View) row.getParent();
        click(row.findViewById(com.pritedor.module.usercenter.R.id.layout_item));
    }

    /** A user's tap: the fast-tap guard of the screens sees it as a fresh one. */
    public static void click(View view) {
        try {
            Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Puts the last tap far in the past so the guard sees a large gap. Halving
            // Long.MIN_VALUE leaves room, so subtracting it from a current time does not overflow
            // a long.
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Runs the main-looper work that the tap posted, such as a started activity or a shown
        // toast.
        ShadowLooper.idleMainLooper();
    }

    public static void clickDialogOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Taps the OK view of the most recently shown dialog. When no dialog was shown,
        // getLatestDialog answers null and this call throws.
        click(dialog.findViewById(b.r.a.R.id.OkTv));
    }

    /** Taps a login-gated row of a logged-out user centre and opens the login screen it asks for. */
    public static LoginActivity openLogin(HomeActivity home, String row) {
        tapRow(home, row);
        // A logged-out tap on a gated row shows this toast and also starts the login screen.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent intent = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the login screen from the exact intent the row started, so any extras the row set
        // reach it.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Logs in through the login screen that a login-gated row opens, and waits until it closes. */
    public static void logIn(HomeActivity home, String row, String phone, String password) {
        LoginActivity login = openLogin(home, row);
        submitLogin(login, phone, password);
        // The login answer comes from the local server on another thread, so the test polls until
        // the screen finishes.
        waitUntil(login::isFinishing);
    }

    public static void submitLogin(LoginActivity login, String phone, String password) {
        ((TextView) login.findViewById(com.pritedor.module.login.ResourceIds.id.userNameEdt)).setText(phone);
        ((TextView) login.findViewById(com.pritedor.module.login.ResourceIds.id.passwordEdt)).setText(password);
        click(login.findViewById(com.pritedor.module.login.ResourceIds.id.loginTv));
    }

    public static Intent nextStarted(Activity activity) {
        // Starts made through the application context are recorded on the application's shadow,
        // not the activity's, so that one is checked when the activity has none. Each call
        // consumes the intent it answers.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the main looper run until the condition holds (answers of the local server come from another thread). */
    public static void waitUntil(BooleanSupplier condition) {
        // Polls for up to 10 s of wall time. Each round idles the main looper and sleeps 10 ms, so
        // results posted from other threads get run; past the deadline the test fails with "timed
        // out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
