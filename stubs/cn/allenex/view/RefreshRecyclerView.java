// Stand-in for the pull-to-refresh list library that the app's lists use (cn.allenex.view; no
// registry serves it), written for this project from its callers.
package cn.allenex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.allenex.view.adapter.Action;
import cn.allenex.view.adapter.RecyclerAdapter;

/**
 * A list under a pull-to-refresh layout: a pull runs the refresh action, the end of the list
 * coming into view runs the load-more action while the adapter has loading more enabled, and a tap
 * on the failed-load row runs the error action. The adapter's load-more row is shown after its
 * items.
 */
public class RefreshRecyclerView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private RecyclerAdapter<?> adapter;
    private Action refreshAction;
    private Action loadMoreAction;
    private Action loadMoreErrorAction;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setEnabled(false);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /** Shows [adapter]'s items followed by its load-more row. */
    public void setAdapter(RecyclerAdapter<?> adapter) {
        this.adapter = adapter;
        RecyclerAdapter.Footer footer = adapter.getFooter();
        footer.setActions(loadMoreAction, loadMoreErrorAction);
        recyclerView.setAdapter(new ConcatAdapter(adapter, footer));
    }

    public RecyclerAdapter<?> getAdapter() {
        return adapter;
    }

    public void setSwipeRefreshColors(int... colors) {
        swipeRefreshLayout.setColorSchemeColors(colors);
    }

    /** Runs [action] on a pull down; the pull is turned on by this. */
    public void setRefreshAction(Action action) {
        refreshAction = action;
        swipeRefreshLayout.setEnabled(action != null);
    }

    /** Turns the pull down on or off (a list in select mode turns it off). */
    public void setRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /** Runs [action] when the end of the list comes into view and loading more is enabled. */
    public void setLoadMoreAction(Action action) {
        loadMoreAction = action;
        if (adapter != null) {
            adapter.getFooter().setActions(loadMoreAction, loadMoreErrorAction);
        }
    }

    /** Runs [action] on a tap of the failed-load row. */
    public void setLoadMoreErrorAction(Action action) {
        loadMoreErrorAction = action;
        if (adapter != null) {
            adapter.getFooter().setActions(loadMoreAction, loadMoreErrorAction);
        }
    }

    /** The pull-to-refresh layout asks for a refresh (or a caller starts one). */
    @Override
    public void onRefresh() {
        if (refreshAction != null) {
            refreshAction.onAction();
        }
    }

    /** Shows the refresh indicator and runs the refresh action. */
    public void showSwipeRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /** Hides the refresh indicator. */
    public void dismissSwipeRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /** Hides the adapter's load-more row (the list shows its empty state). */
    public void hideLoadMore() {
        if (adapter != null) {
            adapter.hideLoadMoreLayout();
        }
    }

    /** Ends loading more: the adapter shows its "no more" row, if enabled, and asks for no more. */
    public void showNoMore() {
        if (adapter != null) {
            adapter.showNoMore();
        }
    }
}
