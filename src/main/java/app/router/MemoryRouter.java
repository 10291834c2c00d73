/*
 * Builds the memory home fragment by ARouter path and casts it, unchecked, to a Fragment
 * implementing MemoryFeature.
 */
package app.router;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import app.feature.memory.MemoryFeature;

public class MemoryRouter {

    public <T extends Fragment & MemoryFeature> T
    getMemoryHomeFragment() {
        return (T) ARouter.getInstance().build("/MemoryModule/F_MemoryHomeFragment").navigation();
    }
}
