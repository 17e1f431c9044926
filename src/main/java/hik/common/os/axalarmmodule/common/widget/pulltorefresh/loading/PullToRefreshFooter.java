/*
 * Switches the footer's views as LoadingLayout reports pull states. A pull or ready-to-release
 * state shows the hint text, refreshing swaps it for the loading row and progress, and
 * disableRefresh replaces everything with a separate no-more text. The constructor inflates the
 * layout, looks up its four views and then calls reset to put them in the idle state.
 */
package hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshBase;

/**
 * Pull-to-refresh footer (pulled from the end): a hint while pulling, the loading row while
 * refreshing, and the no-more hint once nothing more can be loaded. Its texts are the "load more"
 * ones that PullToRefreshHeader uses in its MORE style.
 */
public class PullToRefreshFooter extends LoadingLayout {

    /**
     * Holds the pull and release hints; it is hidden while refreshing and after disableRefresh.
     */
    private final TextView mHintTextView;
    /**
     * Only disableRefresh shows this text, and reset hides it again, so a later reset brings back
     * the pull hint.
     */
    private final TextView mHintMoreView;
    private final View mLoadingLayout;
    private final View mProgressBar;

    public PullToRefreshFooter(Context context) {
        super(context, false, PullToRefreshBase.Orientation.VERTICAL);
        setContentView(R.layout.pull_to_refresh_footer_axalarmmodule_common);
        mHintTextView = (TextView) findViewById(R.id.footer_hint);
        mHintMoreView = (TextView) findViewById(R.id.footer_hint_more);
        mLoadingLayout = findViewById(R.id.footer_loading_layout);
        mProgressBar = findViewById(R.id.footer_progress);
        // This must run after the four lookups above, because reset touches every one of those
        // views.
        reset();
    }

    @Override
    public void disableRefresh() {
        mHintTextView.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mHintMoreView.setVisibility(View.VISIBLE);
        mHintMoreView.setText(R.string.xlistview_footer_no_more);
    }

    @Override
    public void pullToRefresh() {
        // Only the hint changes here. The loading row and progress keep whatever visibility they
        // had, and only reset hides them again.
        mHintTextView.setVisibility(View.VISIBLE);
        mHintTextView.setText(R.string.xlistview_header_hint_more);
    }

    @Override
    public void onPull(float scale) {
    }

    @Override
    public void refreshing() {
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
