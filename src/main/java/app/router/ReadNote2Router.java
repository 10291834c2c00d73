/*
 * Groups the ReadNote2 routes: five getters build fragments by ARouter path, and six methods start
 * activities from a Context. The fragment getters bound the result only to Fragment, with no
 * feature interface, so their cast checks less than the one in the other routers.
 */
package app.router;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

public class ReadNote2Router {

    public <T extends Fragment> T getBookMainFragment() {
        return (T) ARouter.getInstance().build("/ReadNote2Module/F_BookMainFragment").navigation();
    }

    /**
     * Its path differs from the one getBookShelfFragment uses, so the two return different routes.
     */
    public <T extends Fragment> T getBookShelfMainFragment() {
        return (T) ARouter.getInstance().build("/ReadNote2Module/F_BookMainShelfFragment").navigation();
    }

    public <T extends Fragment> T getBookNoteHomeFragment() {
        return (T) ARouter.getInstance().build("/ReadNote2Module/F_BookNoteHomeMainFragment").navigation();
    }

    public <T extends Fragment> T getBookShelfFragment() {
        return (T) ARouter.getInstance().build("/ReadNote2Module/F_BookShelfFragment").navigation();
    }

    public <T extends Fragment> T getVipPayDescriptionFragment() {
        return (T) ARouter.getInstance().build("/ReadNote2Module/F_VIP_PAY_DESCRIPTION").navigation();
    }

    public void openAbout(Context context) {
        ARouter.getInstance().build("/ReadNote2Module/A_ABOUT_ACTIVITY").navigation(context);
    }

    public void openAccount(Context context) {
        ARouter.getInstance().build("/ReadNote2Module/A_ACCOUNT_ACTIVITY").navigation(context);
    }

    public void openBackup(Context context) {
        ARouter.getInstance().build("/ReadNote2Module/A_BACKUP_ACTIVITY").navigation(context);
    }

    public void openSetting(Context context) {
        ARouter.getInstance().build("/ReadNote2Module/A_SETTING_ACTIVITY").navigation(context);
    }

    /**
     * Uses the pay module's path, the same route PayRouter.openPay navigates to.
     */
    public void openVip(Context context) {
        ARouter.getInstance().build("/PayModule/A_Pay").navigation(context);
    }

    /**
     * Passes url and title as string extras under the keys url and title; the target activity must
     * read those same keys.
     */
    public void openCommonWebView(Context context, String url, String title) {
        ARouter.getInstance().build("/ReadNote2Module/A_COMMON_WEBVIEW_ACTIVITY")
                .withString("url", url)
                .withString("title", title)
                .navigation(context);
    }
}
