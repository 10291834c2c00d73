/*
 * Builds the habit module's fragment by ARouter path and casts it, unchecked, to a Fragment that
 * also implements HabitFeature.
 */
package app.router;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import app.feature.habit.HabitFeature;

public class HabitRouter {

    public <T extends Fragment & HabitFeature> T getHabitFragment() {
        return (T) ARouter.getInstance().build("/HabitModule/F_HabitFragment").navigation();
    }

}
