/*
 * Binds one linkage rule card. onInitializeView looks up the card's views and attaches the
 * long-press, detail and expand/collapse listeners. setData then fills the views from a
 * LinkRuleModel: rule name, trigger source and event type, the enabled schedule days and time
 * window, a source icon chosen from the device found in RepositoryManager, the responder action
 * list, the enable switch, and a message naming which parts of the rule are invalid.
 * updateSelectState and updateExpandState redraw only selection and expansion, so the adapter can
 * call them without a full bind. context, the listeners and itemClickCallback are assigned by the
 * creating adapter, and context must be set before setData runs.
 */
package hik.business.os.convergence.feature.site.linkage.manager.ui;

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

import app.dispatch.CallbackDispatcher;
import ezpm.strings.StringUtils;
import app.popup.list.LongClickHandler;
import app.helpers.CommonHelpers;
import app.log.Logger2;
import app.wrappers.LinkageResponder;
import app.wrappers.LinkageResponderAdapter;
import ezpm.linkageui.LinkageRuleListener;
import ezpm.linkageui.RuleDetailClickListener;
import ezpm.linkageui.RuleSwitchCheckListener;
import ezpm.linkageui.RuleToggleClickListener;
import ezpm.onehikid.ViewClickDispatcher2;
import ezpm.ui2.DispatchRunnable;
import ezpm.strings.TextUtils2;
import ezpm.util6.CommonUtils2;
import ezpm.util6.DeviceTypeUtils;
import ezpm.util6.GsonUtils;
import ezpm.util6.SystemUtils;
import ezpm.rule.RuleValidator;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.component.widget.LinkageRuleExpandableLayout;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.feature.site.linkage.manager.model.TriggerEventType;
import hik.business.os.convergence.model.bean.RuleActionBean;
import hik.business.os.convergence.model.bean.RuleScheduleBean;
import hik.business.os.convergence.model.bean.RuleTriggerBean;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 规则列表项ViewHolder
 */
public class LinkageRuleHolder extends BaseViewHolder<LinkRuleModel> {

    public static final int INVALID_VALUE = 0;

    public Context context;
    public AdapterView.OnItemLongClickListener longClickListener;
    public LinkageRuleListener ruleEventListener;
    public CallbackDispatcher itemClickCallback;
    public TextView daysText;
    public TextView timeText;
    public TextView nameText;
    public TextView triggerSourceText;
    public TextView eventTypeText;
    public TextView invalidPromptText;
    public TextView invalidDetailText;
    public LinearLayout invalidLayout;
    public ImageView typeImage;
    public ImageView triggerTypeImage; //触发源类型图片
    public LongClickHandler longPressListener;
    public TextView actionsText;
    public TextView foldText;
    public LinkageRuleExpandableLayout responderList;
    public ImageView pullDownImage;
    public HUISwitch enableSwitch;
    public RuleSwitchCheckListener switchCheckListener;
    public RelativeLayout unfoldLayout;
    public View enableMaskingView;
    public View switchLayout;
    public LinkageRuleHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public final void onInitializeView() {
        super.onInitializeView();

        //长按监听处理
        longPressListener = new LongClickHandler(this, 1);
        //存放内容的根布局长按
        LinearLayout root = findViewById(R.id.item_linkage_rule_root_layout);
        root.setOnLongClickListener(longPressListener);

        RelativeLayout linkageRuleItemLayout = findViewById(R.id.linkageRuleItemLayout);
        linkageRuleItemLayout.setOnLongClickListener(longPressListener);
        linkageRuleItemLayout.setOnClickListener(new RuleDetailClickListener(this));

        daysText = findViewById(R.id.linkage_rule_days);
        timeText = findViewById(R.id.linkage_rule_time);
        nameText = findViewById(R.id.nameTv);
        typeImage = findViewById(R.id.linkage_rule_type);
        triggerTypeImage = findViewById(R.id.trigger_type_iv);
        triggerSourceText = findViewById(R.id.triggerSourceTv);
        eventTypeText = findViewById(R.id.eventTypeTv);
        invalidPromptText = findViewById(R.id.invalidPromptTv);
        invalidDetailText = findViewById(R.id.invalidDetailTv);
        invalidLayout = findViewById(R.id.linkageRuleInvalidLayout);
        actionsText = findViewById(R.id.actionsTv);
        foldText = findViewById(R.id.foldTv);
        responderList = findViewById(R.id.responder_list_layout);
        pullDownImage = findViewById(R.id.pull_down_iv);
        unfoldLayout = findViewById(R.id.unfoldLayout);
        enableSwitch = findViewById(R.id.enableSwitch);
        switchLayout = findViewById(R.id.switch_layout);
        enableMaskingView = findViewById(R.id.enableSwitch_masking);

        // Each RuleToggleClickListener gets this holder and its own index: 0 for the type image, 1
        // for the unfold area and 2 for the fold text.
        typeImage.setOnClickListener(new RuleToggleClickListener(this, 0));
        unfoldLayout.setOnLongClickListener(longPressListener);
        unfoldLayout.setOnClickListener(new RuleToggleClickListener(this, 1));
        foldText.setOnLongClickListener(longPressListener);
        foldText.setOnClickListener(new RuleToggleClickListener(this, 2));

    }

