/*
 * A list row that shows one linkage rule: its name, trigger source and event type, active weekdays
 * and time window, a trigger icon, an action count with a foldable action list, an enable switch
 * and a warning when the rule is invalid. onInitializeView looks up every widget and wires the
 * clicks. setData and bindRule write into those widgets, so they rely on those fields being
 * assigned first. The expanded flag lives on the bound model, so fold and unfold clicks change the
 * model and the view together. Clicks, long clicks and switch toggles are passed on by adapter
 * position to the listeners given to the constructor.
 */
package hik.business.os.convergence.linkage.manager.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.allenex.view.adapter.BaseViewHolder;

import com.dalsabex.hui.huiwitch.HUISwitch;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.bean.RuleScheduleBean;
import hik.business.os.convergence.bean.RuleTriggerBean;
import hik.business.os.convergence.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.linkage.manager.model.TriggerEventType;
import hik.business.os.convergence.linkage.utils.LinkageRuleValidator;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.utils.DateUtils;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.DeviceCategoryUtils;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.widget.LinkageRuleExpandableLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 联动规则列表项，本地规则显示“本地规则”标签
 */
public class LinkageRuleHolder extends BaseViewHolder {

    // 编辑和浏览都会用到的view
    private Context holderContext;
    /**
     * Built once in onInitializeView and shared by the rule body, the unfold area and the fold
     * text.
     */
    private View.OnLongClickListener longClickListener = null;// 长按事件监听
    private AdapterView.OnItemClickListener itemClickListener;// 点击事件监听
    private AdapterView.OnItemLongClickListener itemLongClickListener;
    /**
     * Receives switch toggles and taps on the local-rule tag; every use is null-checked.
     */
    private LinkageRuleAdapter.OnRuleListener adapterListener; // adapter传过来的监听

    // widget
    private RelativeLayout unfoldLayout;
    private View enableSwitchMasking;
    private TextView foldTv;
    private LinkageRuleExpandableLayout responderListLayout;
    private ImageView pullDownIv;
    private HUISwitch enableSwitch;
    private View switchLayout;

    // 显示的值
    private TextView triggerSourceTv;
    private TextView eventTypeTv;
    private ImageView triggerTypeIv;
    private TextView nameTv;
    private TextView linkageRuleDays;
    private TextView linkageRuleTime;
    private TextView linkageRuleType;
    private TextView actionsTv;
    private TextView invalidPromptTv;
    private LinearLayout linkageRuleInvalidLayout;

    /**
     * Joined with a day number from 1 to 7 to form a string resource name in buildWeekDays, for
     * example kOSCVGWeekDay3 for day 3.
     */
    private final String weekDayKeyPrefix = "kOSCVGWeekDay";

    LinkageRuleHolder(ViewGroup parent, Context rechargeContext, int layoutId,
                      AdapterView.OnItemClickListener itemClickListener,
                      AdapterView.OnItemLongClickListener itemLongClickListener,
                      LinkageRuleAdapter.OnRuleListener adapterListener) {
        super(parent, layoutId);
        // This context is used for the drawable and string lookups in this holder.
        this.holderContext = rechargeContext;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
        this.adapterListener = adapterListener;
    }

