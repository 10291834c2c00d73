/*
 * Opens the DecDay add and list activities by ARouter path and builds its list fragment.
 */
package app.router;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import app.feature.decday.DecDayFeature;

public class DecDayRouter {

    public void openAddDecDay(Context context) {
        ARouter.getInstance()
                .build("/DecDayModule/A_AddDecDayActivity")
                .navigation(context);
    }

    public void openDecDayList(Context context) {
        ARouter.getInstance()
                .build("/DecDayModule/A_DecDayListActivity")
                .navigation(context);
    }

    /**
     * navigation() without a context returns the route's target object; because the cast is
     * unchecked, a wrong type fails only where the caller uses the result.
     */
    public <T extends Fragment & DecDayFeature> T getDecDayListFragment() {
        return (T) ARouter.getInstance().build("/DecDayModule/F_DecDayListFragment").navigation();
    }
}
