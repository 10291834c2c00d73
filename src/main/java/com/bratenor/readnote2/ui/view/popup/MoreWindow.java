/*
 * Shows a full-screen menu for adding a book by hand, by scanning an ISBN or by searching, along
 * with today's date, a circular reveal and entries that slide in one after another. Create it with
 * the Activity constructor, then call init to size the window, inflate the layout and fill in the
 * date, then call showWithAnimation. init must come first, because it sets the handler and views
 * that the show path uses. Tapping an entry closes the menu, notifies the DismissCallback and
 * starts the matching screen. Scanning is gated by a usage limit that only logged-in VIP users
 * bypass.
 */
package com.bratenor.readnote2.ui.view.popup;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.router.RouterHub;
import app.session.cache.UserInfoCache;
import app.readnote.core.R;
import app.book.db.ReadStatusManager;

import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.bratenor.readnote2.ui.activity.book.EditBookActivity;
import com.bratenor.readnote2.ui.activity.book.scan.ScanActivity;
import com.bratenor.readnote2.ui.activity.book.search.AddSearchBookActivity;
import com.bratenor.readnote2.ui.view.dialog.NewUserWealDialog;
import com.bratenor.readnote2.utils.DensityUtils;
import com.bratenor.readnote2.utils.PermissionUtils;
import com.bratenor.readnote2.utils.ScreenUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class MoreWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Request code handed to the camera permission check; it is public so other classes can
     * compare against it.
     */
    public static final int REQUEST_CAMERA = 16;

    private RelativeLayout contentLayout;//main content
    private View relativeView;//the radiate content
    private ImageView closeImage;//close button

    /**
     * Set only by the Activity constructor; init, the clicks and the dialog all need it.
     */
    private Activity activity;
    private int screenWidth, screenHeight, statusBarHeight;
    public DismissCallback dismissCallback;
    private Handler handler;

    public MoreWindow() {
    }

    /**
     * Handles every entry row: handLl through the binding, and all children of addLl through
     * animateItems. The menu closes before the chosen screen starts.
     */
    @Override
    @OnClick(R.id.handLl)
    public void onClick(View v) {
        if (isShowing()) {
            dismissAndNotify();
        }

        int id = v.getId();
        if (id == R.id.handLl) {
            MobclickAgent.onEvent(activity, "add_book_manual", "图书添加-手动");

            // The full book form (no bookId: a new book).
            Intent intent = new Intent(activity, EditBookActivity.class);
            intent.putExtra("source_type", "2");
            activity.startActivity(intent);
        } else if (id == R.id.scanLl) {
            MobclickAgent.onEvent(activity, "add_book_isbn", "图书添加-扫码");

            // Over the scan limit, only a logged-in VIP user scans; everyone else sees the limit
            // dialog.
            if (ReadStatusManager.getInstance().isOverLimit()) {  //超过次数
                if (UserInfoCache.getUserInfo().isUserLogin() && UserInfoCache.getUserInfo().isVip()) {
                    openScanner();
                } else {
                    showLimitDialog();
                }
            } else {
                openScanner();
            }
        } else if (id == R.id.searchLl) {
            MobclickAgent.onEvent(activity, "add_book_search", "图书添加-搜索");

            Intent intent = new Intent(activity, AddSearchBookActivity.class);
            intent.putExtra("source_type", "1");
            activity.startActivity(intent);
        }
    }

    public MoreWindow(Activity activity) {
        this.activity = activity;
    }

    /**
     * Fills the date header in the GMT+8 zone. Month and day are zero-padded: month index 2
     * becomes 3 and then "03", giving a header like 03/year. DAY_OF_WEEK 1 (Sunday) through 7
     * (Saturday) maps to the Chinese weekday suffix shown after the 星期 prefix.
     */
    private void updateDate(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        if (Integer.parseInt(month) < 10){
            month = "0" + month;
        }
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        if (Integer.parseInt(day) < 10){
            day = "0" + day;
        }
        String week = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));

        ((TextView) contentLayout.findViewById(R.id.txt_year)).setText(month + "/" + year);
        ((TextView) contentLayout.findViewById(R.id.txt_date)).setText(day);

        TextView weekView = contentLayout.findViewById(R.id.txt_week);
        if ("1".equals(week)) {
            week = "天";
        } else if ("2".equals(week)) {
            week = "一";
        } else if ("3".equals(week)) {
            week = "二";
        } else if ("4".equals(week)) {
            week = "三";
        } else if ("5".equals(week)) {
            week = "四";
        } else if ("6".equals(week)) {
            week = "五";
        } else if ("7".equals(week)) {
            week = "六";
        }
        weekView.setText("星期" + week);
    }

    /**
     * Explains the limit. The dialog's draw button opens payment for logged-in users and login for
     * everyone else; other buttons do nothing here.
     */
    private void showLimitDialog() {
        NewUserWealDialog dialog = new NewUserWealDialog(activity);
        dialog.setActivity(activity);
        dialog.setContent(activity.getResources().getString(R.string.readnote2_book_scan_isbn_limit_tip));
        dialog.setClickListener(new NewUserWealDialog.OnWealClickListener() {
            @Override
            public void onWealClick(View view) {
                if (view.getId() == R.id.dialog_draw_tv) {
                    if (UserInfoCache.getUserInfo().isUserLogin()) {
                        new RouterHub().getPayRouter().openPay(activity);
                    } else {
                        new RouterHub().getLoginRouter().openLogin(activity);
                    }
                }
            }
        });
        dialog.show();
    }

    public void init(View menuView) {
        Rect frame = new Rect();

        // Bound to the calling thread's looper, so init must run on the UI thread for the posted
        // animations to touch views.
        handler = new Handler(Looper.myLooper());

        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height.
        statusBarHeight = frame.top;

        screenWidth = ScreenUtils.getScreenWidth(activity);
        screenHeight = ScreenUtils.getScreenHeight(activity);

        // Sized to the whole screen and shown from the top-left in showWithAnimation, so the menu
        // covers everything.
        setWidth(screenWidth);
        setHeight(screenHeight);

        contentLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.readnote2_activity_add_more, null);
        this.setContentView(contentLayout);

        closeImage = contentLayout.findViewById(R.id.img_close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismissAndNotify();
                }
            }
        });

        relativeView = contentLayout.findViewById(R.id.rel);

        setOutsideTouchable(true);
        setFocusable(true);
        // Lets the window extend past the screen bounds, for example under the status bar.
        setClippingEnabled(false);

        // A failure while filling in the date is printed and skipped, so the menu still opens.
        try {
            updateDate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showWithAnimation(final View menuView) {
        showAtLocation(menuView, Gravity.START | Gravity.TOP, 0, 0);
        // Posted so it runs after showAtLocation has returned and the content is attached.
        // createCircularReveal throws on a detached view, and that case falls into the catch.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //api 21
                        // The reveal grows from the horizontal center, 25dp above the screen
                        // bottom, out to a radius equal to the panel's height.
                        int y = screenHeight - DensityUtils.dp2px(activity, 25);
                        Animator anim = ViewAnimationUtils.createCircularReveal(relativeView, (screenWidth / 2), y, 0, relativeView.getHeight());
                        anim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });
                        anim.setDuration(300);
                        anim.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        animateItems(contentLayout);
    }

    /**
     * Closes the menu and notifies the callback; calling dismiss() on its own skips the callback.
     */
    private void dismissAndNotify(){
        dismiss();

        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    private void openScanner() {
        // Below API 23 the camera permission is granted at install, so the scanner opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The scanner opens and the scan is recorded only when the permission check returns
            // true; otherwise nothing starts here.
            if (PermissionUtils.checkPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA)){
                activity.startActivity(new Intent(activity, ScanActivity.class));

                ReadStatusManager.getInstance().recordScan();
            }
        } else {
            activity.startActivity(new Intent(activity, ScanActivity.class));

            ReadStatusManager.getInstance().recordScan();
        }
    }

    /**
     * Rotates the close icon, then makes each entry in addLl its own click target, hiding it and
     * later sliding it up from 600px below. Delays grow by 50ms per entry: the first appears at
     * 100ms, the second at 150ms, the third at 200ms. Any exception, such as a missing addLl, is
     * printed and the remaining animation is skipped.
     */
    private void animateItems(ViewGroup group) {
        try {
            LinearLayout linearLayout = group.findViewById(R.id.addLl);
            handler.post(() -> closeImage.animate().rotation(90).setDuration(400));

            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                final View add = linearLayout.getChildAt(i);
                add.setOnClickListener(MoreWindow.this);
                add.setVisibility(View.INVISIBLE);

                handler.postDelayed(() -> {
                    add.setVisibility(View.VISIBLE);

                    ObjectAnimator ty = ObjectAnimator.ofFloat(add, "translationY", 600, 0);
                    ty.setDuration(200);

                    OvershootEvaluator overshootEvaluator = new OvershootEvaluator();
                    overshootEvaluator.setScale(150);
                    ty.setEvaluator(overshootEvaluator);
                    ty.start();
                }, 100 + i * 50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDismissCallback(DismissCallback callback) {
        dismissCallback = callback;
    }

    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * Back-style ease-out, where the value passes the end slightly and settles on it. With
     * overshoot 1.70158 at fraction 0.8, t = -0.2 and the factor is 0.04 × 1.16126 + 1 ≈ 1.046. A
     * 600→0 slide therefore reads about -28px, just above its final place. Fraction 0 gives the
     * start value and fraction 1 gives the end value.
     */
    public static class OvershootEvaluator implements TypeEvaluator<Float> {
        private final float overshoot;
        /**
         * Must be set to a non-zero value before use. evaluate divides fraction × scale by scale,
         * so 0 gives 0/0 = NaN, while any other value cancels out.
         */
        float scale = 0;

        OvershootEvaluator() {
            overshoot = 1.70158f;
        }

        void setScale(float scale) {
            this.scale = scale;
        }

        @Override
        public Float evaluate(float fraction, Float startValue, Float endValue) {
            float x = fraction * scale;
            return easeOut(x, startValue, endValue - startValue, scale);
        }

        Float easeOut(float time, float start, float end, float duration) {
            return end * ((time = time / duration - 1.0f) * time * ((overshoot + 1.0f) * time + overshoot) + 1.0f) + start;
        }
    }
}
