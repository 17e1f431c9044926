/*
 * A click on the load-more footer sends the adapter back to loading when the footer status is 3,
 * or when it is 4 and end-click is enabled.
 */
package ezpm.recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LoadMoreClickListener implements View.OnClickListener {
    public final BaseQuickAdapter adapter;

    public LoadMoreClickListener(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        BaseQuickAdapter adapter = this.adapter;
        // Restart loading from the load-more footer depending on its status.
        if (adapter.mLoadMoreView.getLoadMoreStatus() == 3) {
            adapter.notifyLoadMoreToLoading();
        }
        // The status is read again instead of reusing the first read, so this check sees any
        // change the first call made.
        if (adapter.mEnableLoadMoreEndClick && adapter.mLoadMoreView.getLoadMoreStatus() == 4) {
            adapter.notifyLoadMoreToLoading();
        }
    }
}
