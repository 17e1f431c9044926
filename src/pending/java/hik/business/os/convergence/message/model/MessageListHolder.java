/*
 * Binds one message row's views: site name, time, source text, event type text and device category
 * icon. onInitializeView looks up the views, and setData uses them, so the lookup has to happen
 * first. Only EventModel data fills the views. A numeric creation time is formatted through
 * DateUtils, and the source text is built by DeviceCategoryUtils from the event's FilterModel.
 */
package hik.business.os.convergence.message.model;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.event.rule.model.ExceptionConverter;
import hik.business.os.convergence.utils.DateUtils;
import hik.business.os.convergence.utils.DeviceCategoryUtils;

public class MessageListHolder extends BaseViewHolder<MessageModel> {

    /**
     * setData dereferences these fields, so onInitializeView must have run before any bind.
     */
    TextView mSiteNameText;
    TextView mEventTimeText;
    TextView mEventSourceText;
    TextView mEventTypeText;
    ImageView mDeviceCategory;


    public MessageListHolder(ViewGroup parent, int res) {
        super(parent, res);

    }

    @Override
    public void setData(MessageModel data) {
        super.setData(data);
        // Only an EventModel fills the views. Any other MessageModel leaves them as the previous
        // bind set them.
        if (data instanceof EventModel) {
            EventModel eventModel = (EventModel) data;
            mSiteNameText.setText(eventModel.getSiteName());
            String createTime = eventModel.getCreateTime();
            // Only an all-digit string is parsed as a long and formatted by DateUtils. Any other
            // text, for example a preformatted time, is shown as it is.
            if (!TextUtils.isEmpty(createTime) && TextUtils.isDigitsOnly(createTime)) {
                Long createTimeLong = Long.parseLong(createTime);
                createTime = DateUtils.formatTime(createTimeLong);
            }
            mEventTimeText.setText(createTime);
            String sourceName = "";

            EventModel.FilterModel filterModel = eventModel.getFilterModel();
            // With no FilterModel the source text stays empty.
            if (filterModel != null) {
                String deviceSerial = filterModel.getDeviceSerial();
                String eventSourceName = filterModel.getSourceName();
                String sourceType = filterModel.getSourceType();
                int sourceTypeInt = 0;
                // An empty or non-numeric source type or subtype falls back to 0 before it is
                // passed to DeviceCategoryUtils.
                if (!TextUtils.isEmpty(sourceType) && TextUtils.isDigitsOnly(sourceType)) {
                    sourceTypeInt = Integer.parseInt(sourceType);
                }
                String subType = filterModel.getSubType();
                int subTypeInt = 0;
                if (!TextUtils.isEmpty(subType) && TextUtils.isDigitsOnly(subType)) {
                    subTypeInt = Integer.parseInt(subType);
                }
                String sourceId = filterModel.getSourceId();


                String categoryName = TextUtils.isEmpty(eventModel.getChannelType()) ? "" : eventModel.getChannelType();
                sourceName = DeviceCategoryUtils.getSourceText(sourceTypeInt, subTypeInt, sourceId, eventSourceName, deviceSerial, categoryName);
            }

            mEventSourceText.setText(sourceName);
            int type = eventModel.getType();
            mEventTypeText.setText(ExceptionConverter.getDescribeByRealType(type));
            int deviceCategory = eventModel.getDeviceCategory();
            // The int category is turned into its decimal string for the icon lookup; for example,
            // 3 becomes "3".
            int deviceCategoryIcon = DeviceCategoryUtils.getDeviceCategoryIcon(String.valueOf(deviceCategory));
            mDeviceCategory.setBackgroundResource(deviceCategoryIcon);

        }

    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        mSiteNameText = (TextView) findViewById(R.id.site_name);
        mEventTimeText = (TextView) findViewById(R.id.event_time);
        mEventSourceText = (TextView) findViewById(R.id.event_source_name);
        mEventTypeText = (TextView) findViewById(R.id.event_type_name);
        mDeviceCategory = (ImageView) findViewById(R.id.device_category);
    }


    /**
     * Adds nothing beyond the base behaviour.
     */
    @Override
    public void onItemViewClick(MessageModel data) {
        super.onItemViewClick(data);
    }
}
