/*
 * Wraps a vertical RecyclerView for pull to refresh, built from the wrapper's own attributes. The
 * start is ready to pull once the list can't scroll further up, and the end once it can't scroll
 * further down; the layout manager's scroll state decides both.
 */
package com.hikvision.hikconnect.axiom2.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull to refresh around a RecyclerView that scrolls vertically.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        // new RecyclerView(context, attrs) takes any android:id from attrs, which would duplicate
        // the wrapper's id; NO_ID leaves the id on the wrapper only.
        recyclerView.setId(NO_ID);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // A positive direction checks downward scrolling, so this holds only once the last item is
        // fully shown, or when the content doesn't fill the view.
        return !getRefreshableView().canScrollVertically(1);
    }
}
