package hik.business.os.convergence.feature.pridatia.model;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import ezpm.util6.CommonUtils2;
import ezpm.util6.DeviceTypeUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusType;
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionConverter;

/**
 * 异常中心消息列表item
 */
public class MessageListHolder extends BaseViewHolder<MessageModel> {

    /**
     * 红点
     */
    View mRed;
    /**
     * 消息类型
     */
    TextView mEventTypeText;
    /**
     * 区域名称
     */
    TextView mSiteNameText;
    /**
     * 消息时间
     */
    TextView mEventTimeText;
    /**
     * 消息来源
     */
    TextView mEventSourceText;
    /**
     * 事件状态
     */
    TextView mEventStatusTv;
    /**
     * 选择按钮
     */
    ImageView mProcessSelectIv;

    LinearLayout mItemLayout;

    /**
     * 设备分类
     */
    ImageView mDeviceCategory;

    private boolean mIsSelectMode;

    public MessageListHolder(ViewGroup parent, int res) {
        super(parent, res);
    }


    @Override
    public void onInitializeView() {
        super.onInitializeView();
        mSiteNameText = (TextView) findViewById(R.id.site_name);
        mEventTimeText = (TextView) findViewById(R.id.event_time);
        mEventSourceText = (TextView) findViewById(R.id.event_source_name);
        mEventTypeText = (TextView) findViewById(R.id.event_type_name);
        mDeviceCategory = (ImageView) findViewById(R.id.device_category);
        mEventStatusTv = (TextView) findViewById(R.id.event_status);
        mProcessSelectIv = (ImageView) findViewById(R.id.event_process_select_img);
        mRed = findViewById(R.id.red_dot);
        mItemLayout = (LinearLayout) findViewById(R.id.item_layout);
    }

    /**
     * Takes effect on the next setData only and does not redraw the row itself.
     */
    public void setSelectMode(boolean isSlectMode) {
        mIsSelectMode = isSlectMode;
    }


    @Override
    public void onItemViewClick(MessageModel data) {
        super.onItemViewClick(data);
    }


    /**
     * Only EventModel rows are filled; any other MessageModel leaves the row views unchanged.
     */
    @Override
    public void setData(MessageModel message) {
        super.setData(message);

        if (message instanceof EventModel) {
            EventModel bean = (EventModel) message;
            //区域名字
            mSiteNameText.setText(bean.getSiteName());
            //时间
            String time = bean.getCreateTime();
            // An all-digit time is formatted with the pattern "d/MMM/yyyy HH:mm:ss" through
            // CommonUtils2. Any other text is shown as stored.
            if (TextUtils.isDigitsOnly(time)) {
                time = CommonUtils2.formatTimeForZone(Long.parseLong(time), "d/MMM/yyyy HH:mm:ss");
            }
            mEventTimeText.setText(time);
            //告警源显示名称
            String sourceName = "";
            EventModel.FilterModel filterModel = bean.getFilterModel();
            if (filterModel != null) {
                String sourceNameText = filterModel.getSourceName();
                String sourceTypeStr = filterModel.getSourceType();

                // Empty or non-numeric type strings fall back to 0 instead of failing the bind.
                int sourceTypeInt = 0;
                if (!TextUtils.isEmpty(sourceTypeStr) && TextUtils.isDigitsOnly(sourceTypeStr)) {
                    sourceTypeInt = Integer.parseInt(sourceTypeStr);
                }

                String subTypeStr = filterModel.getSubType();
                int sourceSubTypeInt = 0;
                if (!TextUtils.isEmpty(subTypeStr) && TextUtils.isDigitsOnly(subTypeStr)) {
                    sourceSubTypeInt = Integer.parseInt(subTypeStr);
                }
                String severIndexCode = filterModel.getSourceId();

                // Gives the device name, or the serial when the name is empty.
                String severName = filterModel.getDeviceName();

                String channelType = bean.getChannelType();
                // getSourceFullName always receives an empty string, not null, for the channel type.
                if (TextUtils.isEmpty(channelType)) {
                    channelType = "";
                } else {
                    channelType = bean.getChannelType();
                }

                sourceName = DeviceTypeUtils.getSourceFullName(sourceTypeInt, sourceSubTypeInt, severIndexCode,
                        sourceNameText, severName, channelType);
            }
            mEventSourceText.setText(sourceName);
            //事件类型
            mEventTypeText.setText(ExceptionConverter.getDescribeByRealType(bean.getType(), false));
            //设备类型
            mDeviceCategory.setImageResource(DeviceTypeUtils.getCategoryIcon24(bean.getDeviceCategory()));
            //事件状态
            int eventState = bean.getEventResult();
            // Used when eventResult matches no status value.
            MessageStatusType messageStatusType = MessageStatusType.UNPROCESSED;
            for (int i = 0; i < MessageStatusType.values().length; i++) {
                if (eventState == MessageStatusType.values()[i].getStatusValue()) {
                    messageStatusType = MessageStatusType.values()[i];
                    break;
                }
            }
            mEventStatusTv.setText(messageStatusType.getStatusText());
            mEventStatusTv.setCompoundDrawablesWithIntrinsicBounds(messageStatusType.getDrawable(), null, null, null);

            //UI逻辑，处理红点
            if (!bean.isRead() && bean.getEventResult() == 0) {
                // The dot shows only for events that are unread and whose result is still 0.
                mRed.setVisibility(View.VISIBLE);
            } else {
                mRed.setVisibility(View.GONE);
            }

            // Reads the mode the adapter set before this bind. Outside select mode the selected
            // state is reset, so a recycled row does not keep it.
            if (mIsSelectMode) {
                mProcessSelectIv.setVisibility(View.VISIBLE);
                mProcessSelectIv.setSelected(message.isSelect());
            } else {
                mProcessSelectIv.setVisibility(View.GONE);
                mProcessSelectIv.setSelected(false);
            }
        }
    }

}
