/*
 * Binds one event rule into a list row: the device name and category icon, the receivers, the
 * receive-method icons, the active days and time window, the device and channel exception
 * summaries, and an enable switch. onInitializeView finds the views once, and setData fills them
 * on every bind, then applies permission-dependent styling and re-wires the click handlers.
 * canEdit combines the device type, the logged-in user's admin role and the rule's own edit
 * permission. Its result decides the switch masking, the switch's enabled state and the info icon
 * beside the name. Each user action is forwarded to an optional OnEventRuleListener as a list
 * position.
 */
package hik.business.os.convergence.event.rule.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.dalsabex.hui.huiwitch.HUISwitch;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.event.rule.model.EventRuleModel;
import hik.business.os.convergence.event.rule.model.ReceivePerson;
import hik.business.os.convergence.event.rule.model.ReceiveType;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryManager;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.utils.DateUtils;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 事件规则ViewHolder
 *
 */

public class EventRuleHolder extends BaseViewHolder<EventRuleModel> {

    private HUISwitch enableSwitch;
    private View enableSwitchMasking;
    private TextView deviceNameTv;
    private ImageView deviceTypeImage;
    private ImageView deviceTypeIndicate;
    private LinearLayout receiveModeLayout;
    private TextView receiverTv;
    private ImageView emailIv;
    private ImageView webIv;
    private ImageView phoneIv;

    private LinearLayout deviceExceptionLayout;
    private LinearLayout channelExceptionLayout;
    private TextView deviceExceptionTv;
    private TextView channelExceptionTv;

    private TextView daysTv;

    private TextView timeTv;

    private ImageView deviceAttentionIv;
    private ImageView channelAttentionIv;

    private OnEventRuleListener listener;
    private Context context;

    /**
     * Shown only for rules whose device type is 0. A no-op click handler on it swallows taps in
     * that area.
     */
    private View eventExceptionPushMasking;


    /**
     * setDays appends a day number to this prefix to build a string resource name; for example,
     * day 3 looks up kOSCVGWeekDay3.
     */
    private final String weekDayPrefix = "kOSCVGWeekDay";

    public interface OnEventRuleListener {
        void onEnableMaskingClick(int position);//事件规则启用开关遮罩点击事件

        void onEnableChanged(int position, boolean enable);

        void onReceiveModeClick(int position);

        void onDeviceExceptionClick(int position);

        void onChannelExceptionClick(int position);

        void onDeviceNameClick(int position);

        void onItemClick(int position);
    }


    public EventRuleHolder(ViewGroup parent, Context context, int layoutId,
                           SiteModel siteModel, OnEventRuleListener listener) {
        super(parent, layoutId);
        this.context = context;
        this.listener = listener;

    }

