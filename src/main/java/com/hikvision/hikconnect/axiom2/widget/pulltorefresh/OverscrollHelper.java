package com.hikvision.hikconnect.axiom2.widget.pulltorefresh;

/**
 * Lets a refreshable view's own over-scroll (a fling past its start or end) move the pull-to-refresh
 * wrapper, so the loading layout peeks in and goes back as the view springs back.
 */
public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    /**
     * Call from the refreshable view's overScrollBy.
     *
     * @param scrollRange    the view's scroll range along the pull direction
     * @param fuzzyThreshold how far from an end still counts as being at it
     * @param scaleFactor    the share of the over-scroll that moves the wrapper
     * @param isTouchEvent   true while a finger drives the scroll: the wrapper's own pull handles that
     */
    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
            int scrollRange, int fuzzyThreshold, float scaleFactor, boolean isTouchEvent) {
        int delta;
        int value;
        if (view.getPullToRefreshScrollDirection() == PullToRefreshBase.Orientation.HORIZONTAL) {
            delta = deltaX;
            value = scrollX;
        } else {
            delta = deltaY;
            value = scrollY;
        }
        IPullToRefresh.Mode mode = view.getMode();
        if (!mode.permitsPullToRefresh() || view.isRefreshing() || isTouchEvent) {
            return;
        }
        int newValue = delta + value;
        if (newValue < -fuzzyThreshold) {
            if (mode.showHeaderLoadingLayout()) {
                view.setHeaderScroll((int) (scaleFactor * newValue));
            }
        } else if (newValue > scrollRange + fuzzyThreshold) {
            if (mode.showFooterLoadingLayout()) {
                view.setHeaderScroll((int) (scaleFactor * (newValue - scrollRange)));
            }
        } else if (Math.abs(newValue) <= fuzzyThreshold || Math.abs(newValue - scrollRange) <= fuzzyThreshold) {
            view.setHeaderScroll(0);
        }
    }
}
