/*
 * Adds the same horizontal gap on both sides of every action sheet grid cell and leaves the top
 * and bottom offsets at zero.
 */
package hik.common.os.commonwidget.actionssheet;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class ActionSheetItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public ActionSheetItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Because each item gets the gap on both sides, two neighbouring cells end up 2 × space
        // apart; for example, a space of 8 px leaves 16 px between cells.
        outRect.right = space;
        outRect.left = space;
    }
}
