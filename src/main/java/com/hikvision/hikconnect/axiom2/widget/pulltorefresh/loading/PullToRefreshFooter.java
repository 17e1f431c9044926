/*
 * Draws the footer row from one inflated layout, looking up its views once in the constructor. The
 * state methods change only the visibility and text of those views. Style has a single value, and
 * the constructor ends in the idle state.
 */
package com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase;

/**
 * Pull-to-refresh footer (pulled from the end): a hint while pulling, the loading row while
 * refreshing, and the no-more hint once nothing more can be loaded.
 */
public class PullToRefreshFooter extends LoadingLayout {

    public enum Style {
        NORMAL
    }

    private final TextView mHintTextView;
    private final TextView mHintMoreView;
    private final View mLoadingLayout;
    private final View mProgressBar;

    public PullToRefreshFooter(Context context) {
        this(context, Style.NORMAL);
    }

    public PullToRefreshFooter(Context context, Style style) {
        super(context, false, PullToRefreshBase.Orientation.VERTICAL);
        setContentView(R.layout.pull_to_refresh_footer_axiom2_component);
        mHintTextView = (TextView) findViewById(R.id.footer_hint);
        mHintMoreView = (TextView) findViewById(R.id.footer_hint_more);
        mLoadingLayout = findViewById(R.id.footer_loading_layout);
        mProgressBar = findViewById(R.id.footer_progress);
        // Sets the starting state before anything is shown: the hint is visible and the loading
        // row and the no-more text are hidden.
        reset();
    }

    @Override
    public void disableRefresh() {
        // This state lasts until reset, the only method that hides mHintMoreView again;
        // pullToRefresh and releaseToRefresh show the hint without hiding it.
        mHintTextView.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mHintMoreView.setVisibility(View.VISIBLE);
        mHintMoreView.setText(R.string.xlistview_footer_no_more);
    }

    @Override
    public void pullToRefresh() {
        mHintTextView.setVisibility(View.VISIBLE);
        mHintTextView.setText(R.string.xlistview_header_hint_more);
    }

    @Override
    public void onPull(float scale) {
    }

    @Override
    public void refreshing() {
        // The hint is hidden here but the no-more text is not touched, so after disableRefresh it
        // stays visible while loading.
        mHintTextView.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void releaseToRefresh() {
        mHintTextView.setVisibility(View.VISIBLE);
        mHintTextView.setText(R.string.xlistview_footer_hint_ready);
    }

    @Override
    public void reset() {
        mHintTextView.setVisibility(View.VISIBLE);
        mHintTextView.setText(R.string.xlistview_header_hint_more);
        mLoadingLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mHintMoreView.setVisibility(View.GONE);
    }
}
