/*
 * Gives every item the same offsets, so neighbours sit one space apart.
 */
package lib.readnote.app.ui.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space (in pixels) between list or grid items: half of it on each side.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacingItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int half = space / 2;
        // For an odd space of 5, half is 2, so left and top get 2 and right and bottom 3; adjacent
        // items still get 3 + 2 = 5.
        outRect.set(half, half, space - half, space - half);
    }
}
