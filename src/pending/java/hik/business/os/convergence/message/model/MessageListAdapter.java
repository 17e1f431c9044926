/*
 * RecyclerView adapter for MessageModel items, built on the RecyclerAdapter base. Every row is a
 * MessageListHolder inflated from message_item_layout. A click on a row reports its position to an
 * optional listener.
 */
package hik.business.os.convergence.message.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;

public class MessageListAdapter extends RecyclerAdapter<MessageModel> {
    private OnItemClickListener mOnItemClickListener;

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<MessageModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new MessageListHolder(parent, R.layout.message_item_layout);
    }

    /**
     * Attaches a new click listener on every bind, capturing the position of this binding. The
     * listener field is read at click time, so a listener set after binding still receives clicks.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder<MessageModel> holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        super.onBindViewHolder(holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * 选中行
         *
         * @param position 事件行号
         */
        void onItemClick(int position);
    }

    /**
     * Bounds-checked lookup into the base class's data list. Negative or too-large positions
     * return null instead of throwing.
     */
    public MessageModel get(int position) {
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }
}
