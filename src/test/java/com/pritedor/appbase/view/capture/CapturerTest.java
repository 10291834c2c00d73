/*
 * Checks ListViewCapturer and RecyclerViewCapturer on lists built in code and laid out at 360 by
 * 640. Both return null while their list has no items. A ListView with two rows and no background
 * gives a bitmap two row heights plus one divider tall. Rows are added to the list the
 * ArrayAdapter holds, without a notify call, so the second capture sees two items.
 */
package com.pritedor.appbase.view.capture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Long captures of lists: empty lists give no image, and a list without a background is still drawn. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CapturerTest {
    @Test
    public void emptyListsAndAListWithoutBackground() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> rows = new ArrayList<>();
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        // Removing the background checks that the capture still draws a list that has none.
        list.setBackground(null);
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
        assertNull(new ListViewCapturer().capture(list));

        rows.add("一");
        rows.add("二");
        Bitmap image = new ListViewCapturer().capture(list);
        View row = list.getAdapter().getView(0, null, list);
        row.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The expected height is two rows, each measured at width 360 with unbounded height, plus
        // the one divider between them; for example, 48-pixel rows and a 2-pixel divider give 98.
        assertEquals(2 * row.getMeasuredHeight() + list.getDividerHeight(), image.getHeight());

        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter reports zero items, so no item views are ever made.
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new View(activity)) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            public int getItemCount() { return 0; }
        });
        // Laid out at the same size as the ListView, so the null result comes from having no
        // items, not from lacking a size.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 360, 640);
        assertNull(new RecyclerViewCapturer().capture(recycler));
    }
}
