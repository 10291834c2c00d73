package com.bratenor.readnote2.ui.fragment;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bratenor.readnote2.utils.SpUtils;
import com.pritedor.module.home.ResourceIds;
import com.pritedor.module.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The books tab's first-run guide: a spotlight on the add-book button, gone after two seconds for good. */
@RunWith(RobolectricTestRunner.class)
public class BookFragmentGuideTest {

    @Test
    public void firstVisitShowsTheAddBookGuideOnce() {
        HomeActivity home = open();
        assertTrue(guideShown(home));
        assertEquals(true, SpUtils.get(home, "first", true));

        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(guideShown(home));
        assertEquals(false, SpUtils.get(home, "first", true));
        assertFalse(guideShown(open()));
    }

    private static HomeActivity open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((LinearLayout) home.findViewById(ResourceIds.id.home_tab_bar)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        return home;
    }

    private static boolean guideShown(HomeActivity home) {
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i).getClass().getSimpleName().equals("SpotlightView")) return true;
        }
        return false;
    }
}
