/*
 * Wraps a ListView for pull to refresh. The list is built from the wrapper's own attributes, and
 * each end counts as ready to pull once the list can't scroll any further that way: upward for the
 * start and downward for the end.
 */
package com.hikvision.hikconnect.axiom2.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Pull to refresh around a ListView.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // The View constructor applies any android:id found in attrs, so the inner list would
        // carry the wrapper's id; clearing it leaves that id to the wrapper alone.
        listView.setId(NO_ID);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A negative direction asks whether the list can still scroll up, so this is true only
        // when the first row is fully in view.
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !getRefreshableView().canScrollVertically(1);
    }
}