    /**
     * In multi-select mode the switch is hidden and a selected or unselected icon is drawn left of
     * the name. Otherwise the switch is shown and no icon is drawn. The value -1 means there is no
     * icon.
     */
    void updateSelectIcon(LinkRuleModel model) {
        int selectIconId = -1;
        // switchLayout和可选择要同时控制
        if (model.isCanSelected()) {
            switchLayout.setVisibility(View.GONE);
            selectIconId = model.isSelected()
                    ? R.drawable.ic_multi_select_s
                    : R.drawable.ic_common_multi_select_n;
        } else {
            switchLayout.setVisibility(View.VISIBLE);
        }

        Drawable drawable = null;
        if (selectIconId >= 0) {
            drawable = ContextCompat.getDrawable(holderContext, selectIconId);
            if (null != drawable) {
                // setCompoundDrawables draws with the bounds already set on the drawable, so
                // without this call the icon would have no size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }
        // Passing null clears an icon left over from an earlier bind of this recycled row.
        nameTv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 绑定规则 Bind rule
     *
     * @param model 联动规则 linkage rule
     */
    public void bindRule(LinkRuleModel model) {
        // Calls the base setData directly, because this class's own setData calls bindRule and
        // would loop.
        super.setData(model);

        RuleTriggerBean ruleTriggerBean = model.getRuleTriggerBean();

        // 多选选择按钮 Multi-select button
        updateSelectIcon(model);

        // 规则名称 Rule name
        nameTv.setText(model.getRuleName());

        // 事件源名称+事件名称 Event source name + event name
        String deviceName = ruleTriggerBean.getDeviceName();
        // With no device name only the trigger name is shown. Trigger type 0 shows only the device
        // name. Any other type shows both, for example "Cam1-Zone2".
        if (TextUtils.isEmpty(deviceName)) {
            triggerSourceTv.setText(ruleTriggerBean.getTriggerName());
        } else {
            if (ruleTriggerBean.getTriggerType() == 0) {
                triggerSourceTv.setText(deviceName);
            } else {
                triggerSourceTv.setText(String.format("%s-%s", deviceName, ruleTriggerBean.getTriggerName()));
            }
        }

        // 事件类型 Event type
        eventTypeTv.setText(TriggerEventType.getDescByType(ruleTriggerBean.getEventType()));

        // These defaults are shown when no enabled schedule entry gives its own times.
        String beginTime = "00:00";
        String endTime = "23:59";
        List<Integer> dayList = new ArrayList<>();
        List<RuleScheduleBean> list = model.getRuleScheduleBeans();
        if (list != null) {
            // Schedule index i is day i+1, so entry 0 is day 1. Each enabled day with non-empty
            // times overwrites the previous ones, so the last enabled day's window is shown. For
            // example, days 1 and 3 with 08:00-18:00 and 22:00-06:00 show "22:00-06:00 +1".
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isEnabled()) {
                    dayList.add(i + 1);
                    if (!TextUtils.isEmpty(list.get(i).getBeginTime())) {
                        beginTime = list.get(i).getBeginTime();
                    }
                    if (!TextUtils.isEmpty(list.get(i).getEndTime())) {
                        endTime = list.get(i).getEndTime();
                    }
                }
            }
        }
        String days = buildWeekDays(dayList);
        String suffix = "";
        // Equal begin and end times add no suffix. If parsing fails, the error is logged and the
        // suffix stays empty.
        try {
            // end time小于begin time之后，就代表跨天，这里要显示+1 The end time is less than the begin time, which means that it spans the day. The +1 is displayed here
            if (DateUtils.parse(beginTime, "HH:mm")
                    .after(DateUtils.parse(endTime, "HH:mm"))) {
                suffix = " +1";
            }
        } catch (ParseException e) {
            LogUtils.error("LinkageRuleHolder", JsonUtils.toJson2(e));
        }
        linkageRuleDays.setText(days); // 周 Week
        linkageRuleTime.setText(String.format("%s-%s%s", beginTime, endTime, suffix)); // 时间段 Time period
        linkageRuleType.setVisibility(model.isLocalLinkage() ? View.VISIBLE : View.GONE); // 本地规则 Local rules

        // When the trigger device is not found for this site, an empty category is passed to the
        // icon lookup.
        SiteDeviceModel deviceModel = ConvergenceManager.getInstance().getSiteDevice(model.getSiteId(), ruleTriggerBean.getDeviceId());
        String deviceCategory = "";
        if (deviceModel != null) {
            deviceCategory = deviceModel.getDeviceCategory();
        }
        int deviceCategoryId = DeviceCategoryUtils.getTriggerIcon(ruleTriggerBean.getTriggerType(), deviceCategory);
        triggerTypeIv.setBackground(ContextCompat.getDrawable(holderContext, deviceCategoryId));

        // process
        responderListLayout.setRuleActions(model.getSiteId(), model.getRuleActionBeans());
        // The action count is the size of the same list handed to the expandable layout.
        actionsTv.setText(String.valueOf(model.getRuleActionBeans().size()));
        updateExpandState(model.isExpanded());

        // enbale Switch
        enableSwitch.setOnCheckedChangeListener(checkedChangeListener);
        enableSwitch.setEnabled(true);
        DensityUtils.setSwitchChecked(enableSwitch, model.isEnableRule());

        // 有效性检查（资源丢失） validity check (resource loss)
        if (!LinkageRuleValidator.isValid(model)) {
            linkageRuleInvalidLayout.setVisibility(View.VISIBLE); // 显示失效时间显示不可用提示
            invalidPromptTv.setText(holderContext.getString(R.string.kOSCVGLinkageRuleLoseEfficacy));
        } else {
            linkageRuleInvalidLayout.setVisibility(View.GONE); // 隐藏失效时间显示不可用提示
        }
    }

    /**
     * Passes the new checked state to the adapter along with the row's position.
     */
    private HUISwitch.OnCheckedChangeListener checkedChangeListener = new HUISwitch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(HUISwitch hSwitch, boolean isChecked) {
            if (null != adapterListener) {
                adapterListener.onRuleSwitch(getAdapterPosition(), isChecked);
            }
        }
    };

