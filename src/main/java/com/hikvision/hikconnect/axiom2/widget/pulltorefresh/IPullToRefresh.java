package com.hikvision.hikconnect.axiom2.widget.pulltorefresh;

import android.view.View;

/**
 * A view that wraps a scrollable view and refreshes it when the user pulls past one of its ends.
 */
public interface IPullToRefresh<T extends View> {

    /**
     * Which ends of the refreshable view can be pulled.
     */
    enum Mode {
        /** No pull to refresh. */
        DISABLED,
        /** Pull down (or right) from the start. */
        PULL_FROM_START,
        /** Pull up (or left) from the end. */
        PULL_FROM_END,
        /** Both ends. */
        BOTH;

        boolean permitsPullToRefresh() {
            return this != DISABLED;
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    Mode getMode();

    void setMode(Mode mode);

    T getRefreshableView();

    boolean isRefreshing();

    /**
     * Shows the header's refreshing state and calls the refresh listener, as a pull would.
     *
     * @param doScroll true scrolls the header into sight smoothly, false at once
     */
    void setRefreshing(boolean doScroll);

    /** Ends the refresh and hides the loading layout. */
    void onRefreshComplete();
}
