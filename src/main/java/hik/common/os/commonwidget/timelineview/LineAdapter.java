/*
 * Feeds a RecyclerView of timeline entries from a list of DataItem held by the adapter. View type,
 * holder creation and binding go to a CustomAdapter when one is set; otherwise the Vertical or
 * Horizontal subclass inflates its own layout and binds the description and time texts. Vertical
 * shows or hides the time view according to styleType. Horizontal, when not scrollable, splits the
 * RecyclerView's inner width evenly among the items. It can only do so after
 * onAttachedToRecyclerView has stored the RecyclerView and that view has been measured.
 */
package hik.common.os.commonwidget.timelineview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.timelineview.TimeLineView.Attrs;
import hik.common.os.commonwidget.timelineview.TimeLineView.CustomAdapter;
import hik.common.os.commonwidget.timelineview.TimeLineView.DataItem;
import hik.common.os.commonwidget.timelineview.TimeLineView.TimeHolder;

import java.util.ArrayList;
import java.util.List;

abstract class LineAdapter extends RecyclerView.Adapter<TimeLineView.TimeHolder> {

    /**
     * Owned by the adapter and never reassigned; setDataItems copies entries into it, so later
     * changes to the caller's list do not reach the adapter.
     */
    final List<DataItem> mDataItems = new ArrayList<>();
    final LayoutInflater inflater;
    final Attrs mAttrs;
    final Context mContext;
    /**
     * Null until the adapter is attached; Horizontal reads its measured width and padding to size
     * items.
     */
    RecyclerView mRecyclerView;
    private CustomAdapter mCustomAdapter;

    public LineAdapter(@NonNull Context context, @NonNull Attrs attrs) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mAttrs = attrs;
    }


    public CustomAdapter getCustomAdapter() {
        return mCustomAdapter;
    }

    public abstract void bindTimeHolder(@NonNull TimeHolder holder,@NonNull DataItem item, int position);
    public abstract TimeHolder getTimeHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        return mDataItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Final, so subclasses cannot change it: with a CustomAdapter its type is used, otherwise
        // the RecyclerView.Adapter default of 0 applies to every position.
        return mCustomAdapter != null ? mCustomAdapter.getItemViewType(position) : super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    public void setCustomAdapter(CustomAdapter customAdapter) {
        this.mCustomAdapter = customAdapter;
    }

    public void setDataItems(@Nullable List<? extends DataItem> dataItems) {
        // Clearing first makes a null argument leave the adapter empty rather than keeping the old
        // entries.
        mDataItems.clear();
        if (dataItems != null) {
            mDataItems.addAll(dataItems);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TimeHolder holder, int position) {
        // The item is looked up once, so the custom binder and bindTimeHolder receive the same
        // entry for this position.
        final DataItem item = mDataItems.get(position);
        if (mCustomAdapter != null) {
            mCustomAdapter.onBindViewHolder(holder, position, item);
        } else {
            bindTimeHolder(holder, item, position);
        }
    }

    @Override
    @NonNull
    public TimeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mCustomAdapter != null) {
            TimeHolder holder = mCustomAdapter.onCreateViewHolder(parent, viewType);
            // Holders from a CustomAdapter still get the equal-width sizing in horizontal mode;
            // vertical holders are returned unchanged.
            if (this instanceof Horizontal) {
                ((Horizontal) this).adaptItemViewWidth(holder.itemView);
            }
            return holder;
        } else {
            return getTimeHolder(parent, viewType);
        }
    }

    public static final class Vertical extends LineAdapter {

        public Vertical(@NonNull Context context, @NonNull Attrs attrs) {
            super(context, attrs);
        }

        @Override
        public TimeHolder getTimeHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.os_cw_timelinevew_vertical, parent, false);
            return new TimeHolder(view);
        }

        @Override
        public void bindTimeHolder(@NonNull TimeHolder holder,@NonNull DataItem item, int position) {
            // styleType 0 hides the time view and 1 shows it; any other value keeps whatever
            // visibility the recycled view already had.
            switch (mAttrs.styleType) {
                case 0:
                    holder.$(R.id.tv_time).setVisibility(View.GONE);
                    break;
                case 1:
                    holder.$(R.id.tv_time).setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            ((TextView) holder.$(R.id.tv_description)).setText(item.getDescription());
            ((TextView) holder.$(R.id.tv_time)).setText(item.getTime());
        }

    }

    public static final class Horizontal extends LineAdapter {

        private static final String TAG = "Horizontal";
        /**
         * Cached inner width of the RecyclerView; it is recomputed only while it is 0 or less, and
         * once positive it is kept for all later items.
         */
        private int mRecyclerViewWidth;

        public Horizontal(@NonNull Context context, @NonNull Attrs attrs) {
            super(context, attrs);
        }

        @Override
        public TimeHolder getTimeHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.os_cw_timelineview_horizontal, parent, false);
            adaptItemViewWidth(view);
            return new TimeHolder(view);
        }

        @Override
        public void bindTimeHolder(@NonNull TimeHolder holder, @NonNull DataItem item, int position) {
            ((TextView) holder.$(R.id.tv_description)).setText(item.getDescription());
            ((TextView) holder.$(R.id.tv_time)).setText(item.getTime());
        }

        /**
         * 设置每一项的宽度
         * @param itemView 每一个item的view
         */
        public void adaptItemViewWidth(View itemView) {
            // Before measurement getMeasuredWidth returns 0, so the cache stays non-positive and
            // the next call tries again.
            if (mRecyclerView != null && mRecyclerViewWidth <= 0) {
                mRecyclerViewWidth = mRecyclerView.getMeasuredWidth() - mRecyclerView.getPaddingLeft()
                        - mRecyclerView.getPaddingRight();
            }
            // In scrollable mode items keep the width from their own layout.
            if (!mAttrs.scrollable && mRecyclerViewWidth > 0) {
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                if (layoutParams == null) {
                    // A freshly inflated view may have no params yet, so RecyclerView params are
                    // created to carry the new width.
                    layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // For example, a width of 1080 with padding of 20 on each side gives 1040; with 4
                // items each gets 260. Integer division drops the remainder, so 3 items get 346
                // each and 2 px stay unused.
                layoutParams.width = mRecyclerViewWidth / getItemCount();
                itemView.setLayoutParams(layoutParams);
            }
        }

    }
}
