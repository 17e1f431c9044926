/*
 * Lays out a RecyclerView linearly and animates scrolls so that the target item ends centred in
 * the list, with a speed that grows with the number of items crossed. Callers pass the previous
 * and the target position through the four-argument scroll methods. Those values go into static
 * fields that CenterSmoothScroller reads when the framework asks for its speed. They must
 * therefore be stored before the scroll starts, and every instance shares them.
 */
package hik.common.os.scanqrcode.rv;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义的LinearLayoutManager
 * 使RecyclerView按照LayoutManager指定的方向、指定的位置滚动
 */
public class CenterLayoutManager extends LinearLayoutManager {
    /**
     * Both fields are static, so the last pair stored by any instance is the one read; the
     * overridden three-argument smoothScrollToPosition does not update them and reuses that pair.
     */
    static int lastPosition;
    static int targetPosition;

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Records the pair for a later smooth scroll, but the jump itself is immediate and uses no
     * scroller.
     */
    public void scrollToPosition(int _lastPosition, int _targetPosition) {
        lastPosition = _lastPosition;
        targetPosition = _targetPosition;
        super.scrollToPosition(_targetPosition);
    }

    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state, int _lastPosition, int _targetPosition) {

        lastPosition = _lastPosition;
        targetPosition = _targetPosition;
        smoothScrollToPosition(recyclerView, state, _targetPosition);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);

        startSmoothScroll(smoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {
        private static float duration = 50.f;

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Aligns the view's centre with the box's centre whatever the snapPreference. With a
            // box of 0..1000 and a view of 100..300, the result is 500 - 200 = 300, which moves
            // the view 300 pixels toward the end.
            return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel shrink as the item distance grows. Moving from 2 to 7 at 480
            // dpi gives 50 / 5 / 480 ≈ 0.0208. Equal positions are clamped to a divisor of 1,
            // which avoids dividing by zero.
            return (duration / Math.max(1, Math.abs(CenterLayoutManager.targetPosition - CenterLayoutManager.lastPosition))) / displayMetrics.densityDpi;
        }

        @Override
        public int calculateTimeForScrolling(int dx) {
            return super.calculateTimeForScrolling(dx);
        }
    }
}
