/*
 * Starts the user center activity and builds its fragment by ARouter path.
 */
package app.router;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import app.feature.usercenter.UserCenterFeature;

public class UserCenterRouter {

    public void openUserCenter(Context context) {
        ARouter.getInstance()
                .build("/UserCenterModule/A_UserCenterActivity")
                .navigation(context);
    }

    /**
     * Unchecked cast; if the route's target does not implement UserCenterFeature, the failure
     * surfaces at the caller.
     */
    public <T extends Fragment & UserCenterFeature> T getUserCenterFragment() {
        return (T) ARouter.getInstance().build("/UserCenterModule/F_UserCenterFragment").navigation();
    }
}