    @Override
    public final void onItemViewClick(LinkRuleModel rule) {
        super.onItemViewClick(rule);
        // Null-checked because the field is assigned from outside; getAdapterPosition can be
        // RecyclerView.NO_POSITION while a layout is pending.
        if (itemClickCallback != null) {
            itemClickCallback.onSelected(this.getAdapterPosition());
        }
    }

    @Override
    public final void setData(LinkRuleModel rule) {
        super.setData(rule);
        // Used with no null check, so every rule bound here must carry a trigger bean.
        RuleTriggerBean ruleTriggerBean = rule.getRuleTriggerBean();

        // Runs first, so the name's leading icon and the switch visibility match the current mode.
        updateSelectState(rule);
        nameText.setText(rule.getRuleName());
        String triggerSourceName = ruleTriggerBean.getDeviceName();

        // With no device name, only the trigger name is shown. Trigger type 0 shows the device
        // name alone. Otherwise both names are joined with "-"; e.g. device A and trigger B give
        // A-B.
        if (TextUtils.isEmpty(triggerSourceName)) {
            triggerSourceText.setText(ruleTriggerBean.getTriggerName());
        } else if (ruleTriggerBean.getTriggerType() == 0) {
            triggerSourceText.setText(triggerSourceName);
        } else {
            CommonHelpers.setConcatText(triggerSourceName, "-", ruleTriggerBean.getTriggerName(), triggerSourceText);
        }

        //设置触发源事件类型名称
        eventTypeText.setText(TriggerEventType.getDescByType(ruleTriggerBean.getEventType()));

        List<Integer> openDays = new ArrayList<>();
        // Defaults cover the whole day and are used when no enabled day supplies a time.
        String openTime = "00:00", closeTime = "23:59";
        List<RuleScheduleBean> scheduleBeans = rule.getRuleScheduleBeans();
        if (scheduleBeans != null) {
            // List index i is read as weekday i + 1. Each enabled day with non-empty times
            // overwrites the window, so the last enabled day wins; e.g. Monday 08:00-18:00 and
            // Friday 09:00-17:00 show 09:00-17:00.
            for (int i = 0; i < scheduleBeans.size(); i++) {
                if (scheduleBeans.get(i).isEnabled()) {
                    openDays.add(i + 1);
                    if(!TextUtils.isEmpty(scheduleBeans.get(i).getBeginTime()))
                            openTime = scheduleBeans.get(i).getBeginTime();
                    if(!TextUtils.isEmpty(scheduleBeans.get(i).getEndTime()))
                            closeTime = scheduleBeans.get(i).getEndTime();

                }
            }
        }
        StringBuilder builder = new StringBuilder();
        try {
            final Resources resources = context.getResources();

            for (Integer day : openDays) {
                // Skips values above 7, which come from schedule lists longer than seven entries.
                if (day == null || day < 1 || day > 7)
                    continue;
                String key = "kOSCVGWeekDay" + day;
                // Day names are resolved by resource name. getIdentifier returns 0 when the key is
                // absent, and getString(0) then throws; the catch logs this, and only the names
                // appended before it remain.
                int id = resources.getIdentifier(key, "string", App.instance.getPackageName());

                if (builder.length() > 0) {
                    builder.append(" ");
                }
                builder.append(context.getString(id));
            }
        } catch (Exception e) {
            Logger2.error(LinkageRuleHolder.class.getSimpleName(), GsonUtils.GSON.toJson(e));
        }
        String staySuffix = "";
        try {
            // An opening time later than the closing time means the window crosses midnight; e.g.
            // 22:00 and 06:00 show 22:00-06:00 +1. Equal times or a parse failure add nothing.
            if(CommonUtils2.parseHourMinute(openTime).after(CommonUtils2.parseHourMinute(closeTime))) {
                //若打开时间在关闭时间之后，表明当前时间周期从当天打开到次日关闭
                staySuffix = " +1";
            }
        } catch (ParseException e) {
            Logger2.error(LinkageRuleHolder.class.getSimpleName(), GsonUtils.GSON.toJson(e));
        }

        daysText.setText(builder.toString());
        timeText.setText(openTime + "-" + closeTime + staySuffix);

        // Shown only for local linkage rules.
        typeImage.setVisibility(rule.isLocalLinkage() ? View.VISIBLE : View.GONE);

        //求出触发源设备类型
        SiteDeviceCategory deviceCategory = SiteDeviceCategory.UNKNOWN;
        // The category stays UNKNOWN when the site has no record of the trigger device, and the
        // icon then depends on the trigger type and that category.
        SiteDeviceModel info = RepositoryManager.getInstance().getSiteDeviceInfo(rule.getSiteId(), ruleTriggerBean.getDeviceId());
        if (info != null) {
            deviceCategory = info.getDeviceCategory();
        }

        int sourceIcon = DeviceTypeUtils.getSourceIcon(ruleTriggerBean.getTriggerType(), deviceCategory);
        triggerTypeImage.setImageResource(sourceIcon);

        //填充响应动作列表
        String siteId = rule.getSiteId();
        List<RuleActionBean> ruleActionBeans = rule.getRuleActionBeans();
        // Set before the loop because each responder's device lookup below reads
        // responderList.siteId.
        responderList.siteId = siteId;
        LinkageResponderAdapter responderAdapter = responderList.adapter;
        // Cleared first, so rebinding a card replaces its responders instead of appending to them.
        responderAdapter.clear();
        List<LinkageResponder> responders = new ArrayList<>();
        // The action list must be non-null; an empty list gives no responders and an action count
        // of 0.
        for (RuleActionBean bean : ruleActionBeans) {
            LinkageResponder responder = new LinkageResponder();
            String deviceName = bean.getDeviceName();
            String actionName = bean.getActionName();
            String subActionName = bean.getSubActionName();
            String fallbackName = bean.getActionType() == 0 ? deviceName : "";
            String responderName = deviceName;
            // The title joins the non-empty parts with "-" in device, action, sub-action order;
            // e.g. device Cam1 with only a sub-action Gate gives Cam1-Gate. A device alone keeps
            // just the device name, and with no device a lone action or sub-action stands by
            // itself.
            if (!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(actionName) && !TextUtils.isEmpty(subActionName)) {
                responderName = TextUtils2.concatFive(deviceName, "-", actionName, "-", subActionName);
            } else if (!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(actionName)) {
                responderName = StringUtils.concat(deviceName, "-", actionName);
            } else if (!TextUtils.isEmpty(actionName) && !TextUtils.isEmpty(subActionName)) {
                responderName = StringUtils.concat(actionName, "-", subActionName);
            } else if (!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(subActionName)) {
                responderName = StringUtils.concat(deviceName, "-", subActionName);
            } else if (TextUtils.isEmpty(deviceName)) {
                if (!TextUtils.isEmpty(actionName)) {
                    responderName = actionName;
                } else if (!TextUtils.isEmpty(subActionName)) {
                    responderName = subActionName;
                } else {
                    responderName = fallbackName;
                }
            }
            responder.title = responderName;
            // PTZ actions get a suffix after "-": the camera preset action adds the preset's
            // parameter name, and other PTZ actions add the raw parameter value.
            String descByAction = DeviceActionType.getDescByAction(bean.getDeviceAction());
            if (DeviceActionType.isPtzType(bean.getDeviceAction())) {
                if (bean.getDeviceAction() == DeviceActionType.CameraPreset.getDeviceAction()) {
                    descByAction = StringUtils.newBuilderPair(descByAction, "-").append(bean.getParamName()).toString();
                } else {
                    descByAction = descByAction + "-" + bean.getParam();
                }
            }
            responder.subtitle = descByAction;
            responder.typeId = bean.getActionType();
            SiteDeviceCategory responderCategory = SiteDeviceCategory.UNKNOWN;
            SiteDeviceModel responderDevice = RepositoryManager.getInstance().getSiteDeviceInfo(responderList.siteId, bean.getDeviceId());
            if (responderDevice != null) {
                responderCategory = responderDevice.getDeviceCategory();
            }
            responder.category = responderCategory;
            responders.add(responder);
        }
        responderAdapter.addAll(responders);
        responderAdapter.notifyDataSetChanged();
        // Reapplies the list's current expansion to the refreshed items; updateExpandState below
        // then sets it from the model.
        responderList.setExpanded(responderList.expanded);

        actionsText.setText(String.valueOf(rule.getRuleActionBeans().size()));
        updateExpandState(rule.isExpanded());


        enableSwitch.setOnCheckedChangeListener(switchCheckListener);
        enableSwitch.setEnabled(true);
        SystemUtils.setSwitchCheckedSilently(enableSwitch, rule.isEnableRule());

        //生成规则异常原因表示
        String invalidMsg = "";
        // Each failed check adds one line, and lines are joined by newlines; e.g. an invalid
        // trigger and an invalid action give tip 1, a newline, then the action tip.
        if (!RuleValidator.isTriggerValid(rule)) {
            invalidMsg += context.getString(R.string.kOSCVGLinkageRuleInvalidTip1);
        }
        if (!RuleValidator.isScheduleValid(rule)) {
            invalidMsg = TextUtils2.newBuilderWith(invalidMsg)
                    .append(invalidMsg.isEmpty() ? "" : "\n")
                    .append(context.getString(R.string.kOSCVGLinkageRuleInvalidTip2))
                    .toString();
        }

        if (!RuleValidator.isActionValid(rule)) {
            // The action tip text depends on hasAbility17 of the logged-in server.
            final LoginServer loginServer = LoginServer.getInstance();
            invalidMsg = TextUtils2.newBuilderWith(invalidMsg)
                    .append(invalidMsg.isEmpty() ? "" : "\n")
                    .append(context.getString(loginServer.hasAbility17() ?
                            R.string.hpp_linkage_rule_invalid_matainenace_pro_tip_msg :
                            R.string.kOSCVGLinkageRuleInvalidTip3))
                    .toString();
        }

        if (invalidMsg.isEmpty()) {
            invalidLayout.setVisibility(View.GONE);
        } else {
            // The prompt text is cleared now and filled later by a DispatchRunnable posted to the
            // prompt view's queue, so it runs after this bind returns; the detail click listener
            // receives the full message.
            invalidLayout.setVisibility(View.VISIBLE);
            invalidPromptText.setText("");
            invalidPromptText.post(new DispatchRunnable(this, 11));
            invalidDetailText.setOnClickListener(new ViewClickDispatcher2(27, this, invalidMsg)); //异常类型详情监听事件
        }

    }


    /**
     * 选中状态
     * Drawable
     */
    public final void updateSelectState(LinkRuleModel rule){
        // -1 means no selection icon, and only non-negative ids are loaded.
        int resId = -1;

        if (rule.isCanSelected()) {
            switchLayout.setVisibility(View.GONE);
            if (rule.isSelected())
                resId = R.drawable.multi_select_s;
            else
                resId = R.drawable.ic_common_multi_select_n;
        } else {
            switchLayout.setVisibility(View.VISIBLE);
        }

        Drawable drawable = null;
        if(resId >= 0) {
            drawable = ContextCompat.getDrawable(context, resId);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to the
            // intrinsic size; without this the icon would have empty bounds.
            if(drawable != null)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Outside selection mode the null drawable removes any icon left from before.
        nameText.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 更新展开状态
     */
    public final void updateExpandState(boolean visible) {
        // An expanded card shows the fold text and hides the pull-down arrow, and a collapsed card
        // does the reverse.
        responderList.setExpanded(visible);
        if (visible) {
            pullDownImage.setVisibility(View.GONE);
            foldText.setVisibility(View.VISIBLE);
        } else {
            pullDownImage.setVisibility(View.VISIBLE);
            foldText.setVisibility(View.GONE);
        }
    }

}