    /**
     * This one listener instance is re-attached on every bind. It reports the new state with the
     * adapter position at change time, then stores YES or NO for the push-function key in
     * FlurryManager's event parameters.
     */
    private HUISwitch.OnCheckedChangeListener checkedListener = new HUISwitch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(HUISwitch aSwitch, boolean isChecked) {
            if (listener != null) {
                listener.onEnableChanged(getAdapterPosition(), isChecked);
            }
            if (isChecked) {
                FlurryManager.getInstance()
                        .getEventParams()
                        .put(FlurryAnalysisEnum.OPERATE_ABNORMAL_EVENT_PUSH_FUNCTION,
                                FlurryAnalysisEnum.YES);
            } else {
                FlurryManager.getInstance()
                        .getEventParams()
                        .put(FlurryAnalysisEnum.OPERATE_ABNORMAL_EVENT_PUSH_FUNCTION,
                                FlurryAnalysisEnum.NO);
            }
        }
    };

    /**
     * 设置设备icon
     *
     * @param eventrule
     */
    private void setDeviceIcon(EventRuleModel eventrule) {
        int resId = hik.business.os.convergence.utils.DeviceCategoryUtils.getCategoryIcon(eventrule.getDeviceCategory());
        deviceTypeImage.setImageResource(resId);
    }

    /**
     * 设置 “接收人”
     *
     * @param receivers 接收人列表
     */
    private void setReceivePersons(List<Integer> receivers) {
        // Loops over the ReceivePerson constants rather than the input, so names appear in
        // declaration order, each at most once, whatever the order or duplicates in receivers. A
        // null list yields empty text.
        StringBuilder stringBuilder = new StringBuilder();
        if (receivers != null) {
            for (ReceivePerson receivePerson : ReceivePerson.values()) {
                if (receivers.contains(receivePerson.getType())) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(", ");
                    }
                    stringBuilder.append(receivePerson.getName());
                }
            }
        }
        receiverTv.setText(stringBuilder.toString());
    }

    /**
     * 设置接收方式
     *
     * @param receiveTypes 接收方式列表
     */
    private void setReceiveTypes(List<Integer> receiveTypes) {
        // Each icon is toggled on its own membership test, and a null list hides all three icons.
        if (receiveTypes != null) {
            phoneIv.setVisibility(
                    receiveTypes.contains(ReceiveType.APP.getType()) ? View.VISIBLE : View.GONE);
            webIv.setVisibility(
                    receiveTypes.contains(ReceiveType.WEB.getType()) ? View.VISIBLE : View.GONE);

            emailIv.setVisibility(
                    receiveTypes.contains(ReceiveType.MAIL.getType()) ? View.VISIBLE : View.GONE);
        } else {
            emailIv.setVisibility(View.GONE);
            phoneIv.setVisibility(View.GONE);
            webIv.setVisibility(View.GONE);
        }
    }

    private void setDays(List<Integer> days) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            if (days != null) {
                // Each day number is resolved by name to a string resource in the app package, and
                // the names are joined with single spaces.
                Resources resources = context.getResources();
                for (Integer day : days) {
                    int id = resources.getIdentifier(weekDayPrefix + day, "string", App.getInstance().getPackageName());
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(" ");
                    }
                    stringBuilder.append(context.getString(id));
                }
            }

            daysTv.setText(stringBuilder.toString());
        } catch (Exception e) {
            LogUtils.error("EventRuleHolder", JsonUtils.toJson2(e));
        }
    }

    @Override
    public void setData(EventRuleModel eventRule) {
        super.setData(eventRule);
        deviceNameTv.setText(eventRule.getDeviceName());
        setDeviceIcon(eventRule);
        enableSwitch.setOnCheckedChangeListener(checkedListener);

        setReceivePersons(eventRule.getReceivePersons());

        setReceiveTypes(eventRule.getReceiveTypes());

        // updateDeviceNameStyle runs before updateEnableState, so the switch masking visibility it
        // sets is then overwritten by updateSwitchState. The final masking therefore follows
        // canEdit.
        updateDeviceNameStyle(eventRule, getAdapterPosition());
        updateEnableState(eventRule);

        //设置事件规则生效日期和时间
        String startTime = eventRule.getStartTime();
        String endTime = eventRule.getEndTime();
        List<Integer> days = eventRule.getDays();
        // When the time type is 0, the stored days and times are replaced with days 1 to 7 and
        // 00:00 to 23:59.
        if (eventRule.getTimeType() != null && eventRule.getTimeType() == 0) {
            //day设置为每天
            days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                days.add(i + 1);
            }
            startTime = "00:00";
            endTime = "23:59";
        }

        setDays(days);
        List<Integer> deviceExceptionEventTypes = eventRule.getEventTypes();
        // Device summary: a null or empty list shows not-configured with the attention icon. A
        // list holding exactly one -99 shows the all-exceptions text. Any other list, including
        // one with -99 among other entries, shows the partial text.
        if (deviceExceptionEventTypes == null || eventRule.getEventTypes().isEmpty()) {
            deviceExceptionTv.setText(context.getString(R.string.kOSCVGNotConfigured));
            deviceAttentionIv.setVisibility(View.VISIBLE);
        } else if (eventRule.getEventTypes().size() == 1
                && eventRule.getEventTypes().get(0) == -99) {
            deviceExceptionTv
                    .setText(this.context.getString(R.string.kOSCVGAllExceptionts));
            deviceAttentionIv.setVisibility(View.GONE);
        } else {
            deviceExceptionTv
                    .setText(this.context.getString(R.string.kOSCVGPartExceptions));
            deviceAttentionIv.setVisibility(View.GONE);
        }

        if (eventRule.getSubEvents() == null || eventRule.getSubEvents().size() == 0) {
            channelExceptionLayout.setVisibility(View.GONE);
            channelExceptionTv.setText("");
            channelAttentionIv.setVisibility(View.GONE);
        } else {
            channelExceptionLayout.setVisibility(View.VISIBLE);


            // The scan stops at the first channel whose list is null or empty, and that channel
            // makes the whole summary not-configured. Otherwise the summary is all-exceptions only
            // if every channel's list is exactly [-99]. For example, [[-99],[5]] gives partial and
            // [[-99],[]] gives not-configured.
            boolean isUserConfigured = false; //是否存在未配置异常事件的通道
            boolean isSelectAll = true; //是否选择全部异常事件
            if (eventRule.getSubEvents() != null) {
                for (EventRuleModel.SubEvent subEvent : eventRule.getSubEvents()) {
                    if (subEvent.getEventTypes() == null || subEvent.getEventTypes().isEmpty()) {
                        isUserConfigured = true;
                        break;
                    } else {
                        if (subEvent.getEventTypes().size() == 1 && subEvent.getEventTypes().get(0)
                                == -99) {
                        } else {
                            isSelectAll = false;
                        }
                    }
                }
            }

            channelExceptionTv.setText(isUserConfigured
                    ? context.getString(R.string.kOSCVGNotConfigured) : (isSelectAll ? context
                    .getString(R.string.kOSCVGAllExceptionts) : context.getString(
                    R.string.kOSCVGPartExceptions)));
            channelAttentionIv.setVisibility(isUserConfigured ? View.VISIBLE : View.GONE);
        }

        // Missing times default to the full-day bounds, so a rule with only a start of 22:00 shows
        // 22:00-23:59.
        if (startTime == null) {
            startTime = "00:00";
        }
        if (endTime == null) {
            endTime = "23:59";
        }
        try {
            Date startDate = DateUtils
                    .parse(startTime, "HH:mm");
            Date endDate = DateUtils
                    .parse(endTime, "HH:mm");
            // A start that parses later than the end marks a window that crosses midnight, so "
            // +1" is appended: 22:00 and 06:00 show 22:00-06:00 +1. Equal times get no suffix.
            boolean isSpanDay = startDate.after(endDate);
            timeTv.setText(String
                    .format("%s-%s%s", startTime, endTime, isSpanDay ? " +1" : ""));
        } catch (ParseException e) {
            // Unparseable times are shown as stored, without the next-day marker.
            LogUtils.error("EventRuleHolder", JsonUtils.toJson2(e));
            timeTv.setText(String.format("%s-%s", startTime, endTime));
        }


        // Handlers are re-created on every bind, and each one reads getAdapterPosition when
        // clicked.
        setClickListeners();
    }

    private void setClickListeners() {
        receiveModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReceiveModeClick(getAdapterPosition());
                }
            }
        });

        deviceExceptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeviceExceptionClick(getAdapterPosition());
                }
            }
        });
        channelExceptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChannelExceptionClick(getAdapterPosition());
                }
            }
        });
        enableSwitchMasking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEnableMaskingClick(getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void onInitializeView() {
        // setData uses every view found here, so this lookup must have run before the first bind.
        super.onInitializeView();

        deviceNameTv = (TextView) findViewById(R.id.deviceNameTv);
        enableSwitch = (HUISwitch) findViewById(R.id.enableSwitch);
        enableSwitchMasking = findViewById(R.id.enableSwitch_masking);
        receiveModeLayout = (LinearLayout) findViewById(R.id.receiveModeLayout);
        receiverTv = (TextView) findViewById(R.id.receiverTv);
        phoneIv = (ImageView) findViewById(R.id.phoneIv);
        webIv = (ImageView) findViewById(R.id.webIv);
        emailIv = (ImageView) findViewById(R.id.emailIv);
        deviceExceptionLayout = (LinearLayout) findViewById(R.id.deviceExceptionLayout);
        channelExceptionLayout = (LinearLayout) findViewById(R.id.channelExceptionLayout);
        deviceExceptionTv = (TextView) findViewById(R.id.deviceExceptionTv);
        channelExceptionTv = (TextView) findViewById(R.id.channelExceptionTv);
        deviceAttentionIv = (ImageView) findViewById(R.id.deviceAttentionIv);
        channelAttentionIv = (ImageView) findViewById(R.id.channelAttentionIv);
        daysTv = (TextView) findViewById(R.id.daysTv);
        timeTv = (TextView) findViewById(R.id.timeTv);
        eventExceptionPushMasking = findViewById(R.id.event_exception_push_masking);
        deviceTypeIndicate = (ImageView) findViewById(R.id.deviceTypeIndicate);
        deviceTypeImage = (ImageView) findViewById(R.id.deviceTypeImage);
    }

    /**
     * 判断当前的智能规则是否有权限
     *
     * @param item eventRule
     * @return true 表示有权限，false表示无权限
     */
    private boolean canEdit(final EventRuleModel item) {
        // Device type 0 is never editable. For other types, the user must be a site or domain
        // admin, and only then does the rule's own edit permission decide.
        if (item.getDeviceType() == 0) {
            return false;
        }
        if (!hik.business.os.convergence.login.manager.LoginInfoManager.getInstance().isSiteAdmin()
                && !hik.business.os.convergence.login.manager.LoginInfoManager.getInstance().isDomainAdmin()) {
            return false;
        }

        return item.hasEditPermission();
    }

    /**
     * 根据权限，更新开关
     *
     * @param item eventRule
     */
    private void updateSwitchState(final EventRuleModel item) {
        // For a non-editable rule, the masking view is shown and the switch is disabled; taps on
        // the masking report onEnableMaskingClick.
        if (canEdit(item)) {
            enableSwitchMasking.setVisibility(View.GONE);
            enableSwitch.setEnabled(true);
        } else {
            enableSwitchMasking.setVisibility(View.VISIBLE);
            enableSwitch.setEnabled(false);
        }
    }

    /**
     * 更新事件规则启用开关状态
     *
     * @param item eventRule
     */
    public void updateEnableState(final EventRuleModel item) {
        // The checked state is applied while the switch is enabled. updateSwitchState then sets
        // the final enabled state from canEdit.
        enableSwitch.setEnabled(true);
        DensityUtils.setSwitchChecked(enableSwitch, item.isEnable());
        updateSwitchState(item);
    }

    /**
     * Attached as a click handler so the masking view consumes taps instead of letting them reach
     * the views beneath it.
     */
    private static void ignoreClick(View v) {
        //空方法，拦截点击效果
    }

    /**
     * 根据权限，更新（添加或删除）点击事件
     *
     * @param item eventRule
     */
    private void updateDeviceNameStyle(final EventRuleModel item, int position) {
        // Device type 0: both maskings and the type indicator are shown, and the name gets a
        // right-arrow drawable and a click handler. That handler reports the position passed in at
        // bind time, not the position at click time.
        if (item.getDeviceType() == 0) {
            enableSwitchMasking.setVisibility(View.VISIBLE);
            eventExceptionPushMasking.setVisibility(View.VISIBLE);
            eventExceptionPushMasking.setOnClickListener(e -> ignoreClick(e));
            deviceTypeIndicate.setVisibility(View.VISIBLE);
            Drawable drawable =
                    context.getDrawable(R.drawable.ic_icon_angle_right_n);
            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // to its intrinsic size first. A null drawable just clears the right-hand slot.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            deviceNameTv.setCompoundDrawables(null, null, drawable, null);
            deviceNameTv.setOnClickListener(e -> onDeviceNameClicked(position, e));
        } else {
            enableSwitchMasking.setVisibility(View.GONE);
            // Other device types: the masking click handler and the name's click handler from an
            // earlier type-0 binding are removed, and the name is made non-clickable, because
            // holders are reused across rows.
            eventExceptionPushMasking.setVisibility(View.INVISIBLE);
            eventExceptionPushMasking.setOnClickListener(null);
            deviceNameTv.setOnClickListener(null);
            deviceNameTv.setClickable(false);
            deviceTypeIndicate.setVisibility(View.GONE);
            Drawable drawable = null;
            // Non-editable rules get an info icon beside the name, and requireNonNull throws if
            // that drawable cannot be loaded.
            if (!canEdit(item)) {
                drawable =
                        App.getInstance().getDrawable(R.drawable.ic_img_information_sm);
                Objects.requireNonNull(drawable)
                        .setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            deviceNameTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private void onDeviceNameClicked(int position, View v) {
        if (listener != null) {
            listener.onDeviceNameClick(position);
        }
    }

    @Override
    public void onItemViewClick(EventRuleModel eventRule) {
        handleItemClick(eventRule);
    }

    public void handleItemClick(EventRuleModel eventRule) {
        // Runs the base item-click handling first, then forwards the current adapter position to
        // the listener if one is set.
        super.onItemViewClick(eventRule);
        if (listener != null) {
            listener.onItemClick(getAdapterPosition());
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OperateType {
    }
}
