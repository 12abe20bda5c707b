/*
 * Adds spacing between RecyclerView items laid out in columns. Every item gets spacing on its top
 * and right, except items in the last column, which get no right spacing.
 */
package app.list.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int spanCount;

    public GridItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    /**
     * 添加间距.
     * 每项加右、上间距，每行最后一列不加右侧间距
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Left and bottom stay 0 from this reset; only right and top are set below.
        outRect.set(0, 0, 0, 0);
        outRect.right = outRect.top = spacing;
        // With spanCount 3, positions 2, 5 and 8 give (p + 1) % 3 == 0, so their right is zeroed,
        // while positions 0, 1 and 3 keep right = spacing.
        if ((parent.getChildLayoutPosition(view) + 1) % spanCount == 0) {
            outRect.right = 0;
        }
    }
}
