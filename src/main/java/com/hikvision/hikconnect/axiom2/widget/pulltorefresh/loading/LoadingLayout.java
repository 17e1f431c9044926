package com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase;

/**
 * The header or footer that PullToRefreshBase shows while the user pulls and while it refreshes.
 * Subclasses set their content with setContentView and show each state.
 */
public abstract class LoadingLayout extends FrameLayout {

    private final boolean mHeaderOrFooter;
    private final PullToRefreshBase.Orientation mOrientation;

    /**
     * @param headerOrFooter true for the header (pulled from the start), false for the footer
     */
    public LoadingLayout(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
        super(context);
        mHeaderOrFooter = headerOrFooter;
        mOrientation = orientation;
    }

    public final void setContentView(int layoutResId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
    }

    public boolean isHeader() {
        return mHeaderOrFooter;
    }

    /**
     * The size along the pull direction, used to hide the layout and as the refresh threshold.
     */
    public int getContentSize() {
        return mOrientation == PullToRefreshBase.Orientation.HORIZONTAL ? getMeasuredWidth() : getMeasuredHeight();
    }

    /**
     * Width and height for the wrapper's layout: full size across the pull direction.
     */
    public ViewGroup.LayoutParams createLayoutParams() {
        if (mOrientation == PullToRefreshBase.Orientation.HORIZONTAL) {
            return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Pulling can't refresh any more (nothing more to load). */
    public abstract void disableRefresh();

    /** Pulled, but not far enough to refresh on release. */
    public abstract void pullToRefresh();

    /** @param scale how far the pull has gone, 1 at the refresh threshold */
    public abstract void onPull(float scale);

    public abstract void refreshing();

    /** Pulled far enough: releasing refreshes. */
    public abstract void releaseToRefresh();

    public abstract void reset();
}