    // process
    private void updateExpandState(boolean isExpand) {
        // The action list's expanded state is set first. When expanded, the fold text is shown and
        // the pull-down arrow is hidden; when collapsed, the reverse.
        responderListLayout.setExpanded(isExpand);
        if (isExpand) {
            pullDownIv.setVisibility(View.GONE);
            foldTv.setVisibility(View.VISIBLE);
        } else {
            pullDownIv.setVisibility(View.VISIBLE);
            foldTv.setVisibility(View.GONE);
        }
    }

    /**
     * Skips null days and days outside 1..7, looks up each day's string by resource name and joins
     * them with single spaces. For example, [1, 3] gives the day-1 and day-3 names separated by a
     * space. If an exception is thrown, such as Resources.NotFoundException when getIdentifier
     * returns 0, it is logged and the names built so far are returned.
     */
    private String buildWeekDays(List<Integer> dayList) {
        StringBuilder weekDays = new StringBuilder();
        if (dayList != null) {
            try {
                Resources res = holderContext.getResources();
                for (Integer day : dayList) {
                    if (day == null || day < 1 || day > 7) {
                        continue;
                    }
                    int id = res.getIdentifier(weekDayKeyPrefix + day, "string", App.getInstance().getPackageName());
                    if (weekDays.length() > 0) {
                        weekDays.append(" ");
                    }
                    weekDays.append(holderContext.getString(id));
                }
            } catch (Exception e) {
                LogUtils.error("LinkageRuleHolder", JsonUtils.toJson2(e));
            }
        }
        return weekDays.toString();
    }

