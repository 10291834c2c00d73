/*
 * Starts the login activity from the given Context by navigating to its ARouter path.
 */
package app.router;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class LoginRouter {
    public void openLogin(Context context) {
        ARouter.getInstance()
                .build("/LoginModule/A_LoginActivity")
                .navigation(context);
    }
}
