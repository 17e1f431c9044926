/*
 * Wraps the host's adapter so that row 0 is a pull-down refresh header, the last row is a
 * load-more footer, and a single empty row stands in when the host has no items. The constructor
 * builds one header and one footer, which are reused for the life of the view. onTouchEvent feeds
 * finger movement to the header while the list is at its top, and starts a refresh on release.
 * onScrollStateChanged asks for the next page when scrolling stops near the end. The flags
 * isLoadingData and isNoMore connect those callbacks to refreshComplete, loadMoreComplete and
 * setHasMore, which the host calls when its loads finish.
 */
package hik.common.os.commonwidget.list.xrecyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

import hik.common.os.commonwidget.R;

/**
 * A RecyclerView with pull-to-refresh and load-more: a DotRefreshHeader above the items that the
 * user pulls down (past its height, a release refreshes), a LoadingMoreFooter below them that
 * shows while the next page loads (scrolling to the last item asks for it) or when there is no
 * more, and an empty item (image and text) while the adapter holds nothing. The host hears both
 * through its LoadingListener and ends them with refreshComplete / loadMoreComplete.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * The host's loads: a refresh (pull, or refresh()) and the next page.
     */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The finger's movement is divided by this before the header sees it, so a 90 px pull opens
     * the header by 30 px.
     */
    private static final float DRAG_RATE = 3f;

    /**
     * Wrapper row types start at 10000; the host's own view types must stay below this, because
     * the lifecycle forwarding in WrapAdapter passes on only types under TYPE_REFRESH_HEADER.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_EMPTY = 10002;

    private DotRefreshHeader mRefreshHeader;
    private LoadingMoreFooter mFootView;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    /**
     * -1 means no finger position is recorded yet; the next touch event takes its own Y, so its
     * delta is 0.
     */
    private float mLastY = -1;

    private String mEmptyText;
    private Drawable mEmptyImage;

    /**
     * Any change in the host adapter becomes a full notifyDataSetChanged on the wrapper. The
     * wrapper's positions are shifted by one, and the empty row appears or disappears with the
     * item count, so fine-grained ranges are not translated.
     */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new DotRefreshHeader(context);
        mFootView = new LoadingMoreFooter(context);
        mFootView.setLoadingHint(context.getString(R.string.xlistview_header_hint_loading));
        mFootView.setNoMoreHint(context.getString(R.string.xlistview_footer_no_more));
        // The footer starts in STATE_COMPLETE, the same state loadMoreComplete leaves it in when a
        // page has finished loading.
        mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            // Disabling load-more resets the footer, so a loading indicator left from a running
            // page load does not stay on screen.
            mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
    }

    /**
     * Whether another page can be loaded; without one the footer says so and scrolling to the end
     * asks for nothing.
     */
    public void setHasMore(boolean hasMore) {
        // Clears isLoadingData as well, so setHasMore also ends a page load just as
        // loadMoreComplete does.
        isLoadingData = false;
        isNoMore = !hasMore;
        mFootView.setState(isNoMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void setEmptyText(String text) {
        mEmptyText = text;
        notifyWrapper();
    }

    public void setEmptyText(@StringRes int resId) {
        setEmptyText(getContext().getString(resId));
    }

    public void setEmptyImage(@DrawableRes int resId) {
        // A resource id of 0 clears the image instead of loading one.
        mEmptyImage = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        notifyWrapper();
    }

    /**
     * Shows the header refreshing and asks the host for a refresh, as a released pull does.
     */
    public void refresh() {
        if (pullRefreshEnabled && mLoadingListener != null) {
            mRefreshHeader.setState(BaseRefreshHeader.STATE_REFRESHING);
            // Clearing isNoMore lets a later scroll to the end ask for pages again after the
            // refresh.
            isNoMore = false;
            mLoadingListener.onRefresh();
        }
    }

    /**
     * Ends a refresh: the header closes.
     */
    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
    }

    /**
     * Ends the load of a page: the footer hides, or keeps saying that there is no more.
     */
    public void loadMoreComplete() {
        isLoadingData = false;
        mFootView.setState(isNoMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    /**
     * Stops the header's and footer's animations; the view is not used after this.
     */
    public void destroy() {
        mRefreshHeader.destroy();
        mFootView.destroy();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is removed from the previous host adapter before a new wrapper replaces it,
        // so the old adapter's changes no longer reach this view.
        if (mWrapAdapter != null) {
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        if (adapter == null) {
            mWrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        // The observer is registered only after the wrapper is installed; until then mDataObserver
        // has nothing to notify.
        adapter.registerAdapterDataObserver(mDataObserver);
    }

    /**
     * The host's adapter (the one handed to setAdapter), not the wrapper around it.
     */
    @Override
    public Adapter getAdapter() {
        return mWrapAdapter != null ? mWrapAdapter.adapter : null;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layout;
            // The manager's current lookup is captured before it is replaced, so host rows keep
            // their own span sizes.
            final GridLayoutManager.SpanSizeLookup itemLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header, footer and empty rows span the whole row; every other position is
                    // shifted back by one to the host's index before asking the captured lookup.
                    if (mWrapAdapter != null && mWrapAdapter.isFullRow(position)) {
                        return gridManager.getSpanCount();
                    }
                    return itemLookup.getSpanSize(position - 1);
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more runs only once scrolling is idle. It needs a listener, no page already
        // loading, load-more enabled, more pages available, and at least one host item.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled
                || isNoMore || mWrapAdapter == null || mWrapAdapter.getDataCount() == 0) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisible = lastVisibleItemPosition(layoutManager);
        // The last item (before the footer) is on screen, the list is longer than the screen and
        // no refresh is running.
        if (lastVisible >= layoutManager.getItemCount() - 2
                && layoutManager.getItemCount() > layoutManager.getChildCount()
                && mRefreshHeader.getState() < BaseRefreshHeader.STATE_REFRESHING) {
            // The flag is set before the callback runs. Later idle events then ask for nothing
            // until loadMoreComplete or setHasMore clears it.
            isLoadingData = true;
            mFootView.setState(LoadingMoreFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down. mLastY is updated on every move, so each
                // delta covers a single step.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (isOnTop() && pullRefreshEnabled && mLoadingListener != null) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    // While the header is open and not refreshing, the pull moves the header
                    // only, not the list.
                    if (mRefreshHeader.getVisibleHeight() > 0
                            && mRefreshHeader.getState() < BaseRefreshHeader.STATE_REFRESHING) {
                        // Returning here skips super.onTouchEvent, so the RecyclerView does not
                        // scroll while the header is absorbing the pull.
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second finger going down or up resets the reference point. The next move then
                // measures from wherever the tracking finger is, not from the other finger.
                mLastY = -1;
                break;
            default:
                // Covers ACTION_UP, ACTION_CANCEL and any other action. The gesture ends, and if
                // releaseAction reports true the host is asked to refresh.
                mLastY = -1;
                if (isOnTop() && pullRefreshEnabled && mLoadingListener != null) {
                    if (mRefreshHeader.releaseAction()) {
                        isNoMore = false;
                        mLoadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** The header is attached, so the list stands at its top. */
    private boolean isOnTop() {
        // The header is attached only while row 0 is laid out, which is how isOnTop decides the
        // list is at its top.
        ViewParent parent = mRefreshHeader.getParent();
        return parent != null;
    }

    private void notifyWrapper() {
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    private static int lastVisibleItemPosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) layoutManager;
            int[] positions = staggered.findLastVisibleItemPositions(null);
            // Each span reports its own last visible position; the largest is used. For spans at
            // {18, 20}, the result is 20.
            int last = -1;
            for (int position : positions) {
                last = Math.max(last, position);
            }
            return last;
        }
        // For other managers the last row is treated as visible, so only the child-count check in
        // onScrollStateChanged limits load-more.
        return layoutManager.getItemCount() - 1;
    }

    /**
     * The host's adapter between the refresh header (position 0) and the load-more footer (last);
     * with no items an empty item stands between them.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        int getDataCount() {
            return adapter.getItemCount();
        }

        private boolean isEmpty() {
            return adapter.getItemCount() == 0;
        }

        boolean isFullRow(int position) {
            int type = getItemViewType(position);
            return type == TYPE_REFRESH_HEADER || type == TYPE_FOOTER || type == TYPE_EMPTY;
        }

        @Override
        public int getItemCount() {
            // With no host items the wrapper shows 3 rows: header, empty row and footer. With n
            // items it shows n + 2 rows.
            return (isEmpty() ? 1 : adapter.getItemCount()) + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // With 5 host items the count is 7. Position 0 is the header, 6 is the footer, and 1
            // to 5 map to host positions 0 to 4.
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            if (isEmpty()) {
                return TYPE_EMPTY;
            }
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public long getItemId(int position) {
            if (isFullRow(position)) {
                // Full rows have no stable id; host rows use the host's id for the shifted
                // position.
                return NO_ID;
            }
            return adapter.getItemId(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // The one header instance becomes this holder's itemView, so it is first removed
                // from any parent that still holds it; a View cannot be added to a second parent.
                detach(mRefreshHeader);
                return new SimpleViewHolder(mRefreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                detach(mFootView);
                return new SimpleViewHolder(mFootView);
            }
            if (viewType == TYPE_EMPTY) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.os_cw_empty_view, parent, false);
                return new EmptyViewHolder(view);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The empty row is bound with the current image and text; setEmptyText and
            // setEmptyImage re-notify the wrapper so this runs again.
            if (holder instanceof EmptyViewHolder) {
                ((EmptyViewHolder) holder).setEmptyImage(mEmptyImage);
                ((EmptyViewHolder) holder).setEmptyText(mEmptyText);
                return;
            }
            if (isFullRow(position)) {
                return;
            }
            adapter.onBindViewHolder(holder, position - 1);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // No payloads means a full bind. Full rows ignore payloads, because they carry no host
            // data.
            if (payloads.isEmpty() || isFullRow(position)) {
                onBindViewHolder(holder, position);
                return;
            }
            adapter.onBindViewHolder(holder, position - 1, payloads);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            // Only host view types reach the host adapter; the header, footer and empty holders
            // are kept away from it.
            if (holder.getItemViewType() < TYPE_REFRESH_HEADER) {
                adapter.onViewAttachedToWindow(holder);
            }
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid, the header, footer and empty row are made full-span when they
            // attach.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams
                    && isFullRow(holder.getLayoutPosition())) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (holder.getItemViewType() < TYPE_REFRESH_HEADER) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (holder.getItemViewType() < TYPE_REFRESH_HEADER) {
                adapter.onViewRecycled(holder);
            }
        }

        /**
         * Removes the view from its current parent if it has one; a view with no parent is left as
         * it is.
         */
        private void detach(View view) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /**
     * Holds the shared header or footer view; it carries no binding of its own.
     */
    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
