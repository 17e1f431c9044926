/*
 * Binds one channel's sub-event of an event rule into a list row. The row shows a formatted
 * channel name, then either that channel's exception types or a not-configured notice with an
 * attention icon. onInitializeView looks up the row's views and wires the row click, and setData
 * fills those views through bindEvent, so the views must be found before any bind. Clicks go to an
 * optional listener, which receives the row's adapter position as read at click time.
 */
package hik.business.os.convergence.event.rule.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.event.rule.model.EventRuleModel;
import hik.business.os.convergence.utils.DeviceCategoryUtils;
import hik.business.os.convergence.widget.ExceptionsLayout;

/**
 * 通道异常信息ViewHolder
 *
 */

public class ChannelExceptionsHolder extends BaseViewHolder<EventRuleModel.SubEvent> {

    private ExceptionsLayout exceptionsLayout;
    private RelativeLayout channelLayout;
    private TextView channelNameTv;

    private TextView channelAttentionTv;
    private ImageView channelAttentionIv;
    /**
     * Together with infoIndex, this is passed unchanged to ExceptionsLayout.setExceptions on every
     * bind and stays fixed for the holder's lifetime.
     */
    private int infoType;
    private int infoIndex;

    private OnChannelClickListener listener;
    private Context context;

    public interface OnChannelClickListener {
        void onChannelClick(int position);
    }

    public ChannelExceptionsHolder(ViewGroup parent, Context context, int layoutId,
                                   int infoType, int infoIndex, String index, OnChannelClickListener listener) {
        super(parent, layoutId);
        this.infoType = infoType;
        this.infoIndex = infoIndex;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void setData(EventRuleModel.SubEvent subEvent) {
        bindEvent(subEvent);
    }

    /**
     * Runs the base setData first, so the base class still receives the item even though the
     * overridden setData delegates here.
     */
    public void bindEvent(EventRuleModel.SubEvent subEvent) {
        super.setData(subEvent);

        // A missing sub-type is passed on as -1 instead of being unboxed, which would throw on
        // null.
        int subType = subEvent.getSubType() == null ? -1 : subEvent.getSubType().intValue();
        String channelName = DeviceCategoryUtils.formatChannelName(subEvent.getChannelName(), "",
                subEvent.getSourceType(), subType,
                subEvent.getChannelNo(), String.valueOf(subEvent.getChannelType()));
        channelNameTv.setText(channelName);
        channelNameTv.setTag(subEvent.getChannelNo());
        // A null list and an empty list are handled the same way. Each branch sets all three
        // views, so a reused row never keeps the previous channel's exceptions or notice.
        if (subEvent.getEventTypes() != null && !subEvent.getEventTypes().isEmpty()) {
            exceptionsLayout.setVisibility(View.VISIBLE);
            exceptionsLayout
                    .setExceptions(infoType, infoIndex, subEvent.getSourceType(), subEvent.getEventTypes(), false, subEvent.getOfflineTime());
            channelAttentionTv.setText("");
            channelAttentionIv.setVisibility(View.GONE);
        } else {
            exceptionsLayout.setVisibility(View.GONE);
            channelAttentionTv.setText(R.string.kOSCVGNotConfigured);
            channelAttentionIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        exceptionsLayout = (ExceptionsLayout) findViewById(R.id.exceptionsLayout);
        channelNameTv = (TextView) findViewById(R.id.channelNameTv);
        channelAttentionIv = (ImageView) findViewById(R.id.channelAttentionIv);
        channelAttentionTv = (TextView) findViewById(R.id.channelAttentionTv);
        channelLayout = (RelativeLayout) findViewById(R.id.channelLayout);
        channelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. The position is read when the click happens, so it
                // follows the row if items moved after binding.
                if (listener != null) {
                    listener.onChannelClick(getAdapterPosition());
                }
            }
        });
    }
}
