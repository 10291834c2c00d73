/*
 * Checks the spotlight guide over the books tab, found among the decor view's children by class
 * simple name. The first HomeActivity shows none over its default tab. Opening tab 1 adds the
 * guide while the "first" preference is still true. After a second, the hole's centre over
 * addBookIv is transparent and a point near the left edge is not. After three more seconds the
 * guide is gone, "first" is false, and a new HomeActivity's books tab shows no guide.
 */
package com.bratenor.readnote2.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bratenor.readnote2.R;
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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The books tab's first-run guide: a spotlight on the add-book button once the tab shows, gone after two seconds for good. */
@RunWith(RobolectricTestRunner.class)
public class BookFragmentGuideTest {

    @Test
    public void firstVisitToTheBooksTabShowsTheAddBookGuideOnce() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // One second of main-looper time lets any delayed startup work run before checking the
        // default tab.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull("no guide over the reading tab", guide(home));

        openBooks(home);
        View guide = guide(home);
        assertNotNull(guide);
        assertEquals(true, SpUtils.get(home, "first", true));
        // the hole, grown in half a second, is on the add button: clear there, dimmed elsewhere
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View add = home.findViewById(R.id.addBookIv);
        int[] at = new int[2];
        add.getLocationOnScreen(at);
        // The guide is drawn into a bitmap so pixel alpha can be read. The button's screen
        // location is used as bitmap coordinates because the guide is a child of the decor view.
        Bitmap shot = Bitmap.createBitmap(guide.getWidth(), guide.getHeight(), Bitmap.Config.ARGB_8888);
        guide.draw(new Canvas(shot));
        assertEquals(0, Color.alpha(shot.getPixel(at[0] + add.getWidth() / 2, at[1] + add.getHeight() / 2)));
        assertNotEquals(0, Color.alpha(shot.getPixel(10, shot.getHeight() / 2)));

        // Three more seconds make four in all, past the two-second dismissal.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(guide(home));
        assertEquals(false, SpUtils.get(home, "first", true));
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openBooks(again);
        assertNull(guide(again));
    }

    /**
     * Clicks tab 1 and idles the main looper so the tab switch and the guide's posted work run
     * before the caller looks.
     */
    private static void openBooks(HomeActivity home) {
        ((LinearLayout) home.findViewById(ResourceIds.id.home_tab_bar)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the first decor-view child whose class simple name is SpotlightView, or null when
     * none is attached.
     */
    private static View guide(HomeActivity home) {
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i).getClass().getSimpleName().equals("SpotlightView")) return decor.getChildAt(i);
        }
        return null;
    }
}
