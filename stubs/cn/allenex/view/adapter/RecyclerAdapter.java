// Stand-in for the pull-to-refresh list library that the app's lists use (cn.allenex.view; no
// registry serves it), written for this project from its callers.
package cn.allenex.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An adapter over a list of items ({@link #mData}) whose rows are {@link BaseViewHolder}s made by
 * {@link #onCreateBaseViewHolder(ViewGroup, int)}. The load-more row below the items is kept by
 * {@link #getFooter()}, which the RefreshRecyclerView shows after this adapter, so the positions
 * that this adapter sees are the items' own.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    protected final Context mContext;
    protected final List<T> mData = new ArrayList<>();
    private final Footer footer = new Footer();

    public RecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public abstract BaseViewHolder<T> onCreateBaseViewHolder(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder<T> holder = onCreateBaseViewHolder(parent, viewType);
        holder.onInitializeView();
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && position < mData.size()) {
                holder.onItemViewClick(mData.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getData() {
        return mData;
    }

    public void add(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void addAll(Collection<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void addAll(T[] items) {
        if (items == null) {
            return;
        }
        addAll(java.util.Arrays.asList(items));
    }

    public void remove(T item) {
        int position = mData.indexOf(item);
        if (position >= 0) {
            remove(position);
        }
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /** Whether the list asks for more items when its end comes into view. */
    public void setLoadMoreEnable(boolean enable) {
        footer.loadMoreEnabled = enable;
        footer.show(enable ? Footer.LOADING : Footer.NONE);
    }

    /** Whether the "no more" row shows once loading more is turned off. */
    public void setShowNoMoreEnable(boolean enable) {
        footer.showNoMoreEnabled = enable;
    }

    /** Shows the row that reports a failed load; a tap on it runs the error action. */
    public void showLoadMoreError() {
        footer.show(Footer.ERROR);
    }

    /** Shows the "no more" row when that is enabled, else hides the load-more row. */
    public void showNoMore() {
        footer.loadMoreEnabled = false;
        footer.show(footer.showNoMoreEnabled ? Footer.NO_MORE : Footer.NONE);
    }

    public void hideLoadMoreLayout() {
        footer.show(Footer.NONE);
    }

    public boolean isShowLoadMore() {
        return footer.state != Footer.NONE;
    }

    public boolean isLoadMoreEnabled() {
        return footer.loadMoreEnabled;
    }

    /** The load-more row, shown by the RefreshRecyclerView after the items. */
    public Footer getFooter() {
        return footer;
    }

    /** The row below the items: loading more, "no more", or a failed load. */
    public static final class Footer extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        static final int NONE = 0;
        static final int LOADING = 1;
        static final int NO_MORE = 2;
        static final int ERROR = 3;

        int state = NONE;
        boolean loadMoreEnabled;
        boolean showNoMoreEnabled;
        Action loadMoreAction;
        Action errorAction;

        /** The actions of the RefreshRecyclerView that shows this row. */
        public void setActions(Action loadMore, Action error) {
            loadMoreAction = loadMore;
            errorAction = error;
        }

        void show(int newState) {
            if (state == newState) {
                return;
            }
            boolean wasShown = state != NONE;
            state = newState;
            if (wasShown && newState == NONE) {
                notifyItemRemoved(0);
            } else if (!wasShown) {
                notifyItemInserted(0);
            } else {
                notifyItemChanged(0);
            }
        }

        /** Asks for more items once, when the loading row comes into view. */
        void onEndReached() {
            if (loadMoreEnabled && state == LOADING && loadMoreAction != null) {
                loadMoreAction.onAction();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            switch (state) {
                case ERROR:
                    view.setText("\u21bb");
                    view.setOnClickListener(v -> {
                        show(LOADING);
                        if (errorAction != null) {
                            errorAction.onAction();
                        }
                    });
                    break;
                case NO_MORE:
                    view.setText("\u2014");
                    view.setOnClickListener(null);
                    break;
                default:
                    view.setText("\u2026");
                    view.setOnClickListener(null);
                    break;
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            if (state == LOADING) {
                holder.itemView.post(this::onEndReached);
            }
        }

        @Override
        public int getItemCount() {
            return state == NONE ? 0 : 1;
        }
    }
}
