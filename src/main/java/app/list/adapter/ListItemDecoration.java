/*
 * Adds spacing between RecyclerView items in columns, giving each item right spacing only. Items
 * in the last column get no right spacing, and no item gets top, left or bottom spacing.
 */
package app.list.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView 分列表格适配
 */

public class ListItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int spanCount;

    public ListItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        outRect.set(0, 0, 0, 0);
        outRect.right = spacing;
        // With spanCount 4, positions 3 and 7 satisfy (p + 1) % 4 == 0 and get no right spacing;
        // all other positions get right = spacing.
        if ((parent.getChildLayoutPosition(view) + 1) % spanCount == 0) {
            outRect.right = 0;
        }
    }
}
