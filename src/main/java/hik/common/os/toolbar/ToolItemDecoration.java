/*
 * Adds mSize pixels on both sides of each item along the list's axis, so neighbouring items are 2
 * × mSize apart and the first and last items have mSize at their outer edge.
 */
package hik.common.os.toolbar;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 工具项 item 修饰器，添加 item 间的间距
 */
class ToolItemDecoration extends RecyclerView.ItemDecoration {
  private final boolean mIsVertical;
  private final int mSize;

  public ToolItemDecoration(int size, boolean isVertical) {
    mSize = size;
    mIsVertical = isVertical;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                             @NonNull RecyclerView.State state) {
    if (mIsVertical) {
      outRect.bottom = outRect.top = mSize;
    } else {
      outRect.left = outRect.right = mSize;
    }
  }
}
