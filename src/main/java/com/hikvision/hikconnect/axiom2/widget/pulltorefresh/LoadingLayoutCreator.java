package com.hikvision.hikconnect.axiom2.widget.pulltorefresh;

import android.content.Context;

import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.LoadingLayout;

/**
 * Builds the header (isHeader true) and footer layouts of a PullToRefreshBase.
 */
public abstract class LoadingLayoutCreator {

    public abstract LoadingLayout createLoadingLayout(Context context, boolean isHeader,
            PullToRefreshBase.Orientation orientation);
}