    // 添加监听 Add listener
    @Override
    public void onInitializeView() {
        super.onInitializeView();
        // widget
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != itemLongClickListener) {
                    // Uses the AdapterView-style callback with a null parent and view and id 0, so
                    // only the position carries meaning. When no listener is set, the long click
                    // is still consumed.
                    return itemLongClickListener.onItemLongClick(null, null, getAdapterPosition(), 0);
                }
                return true;
            }
        };

        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.item_linkage_rule_root_layout);
        // The root layout gets its own listener with the same behaviour as longClickListener.
        rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != itemLongClickListener) {
                    return itemLongClickListener.onItemLongClick(null, null, getAdapterPosition(), 0);
                }
                return true;
            }
        });
        RelativeLayout ruleItemLayout = (RelativeLayout) findViewById(R.id.linkageRuleItemLayout);
        ruleItemLayout.setOnLongClickListener(longClickListener);

        // A tap on the rule body is reported as an item click at this row's position.
        ruleItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(null, null, getAdapterPosition(), 0);
                }
            }
        });

        linkageRuleDays = (TextView) findViewById(R.id.linkage_rule_days);
        linkageRuleTime = (TextView) findViewById(R.id.linkage_rule_time);
        nameTv = (TextView) findViewById(R.id.nameTv);
        linkageRuleType = (TextView) findViewById(R.id.linkage_rule_type);

        triggerTypeIv = (ImageView) findViewById(R.id.trigger_type_iv);
        triggerSourceTv = (TextView) findViewById(R.id.triggerSourceTv);
        eventTypeTv = (TextView) findViewById(R.id.eventTypeTv);
        invalidPromptTv = (TextView) findViewById(R.id.invalidPromptTv);
        linkageRuleInvalidLayout = (LinearLayout) findViewById(R.id.linkageRuleInvalidLayout);

        actionsTv = (TextView) findViewById(R.id.actionsTv);
        foldTv = (TextView) findViewById(R.id.foldTv);
        responderListLayout = (LinkageRuleExpandableLayout) findViewById(R.id.responder_list_layout);
        pullDownIv = (ImageView) findViewById(R.id.pull_down_iv);
        unfoldLayout = (RelativeLayout) findViewById(R.id.unfoldLayout);
        enableSwitch = (HUISwitch) findViewById(R.id.enableSwitch);
        switchLayout = findViewById(R.id.switch_layout);
        enableSwitchMasking = findViewById(R.id.enableSwitch_masking);

        // A tap on the local-rule tag is reported as onRuleClick rather than as an item click.
        linkageRuleType.setOnClickListener(v -> onLocalTypeClick(v));

        unfoldLayout.setOnLongClickListener(longClickListener);
        unfoldLayout.setOnClickListener(v -> onUnfoldClick(v));
        foldTv.setOnLongClickListener(longClickListener);
        foldTv.setOnClickListener(v -> onFoldClick(v));
    }

    private void onLocalTypeClick(View view) {
        if (null != adapterListener) {
            adapterListener.onRuleClick(getAdapterPosition());
        }
    }

    /**
     * If the model is collapsed, the row expands in place. If it is already expanded or no model
     * is bound, the tap acts as an item click.
     */
    private void onUnfoldClick(View view) {
        LinkRuleModel model = (LinkRuleModel) getData();
        if (null != model && !model.isExpanded()) {
            model.setExpanded(true);
            updateExpandState(true);
        } else {
            if (null != itemClickListener) {
                itemClickListener.onItemClick(null, null, getAdapterPosition(), 0);
            }
        }
    }

    /**
     * This is the reverse of onUnfoldClick: an expanded model collapses, and otherwise the tap
     * acts as an item click.
     */
    private void onFoldClick(View view) {
        LinkRuleModel model = (LinkRuleModel) getData();
        if (null != model && model.isExpanded()) {
            model.setExpanded(false);
            updateExpandState(false);
        } else {
            if (null != itemClickListener) {
                itemClickListener.onItemClick(null, null, getAdapterPosition(), 0);
            }
        }
    }

    /**
     * 联动规则点击事件 Linkage rule click event
     *
     * @param model Selected item
     */
    public void onRuleClick(LinkRuleModel model) {
        // Runs the base click handling first, then reports the click by position.
        super.onItemViewClick(model);
        if (null != itemClickListener) {
            itemClickListener.onItemClick(null, null, getAdapterPosition(), 0);
        }
    }

    @Override
    public void onItemViewClick(Object o) {
        // Delegates to onRuleClick, which calls the base onItemViewClick, so there is no
        // recursion. A non-LinkRuleModel argument throws ClassCastException.
        LinkRuleModel model = (LinkRuleModel) o;
        onRuleClick(model);
    }

    @Override
    public void setData(Object data) {
        // Any data that is not a LinkRuleModel throws ClassCastException here.
        LinkRuleModel model = (LinkRuleModel) data;
        bindRule(model);
    }

}
