/*
 * Starts the pay activity from the given Context through its ARouter path.
 */
package app.router;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class PayRouter {

    public void openPay(Context context) {
        ARouter.getInstance()
                .build("/PayModule/A_Pay")
                .navigation(context);
    }
}
