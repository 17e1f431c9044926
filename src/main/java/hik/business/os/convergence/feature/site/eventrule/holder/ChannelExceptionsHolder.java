/*
 * Row view holder that shows one sub-event's channel name and its configured exception types.
 * onInitializeView looks up the views and makes the whole channel area clickable, and setData then
 * fills them for each bound sub-event. context, deviceCategory, subType and eventRule are plain
 * fields that setData reads and that are assigned outside this class, so they need values before
 * data is bound.
 */
package hik.business.os.convergence.feature.site.eventrule.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import app.callbacks3.DispatchCallback;
import ezpm.devicedetail.DevicePredicate;
import ezpm.siteholder.ChannelClickListener;
import ezpm.util6.DeviceTypeUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;
import hik.business.os.convergence.feature.site.eventrule.model.SourceType;
import hik.business.os.convergence.feature.site.eventrule.ui.ExceptionsLayout;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

import java.util.List;
import java.util.stream.Collectors;

public class ChannelExceptionsHolder extends BaseViewHolder<EventRuleModel.SubEvent> {

    public TextView channelNameText;
    public ExceptionsLayout exceptionsLayout;
    public ImageView attentionIcon;
    public TextView attentionText;
    public Context context;
    public SiteDeviceCategory deviceCategory;
    public SiteDeviceSubType subType;
    public EventRuleModel eventRule;
    public DispatchCallback onSelectCallback;

    public static final int NONE = 0;

    public ChannelExceptionsHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public final void onInitializeView() {
        super.onInitializeView();
        exceptionsLayout = findViewById(R.id.exceptionsLayout);
        channelNameText = findViewById(R.id.channelNameTv);
        attentionIcon = findViewById(R.id.channelAttentionIv);
        attentionText = findViewById(R.id.channelAttentionTv);
        final RelativeLayout channelLayout = findViewById(R.id.channelLayout);

        channelLayout.setOnClickListener(new ChannelClickListener(this));
    }

    @Override
    public final void setData(EventRuleModel.SubEvent data) {
        super.setData(data);
        // A null sub-type is passed as -1, both to the display-name helper and to loadCategory.
        final Integer channelType = data.getSubType() == null ? -1 : data.getSubType();
        final String channelNo = data.getChannelNo();
        final String channelName = data.getChannelName();
        String str = DeviceTypeUtils.getChannelDisplayName(data.getSourceType(), channelType, channelName, "", 1, channelNo, String.valueOf(data.getChannelType()));
        // Switch sources replace the computed name with a fixed ports label, which needs context
        // to be set.
        if (data.getSourceType() == SourceType.SWITCH.getType()) {
            str = context.getString(R.string.kOSCVGSwitchPorts);
        }
        channelNameText.setText(str);
        channelNameText.setTag(data.getChannelNo());
        List<Integer> eventTypes = data.getEventTypes();

        List<Integer> eventTypes2;
        // For net bridge sub-types the event types are narrowed by DevicePredicate before display,
        // while other sub-types show the list as given. getEventTypes must not return null here,
        // because both branches use it.
        if (DeviceTypeUtils.isNetBridgeSubType(subType)) {
            eventTypes2 = (List<Integer>) eventTypes.stream().filter(new DevicePredicate(19)).collect(Collectors.toList());
        } else {
            eventTypes2 = eventTypes;
        }

        // When nothing is left to show, the exception chips are hidden and the attention icon with
        // a not-configured message takes their place. Otherwise the reverse happens, and the
        // message is cleared so a reused row does not keep old text.
        boolean empty = eventTypes2.isEmpty();
        if (empty) {
            exceptionsLayout.setVisibility(View.GONE);
            attentionText.setText(R.string.kOSCVGNotConfigured);
            attentionIcon.setVisibility(View.VISIBLE);
        } else {
            exceptionsLayout.setVisibility(View.VISIBLE);
            final Integer sourceType = data.getSourceType();
            final Integer offlineTime = data.getOfflineTime();
            final Integer subType20 = data.getSubType();
            final Integer type = subType20 != null ? subType20 : -1;
            // The layout renders the filtered list, not the raw one, together with the sub-event's
            // offline time and the rule.
            exceptionsLayout.loadCategory(false, deviceCategory, subType, sourceType, eventTypes2, false, offlineTime, type, eventRule);
            attentionText.setText("");
            attentionIcon.setVisibility(View.GONE);
        }
    }

}
