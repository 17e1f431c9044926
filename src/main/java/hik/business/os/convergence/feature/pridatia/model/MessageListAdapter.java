/*
 * Recycler adapter that shows MessageModel rows in MessageListHolder views, sends row clicks with
 * the current select mode to one listener, and briefly highlights a newly pushed message. A caller
 * first passes the pushed message id to setItemBlink. The next bind of the row whose id matches
 * paints that row gray and posts a delayed task. invokeClearBlink, reached through
 * dispatchClearBlink, repaints the last highlighted row white.
 */
package hik.business.os.convergence.feature.pridatia.model;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import app.core.MessageDispatchHandler;
import ezpm.runner.DispatchRunnable;
import axiom2.extdev.ui.ClickDispatcher;

import hik.business.os.convergence.R;

/**
 * description: 异常中心消息列表
 */
public class MessageListAdapter extends RecyclerAdapter<MessageModel> {

    private OnItemClickListener mOnItemClickListener;

    private int mPosition = -1;
    private boolean mIsSelectMode;
    /**
     * 需要闪动显示的item
     */
    private LinearLayout mBlinkItemLayout;

    private Handler blinkHandler = new MessageDispatchHandler(this,
            Looper.getMainLooper(), 15);
    ;
    /**
     * 最新推送事件的id
     */
    private String pushEventId = "";

    public MessageListAdapter(Context context) {
        super(context);
    }

    /**
     * 供点击分发调用
     */
    public static void dispatchItemClick(MessageListAdapter adapter, int position, View view) {
        adapter.invokeItemClick(position, view);
    }

    /**
     * 供延时清除闪烁调用
     */
    public static void dispatchClearBlink(MessageListAdapter adapter) {
        adapter.invokeClearBlink();
    }

    public static LinearLayout getBlinkItemLayout(MessageListAdapter adapter) {
        return adapter.mBlinkItemLayout;
    }

    @Override
    public BaseViewHolder<MessageModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        MessageListHolder holder = new MessageListHolder(parent, R.layout.message_item_layout);
        return holder;
    }

    public MessageModel get(int position) {
        // Returns null instead of throwing for an index outside the data, so callers must check;
        // position 5 of a 5-item list gives null.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<MessageModel> holder, final int position) {
        //点击
        holder.itemView.setOnClickListener(new ClickDispatcher(this, position, 19));
        if (holder instanceof MessageListHolder) {
            MessageListHolder messageHolder = (MessageListHolder) holder;
            //设置选择框
            messageHolder.setSelectMode(mIsSelectMode);

            MessageModel message = get(position);
            // getId never returns null, so this comparison cannot fail on a missing id; a null
            // message from an out-of-range position simply skips the highlight.
            if (message != null && message.getId().equals(pushEventId)) {
                mBlinkItemLayout = messageHolder.mItemLayout;
                // 清除id
                pushEventId = "";
                //闪烁效果
                mBlinkItemLayout.setBackgroundColor(Color.parseColor("#ECECEC"));
                //2s后清除背景色
                mBlinkItemLayout.postDelayed(new DispatchRunnable(
                        this, 15), 2000);
            }
        }
        super.onBindViewHolder(holder, position);
    }


    public void setAnimationOfPosition(int position) {
        mPosition = position;

    }

    private void invokeItemClick(int position, View view) {
        if (mOnItemClickListener != null) {
            // Passes the position and select mode but not the view; nothing happens when no
            // listener is set.
            mOnItemClickListener.onItemClick(position, mIsSelectMode);
        }
    }

    private void invokeClearBlink() {
        // Must run only after some row has been highlighted, since mBlinkItemLayout starts null;
        // it always acts on the most recently highlighted layout.
        mBlinkItemLayout.setBackgroundColor(Color.WHITE);
    }

    public void setItemBlink(String id) {
        // Takes effect on the next bind of the matching row; calling it again before then replaces
        // the pending id.
        pushEventId = id;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public void setSelectMode(boolean isSelectMode) {
        // Rebinds every row only when the mode actually changes, so repeated calls with the same
        // value do nothing.
        if (mIsSelectMode != isSelectMode) {
            mIsSelectMode = isSelectMode;
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, boolean isSelectMode);
    }
}
