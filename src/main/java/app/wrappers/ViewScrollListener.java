/*
 * ScrollListener that slides one view left from a fixed right-side start as the animated value
 * grows, and asks the pager to lay out again when the animation ends.
 */
package app.wrappers;

import android.view.View;

import hik.business.os.convergence.component.widget.OSCVGScrollViewPager;

public final class ViewScrollListener implements ScrollListener {

    public ViewScrollListener(OSCVGScrollViewPager host, View view, int right) {
        this.pager = host;
        this.view = view;
        this.offset = right;
    }

    public final OSCVGScrollViewPager pager;
    public final View view;
    public final int offset;

    @Override
    public void onScrollUpdate(int index, int animatedValue) {
        // The index argument is ignored. With offset 300 and value 120, the view's left edge
        // becomes 180, and its top, bottom and width are kept.
        view.layout(
                this.offset - animatedValue, view.getTop(),
                (this.offset - animatedValue) + view.getWidth(), view.getBottom()
        );
    }

    @Override
    public void onAnimationEnd() {
        // The layout pass lets the pager place its children again after the frame-by-frame layout
        // calls.
        pager.requestLayout();
        int state = OSCVGScrollViewPager.DEFAULT_STATE;
    }
}
