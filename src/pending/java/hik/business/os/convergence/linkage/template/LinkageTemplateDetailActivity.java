/*
 * Hosts the screen where the user turns one linkage template into a rule by picking a trigger
 * device, the devices for each template action, optional PTZ parameters, an effective schedule and
 * a name, and then submits it. The template and site arrive through static fields set by start,
 * and init reads them to build the presenter and both lists. Selector fragments and presenter
 * responses come back through listener and view callbacks, which edit triggerBeans, actionModels
 * and the schedule fields. updateSubmitState re-checks the same requirements that onClick enforces
 * with toasts before it builds a LinkRuleModel for presenter.addLinkRule.
 */
package hik.business.os.convergence.linkage.template;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.bean.LinkageTemplateListBean;
import hik.business.os.convergence.bean.PtzParam;
import hik.business.os.convergence.bean.RuleActionBean;
import hik.business.os.convergence.bean.RuleScheduleBean;
import hik.business.os.convergence.bean.RuleTriggerBean;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.linkage.manager.model.TriggerEventType;
import hik.business.os.convergence.linkage.manager.ui.LinkageActionAdapter;
import hik.business.os.convergence.linkage.set.adapter.PtzDataAdapter;
import hik.business.os.convergence.linkage.set.fragment.LinkageActionSelectFragment;
import hik.business.os.convergence.linkage.set.fragment.PtzParamSelectFragment;
import hik.business.os.convergence.linkage.set.fragment.SetTimePopFragment;
import ezpm.templateview.LinkageTemplateView;
import hik.business.os.convergence.linkage.template.adapter.LinkageTriggerAdapter;
import hik.business.os.convergence.linkage.template.presenter.LinkageTemplatePresenter;
import hik.business.os.convergence.linkage.template.model.LinkageTemplateActionModel;
import hik.business.os.convergence.linkage.template.model.LinkageTemplateResModel;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.utils.DateUtils;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.StatusBarUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.ClearEditText;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * 功能：联动模板详情页，用于具体编辑一个联动业务规则。
 *
 * <p>主要职责：
 * <ul>
 *   <li>初始化模板信息（标题、图标、描述、触发器事件类型与动作列表）</li>
 *   <li>编辑触发条件：选择触发设备</li>
 *   <li>配置联动动作：设备选择、PTZ参数配置、动作列表展示</li>
 *   <li>设置生效时间表（时间段 + 重复星期）</li>
 *   <li>输入联动规则名称并提交（校验多处必填项）</li>
 * </ul>
 *
 * <p>状态要点：
 * <ul>
 *   <li>以静态字段缓存上游页面携带的模板与站点信息，页面销毁时清空</li>
 *   <li>仅支持单个触发器（List<RuleTriggerBean>仅取第0项）</li>
 *   <li>动作可为多个（actionModels），每个动作下可包含多个设备动作Bean</li>
 * </ul>
 */
public class LinkageTemplateDetailActivity extends BaseMvpActivity<LinkageTemplatePresenter>
        implements View.OnClickListener,
        LinkageActionSelectFragment.ActionSelectListener,
        LinkageTriggerEventDeviceSelectFragment.TriggerSelectListener,
        LinkageTemplateView {

    private ImageView titleLeftImage;
    private TextView titleText;

    private RelativeLayout descriptionLayout;
    private ImageView templateBgImage;
    private ImageView templateImage;
    private TextView templateTypeNameText;
    private ImageView actionImage;
    private LinearLayout actionDescLayout;

    private RecyclerView triggerRecyclerView;
    private RecyclerView actionRecyclerView;
    private TextView submitText;
    private TextView timeText;
    private ClearEditText nameEditText;
    private TextView hikConnectPushHintText;

    /**
     * Text of the name field as it was before the latest edit, so an edit that pushes the name
     * past the byte limit can be undone.
     */
    private String previousName;

    /**
     * Written by start before the activity launches and cleared in onDestroy; the launching Intent
     * carries no extras, so these two fields are the only route for the template and site into
     * this screen.
     */
    private static SiteModel currentSite;
    private static LinkageTemplateListBean.LinkageTemplateBean currentTemplate;

    private LinkageTriggerAdapter triggerAdapter;
    private LinkageActionAdapter actionAdapter;
    private LinkageActionSelectFragment actionSelectFragment;
    private PtzParamSelectFragment ptzParamSelectFragment;

    /**
     * 当前选中动作模型在 actionModels 列表中的索引。
     * <p>由 onDeviceSelected / onPtzActionClicked 写入，为后续处理提供上下文。</p>
     */
    private int selectedActionIndex;
    /**
     * Holds at most one trigger in practice: loadTemplateData adds one per template event type,
     * and onTriggerSelected replaces the whole list with the chosen bean. Only index 0 is read
     * anywhere.
     */
    private List<RuleTriggerBean> triggerBeans = new ArrayList<>();
    /**
     * Filled in the same order as the action adapter's data, so selectedActionIndex is used as a
     * position in both lists.
     */
    private List<LinkageTemplateActionModel> actionModels = new ArrayList<>();
    /**
     * 某一 LinkageTemplateActionModel 内部可能包含多个 RuleActionBean（多个设备），
     * selectedActionBeanIndex 用于在 PTZ 参数选择时定位具体的设备项。
     *
     * <p>职责分离：</p>
     * <ul>
     *   <li>selectedActionIndex：选中动作模型索引（actionModels）</li>
     *   <li>selectedActionBeanIndex：选中该模型内部具体“设备条目”索引（ruleActionBeans）</li>
     * </ul>
     */
    private int selectedActionBeanIndex = 0;
    /**
     * Times are "HH:mm" strings. They default to "00:00" and "23:59" in loadTemplateData and are
     * replaced together with weekDays when a schedule is picked.
     */
    private String beginTime;
    private String endTime;
    private List<Integer> weekDays; // 选中的星期
    /**
     * Any nonzero mode makes onClick send seven per-day schedule entries. Zero sends a null
     * schedule list.
     */
    private int scheduleMode = 0; // 0-默认全天每天，不提交时间表

    /**
     * Pending PTZ beans from the last confirmActions call. The indexes sent to
     * presenter.loadPtzParams are positions in this list, and onPtzParamsSelected maps results
     * back through them.
     */
    private List<RuleActionBean> ptzActionBeans = new ArrayList<>(); // 记录用户选择参数时需要填充的动作bean

    /**
     * 描述区域高度与宽度的比例
     */
    private final float ratio = 0.32f;

    /**
     * 最多显示的动作名称数量
     */
    private final int maxShownCount = 5;

    /**
     * Cached CameraCapture support from onSupportLoaded. onTriggerSelected reapplies it when the
     * new trigger does not force the action to unsupported. It stays true until support info
     * arrives.
     */
    private boolean cameraSupported = true;

    /**
     * Statics must be set before startActivityForResult so they are already in place when init
     * runs. The caller receives RESULT_OK for requestCode once a rule is submitted.
     */
    public static void start(@NotNull Fragment fragment, LinkageTemplateListBean.LinkageTemplateBean linkageTemplate, SiteModel site, int requestCode) {
        currentTemplate = linkageTemplate;
        currentSite = site;
        Intent intent = new Intent(fragment.getContext(), LinkageTemplateDetailActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_linkage_template_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, true, R.color.linkage_template_bg_color);
    }

    /**
     * The presenter must exist and have its site before loadTemplateData, which calls
     * presenter.loadSupportInfo. Both adapters must also exist before it, because it fills them.
     * currentTemplate is dereferenced at once, so start must have been called first.
     */
    @Override
    public void init() {
        presenter = new LinkageTemplatePresenter();
        presenter.setSite(currentSite);
        presenter.attachView(this);
        LinkageTemplateResModel linkageTemplateResModel = LinkageTemplateResModel.get(currentTemplate.getId());

        bindTitle(linkageTemplateResModel);
        bindTemplateView(linkageTemplateResModel);

        submitText = findViewById(R.id.submitTv);
        timeText = findViewById(R.id.timeTv);
        nameEditText = findViewById(R.id.nameEt);
        triggerRecyclerView = findViewById(R.id.triggerRv);
        actionRecyclerView = findViewById(R.id.actionRv);
        hikConnectPushHintText = findViewById(R.id.hikConnectPushHintTv);

        // The hint is hidden only for the two template ids checked in createLoadingDialog.
        hikConnectPushHintText.setVisibility(createLoadingDialog() ? View.VISIBLE : View.GONE);

        // The default name is the template's localized name, an underscore, and the current time
        // as fourteen digits (day, month, year, hour, minute, second) with no separators.
        nameEditText.setText(String.format(Locale.getDefault(), "%s_%s", getString(linkageTemplateResModel.getNameId()), DateUtils.format(new Date(), "ddMMyyyyHHmmss")));
        nameEditText.clearFocus();

        // Posted so the clear icon is hidden after the view has handled the initial text and focus
        // changes.
        nameEditText.post(() -> nameEditText.setClearIconVisible(false));

        // Registered before the length watcher in setupNameEditor, so it runs first. When that
        // watcher restores the old text, both watchers fire again, and the submit state is
        // recomputed for the restored text.
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });

        submitText.setOnClickListener(this);
        timeText.setOnClickListener(this);

        triggerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        triggerAdapter = new LinkageTriggerAdapter(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selector is built from the first trigger's event type and bean, so it edits
                // the single existing trigger. Its result comes back in onTriggerSelected.
                LinkageTriggerEventDeviceSelectFragment linkageTriggerEventDeviceSelectFragment = new LinkageTriggerEventDeviceSelectFragment(triggerBeans.get(0).getEventType(), triggerBeans.get(0), LinkageTemplateDetailActivity.this);
                linkageTriggerEventDeviceSelectFragment.show(getSupportFragmentManager());
            }
        });
        triggerRecyclerView.setAdapter(triggerAdapter);

        actionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        actionAdapter = new LinkageActionAdapter(this, new LinkageActionAdapter.OnActionItemListener() {

            @Override
            public void onDeviceSelected(int position) {
                // The picker receives every bean that already has a device across all action
                // models, including PTZ beans without a parameter, plus the trigger's device id.
                // Its choice comes back in confirmActions, using selectedActionIndex.
                LinkageTemplateActionModel actionModel = actionAdapter.getData().get(position);
                selectedActionIndex = position;
                List<RuleActionBean> ruleActionBeans = collectActionBeans(true);
                actionSelectFragment = new LinkageActionSelectFragment(LinkageTemplateDetailActivity.this, currentSite, triggerBeans.get(0).getDeviceId(), null, ruleActionBeans, true, actionModel.getDeviceAction());
                actionSelectFragment.show(getSupportFragmentManager());
            }

            @Override
            public void onPtzActionClicked(int position, int actionIndex) {
                // Both indexes are stored before the request so that showPtzParamSelect can find
                // the bean when the parameter list arrives.
                selectedActionIndex = position;
                selectedActionBeanIndex = actionIndex;

                // Guards against a row or device entry that no longer exists, such as one removed
                // by onTriggerSelected.
                if (actionAdapter.getData().size() > position && actionAdapter.getData().get(position).getRuleActionBeans().size() > selectedActionBeanIndex) {
                    RuleActionBean ruleActionBean = actionAdapter.getData().get(position).getRuleActionBeans().get(selectedActionBeanIndex);
                    if (ruleActionBean != null) {
                        presenter.loadPtzParam(ruleActionBean.getDeviceId(), ruleActionBean.getActionId(), ruleActionBean.getDeviceAction(), false);
                    }
                }
            }

            @Override
            public void onActionDeleted(int count) {
                // A deleted device entry may have been the only valid one, so the button state is
                // recomputed.
                updateSubmitState();
            }
        });
        actionRecyclerView.setAdapter(actionAdapter);

        loadTemplateData();

        // Runs after loadTemplateData, because that method supplies the default weekDays and times
        // that the text shows.
        updateScheduleText();
        setupNameEditor();
        updateSubmitState();
    }

    /**
     * 是否显示 Hik-Connect 推送提示
     *
     * <p>模板 10003、10004 不显示</p>
     *
     * @return true-显示;false-不显示
     */
    private boolean createLoadingDialog() {
        return !TextUtils.equals(currentTemplate.getId(), "10003")
                && !TextUtils.equals(currentTemplate.getId(), "10004");
    }

    /**
     * 初始化名称编辑控件行为：
     * <ul>
     *   <li>回车键事件返回 true 被消费</li>
     *   <li>限制字节长度 <= 128，超限时回退到 beforeTextChanged 记录的旧值</li>
     * </ul>
     */
    private void setupNameEditor() {
        // Consumes only hardware-style Enter key events. IME actions that arrive with a null event
        // return false and get the default handling.
        nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER; // 返回true消费掉该事件，不让输入框换行
            }
        });
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousName = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // getBytes uses the platform default charset, UTF-8 on Android. The limit
                // therefore counts bytes: 42 three-byte CJK characters (126 bytes) pass, while 43
                // (129 bytes) revert to previousName. The restored text is within the limit, so
                // the revert does not repeat.
                if (editable.toString().getBytes().length > 128) {
                    nameEditText.setText(previousName);
                }
            }
        });
    }

    /**
     * 将当前模板的默认触发器/动作加载到UI：
     * <ul>
     *   <li>触发事件：遍历 currentTemplate.getEventList() 生成 RuleTriggerBean</li>
     *   <li>动作模型：遍历 currentTemplate.getActionList() 生成 LinkageTemplateActionModel（空 ruleActionBeans）</li>
     *   <li>默认时间：全天 + 每日（scheduleMode=0）</li>
     *   <li>请求设备支持能力（onSupportLoaded 回调更新支持状态）</li>
     * </ul>
     */
    private void loadTemplateData() {
        // With no template, both lists stay empty, weekDays stays null and no support request is
        // sent.
        if (currentTemplate == null) {
            return;
        }

        // Each trigger starts with only its type and event type set and no device. triggerId is
        // therefore empty, and submit stays disabled until the user picks a device.
        for (Integer eventType : currentTemplate.getEventList()) {
            RuleTriggerBean triggerBean = new RuleTriggerBean();
            triggerBean.setTriggerType(TriggerEventType.convertToTriggerType(eventType));
            triggerBean.setEventType(eventType);
            triggerBeans.add(triggerBean);
        }
        triggerAdapter.clear();
        triggerAdapter.addAll(triggerBeans);
        triggerAdapter.notifyDataSetChanged();

        // Models start with no rule action list. collectActionBeans and updateSubmitState skip a
        // null list, and confirmActions or onPtzParamsSelected create it on first use.
        for (Integer actionType : currentTemplate.getActionList()) {
            LinkageTemplateActionModel actionModel = new LinkageTemplateActionModel();
            actionModel.setActionType(DeviceActionType.convertToActionType(actionType));
            actionModel.setDeviceAction(actionType);
            actionModels.add(actionModel);
        }
        actionAdapter.clear();
        actionAdapter.addAll(actionModels);
        actionAdapter.notifyDataSetChanged();

        // 初始化时间段为每天全天
        if (scheduleMode == 0) {
            beginTime = "00:00";
            endTime = "23:59";
            weekDays = Arrays.asList(1, 2, 3, 4, 5, 6, 7);
        }

        // The answer arrives asynchronously in onSupportLoaded, which marks each trigger and
        // action row as supported or not.
        presenter.loadSupportInfo(currentTemplate.getEventList(), currentTemplate.getActionList());
    }

    private void bindTitle(@NotNull LinkageTemplateResModel templateResModel) {
        titleLeftImage = findViewById(R.id.hi_portal_title_left_image);
        titleText = findViewById(R.id.hi_portal_title_text);

        titleLeftImage.setOnClickListener(this);
        titleText.setText(templateResModel.getNameId());
    }

    /**
     * Fills the header card: icon, type name, one inflated description row per linked string
     * resource (none if the array is null), and the large background image.
     */
    private void bindTemplateView(@NotNull LinkageTemplateResModel templateResModel) {
        descriptionLayout = findViewById(R.id.descriptionLayout);
        templateBgImage = findViewById(R.id.templateBgIv);
        templateImage = findViewById(R.id.templateIv);
        templateTypeNameText = findViewById(R.id.templateTypeNameTv);
        actionImage = findViewById(R.id.actionIv);
        actionDescLayout = findViewById(R.id.actionDescLayout);

        templateImage.setBackgroundResource(templateResModel.getIconId());
        templateTypeNameText.setText(templateResModel.getNameId());

        actionDescLayout.removeAllViews();
        int[] actionNames = templateResModel.getLinkResId();
        if (actionNames != null) {
            for (int actionName : actionNames) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_linkage_template_action_description, null);
                TextView nameText = linearLayout.findViewById(R.id.descTv);
                nameText.setText(actionName);
                actionDescLayout.addView(linearLayout);
            }
        }

        templateBgImage.setImageDrawable(getDrawable(templateResModel.getBigBgId()));

        // Measured sizes are valid only after layout, hence the post. For example, width 1080
        // gives 345.6; against a measured height of 300 that exceeds 300.5, so the height becomes
        // 345. The 0.5 margin stops a reset when the heights already match within rounding.
        descriptionLayout.post(() -> {
            float height = descriptionLayout.getMeasuredWidth() * ratio;
            if (height > descriptionLayout.getMeasuredHeight() + 0.5) {// 按比例计算的高度大于当前高度时撑高布局
                descriptionLayout.getLayoutParams().height = (int) height;
            }
        });
    }

    @Override
    public void onError(ErrorInfo error) {
        showError(error);
    }

    @Override
    public void onClick(View v) {
        if (v == titleLeftImage) {
            finish();
        } else if (v == submitText) {// 提交联动规则
            // The checks run in the same order as updateSubmitState's conditions, and each shows a
            // specific toast so a tap on a disabled-looking button still explains what is missing.
            if (nameEditText.getText() == null || TextUtils.isEmpty(nameEditText.getText().toString())) {
                ToastUtils.show(this, R.string.kOSCVGPleaseSetLinkageRuleName);
                return;
            }

            if (triggerBeans.isEmpty() || TextUtils.isEmpty(triggerBeans.get(0).getTriggerId())) {
                ToastUtils.show(this, R.string.kOSCVGPleaseSelectLinkageDeviceFirst);
                return;
            }

            if (actionModels.isEmpty()) {
                ToastUtils.show(this, R.string.kOSCVGPleaseSelectLinkageEventFirst);
                return;
            }

            // Passing false drops beans with no device and PTZ beans with no parameter. A rule
            // whose only action is an unconfigured PTZ entry is rejected here.
            List<RuleActionBean> ruleActionBeans = collectActionBeans(false);
            if (ruleActionBeans.isEmpty()) {
                ToastUtils.show(this, R.string.kOSCVGPleaseSelectLinkageEventFirst);
                return;
            }

            LinkRuleModel linkRuleModel = new LinkRuleModel();
            linkRuleModel.setCompanyId(LoginManager.getInstance().getUserInfo().getCompanyId());
            linkRuleModel.setSiteId(currentSite.getId());
            linkRuleModel.setRuleTriggerBean(triggerBeans.get(0));
            linkRuleModel.setRuleActionBeans(ruleActionBeans);

            // For example, weekDays [1, 3] enables slots 0 and 2 with beginTime and endTime, and
            // the other five slots are sent disabled. A null weekDays disables all seven.
            if (scheduleMode != 0) {
                List<RuleScheduleBean> scheduleBeans = new ArrayList<>();// 生效时间段
                for (int i = 0; i < 7; i++) {
                    RuleScheduleBean scheduleBean = new RuleScheduleBean();
                    if (weekDays != null && weekDays.contains(i + 1)) {
                        scheduleBean.setEnabled(true);
                        scheduleBean.setBeginTime(beginTime);
                        scheduleBean.setEndTime(endTime);
                    } else {
                        scheduleBean.setEnabled(false);
                    }
                    scheduleBeans.add(scheduleBean);
                }
                linkRuleModel.setRuleScheduleBeans(scheduleBeans);
            } else {
                linkRuleModel.setRuleScheduleBeans(null);
            }

            linkRuleModel.setRuleName(nameEditText.getText().toString());
            // Success returns through onSubmitSuccess and failure through onError.
            presenter.addLinkRule(linkRuleModel);

        } else if (v == timeText) {// 时间段选择
            // The picker is opened with the current mode, days and times. Its callback replaces
            // all four fields together and then rewrites the time text.
            SetTimePopFragment setTimePopFragment = new SetTimePopFragment(scheduleMode, weekDays, beginTime, endTime, false,
                    new SetTimePopFragment.OnScheduleSelectedListener() {
                        @Override
                        public void onScheduleSelected(int scheduleIdentifier, List<Integer> weekDays, String beginTime, String endTime) {
                            scheduleMode = scheduleIdentifier;
                            LinkageTemplateDetailActivity.this.weekDays = weekDays;
                            LinkageTemplateDetailActivity.this.beginTime = beginTime;
                            LinkageTemplateDetailActivity.this.endTime = endTime;
                            updateScheduleText();
                        }
                    });
            setTimePopFragment.show(getSupportFragmentManager());
        }
    }

    /**
     * 根据 weekDays/beginTime/endTime 构造“生效时间”文本并更新 timeText。
     * <ul>
     *   <li>使用资源字符串拼接：kOSCVGWeekDay{星期}</li>
     *   <li>若开始时间 > 结束时间，视为跨天追加 " +1"</li>
     * </ul>
     */
    private void updateScheduleText() {
        // When weekDays is null, the text is left as it is.
        if (weekDays != null) {
            StringBuilder timeStr = new StringBuilder();
            Resources resources = getResources();

            for (Integer day : weekDays) {
                if (day == null) {
                    continue;
                }
                try {
                    // getIdentifier returns 0 for a missing name, so getString throws
                    // NotFoundException. The catch skips that day and keeps building the label.
                    timeStr.append(resources.getString(resources.getIdentifier("kOSCVGWeekDay" + day, "string", App.getInstance().getPackageName())));
                    timeStr.append(" ");
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
            timeStr.append(beginTime);
            timeStr.append("-");
            timeStr.append(endTime);
            // 结束时间在开始时间前面则说明是次日结束
            try {
                // For example, 22:00-06:00 parses with begin after end, so " +1" is appended. The
                // default 00:00-23:59 and equal times get no suffix. A parse failure is logged,
                // and the text is set without a suffix.
                Date beginDate = DateUtils.parse(beginTime, "HH:mm");
                Date endDate = DateUtils.parse(endTime, "HH:mm");
                if (beginDate.after(endDate)) {
                    timeStr.append(" +1");
                }
            } catch (ParseException e) {
                LogUtils.log("LinkageTemplateDetailActivity", JsonUtils.toJson2(e));
            }

            timeText.setText(timeStr.toString());
        }
    }

    /**
     * 更新提交按钮的可用状态。
     *
     * <p>启用条件：</p>
     * <ul>
     *   <li>名称非空</li>
     *   <li>触发器已选择设备（triggerId 非空）</li>
     *   <li>存在至少一个动作（actionModels 非空）</li>
     *   <li>至少有一个动作 bean 已关联设备，且 PTZ 类型的已选择参数（param != null）</li>
     * </ul>
     */
    private void updateSubmitState() {
        // The button enables if any one bean in any model has a device and, when it is a PTZ
        // action, a parameter. The break leaves only the inner loop, but enabled cannot return to
        // false.
        boolean enabled = false;
        if (nameEditText.getText() != null && !TextUtils.isEmpty(nameEditText.getText().toString())
                && !triggerBeans.isEmpty() && !TextUtils.isEmpty(triggerBeans.get(0).getTriggerId())
                && !actionModels.isEmpty()) {
            for (LinkageTemplateActionModel model : actionModels) {
                List<RuleActionBean> ruleActionBeans = model.getRuleActionBeans();
                if (ruleActionBeans == null) {
                    continue;
                }
                for (RuleActionBean actionBean : ruleActionBeans) {
                    if (!TextUtils.isEmpty(actionBean.getDeviceId())
                            && (!DeviceActionType.isPtzType(actionBean.getDeviceAction()) || actionBean.getParam() != null)) {
                        enabled = true;
                        break;
                    }
                }
            }
        }

        setViewEnabled(submitText, enabled);
    }

    /**
     * 动作设备选择回调（来自 LinkageActionSelectFragment.ActionSelectListener）。
     *
     * <ul>
     *   <li>PTZ 类型（DeviceActionType.isPtzType == true）：缓存到 ptzActionBeans，并请求这些设备的 PtzParam；</li>
     *   <li>其它类型：直接追加到 actionModels.get(selectedActionIndex) 的 ruleActionBeans，刷新 UI 并更新提交按钮状态。</li>
     * </ul>
     *
     * @param ruleActionBeans  从选择器返回的动作列表
     * @param durationEnabled  选择器回传的标记
     */
    @Override
    public void confirmActions(List<RuleActionBean> ruleActionBeans, boolean durationEnabled) {
        // An empty confirmation changes nothing, including the state of the open row.
        if (ruleActionBeans.isEmpty()) {
            return;
        }

        // The branch is chosen by the first bean's action type and applies to the whole list.
        int actionType = ruleActionBeans.get(0).getDeviceAction();
        if (DeviceActionType.isPtzType(actionType)) {
            // PTZ beans are not attached to a model yet. They wait here until onPtzParamsSelected
            // finds a parameter for each one, and any earlier pending batch is discarded.
            ptzActionBeans.clear();
            ptzActionBeans.addAll(ruleActionBeans);
            List<String> deviceIds = new ArrayList<>();
            List<String> actionIds = new ArrayList<>();
            List<Integer> indexes = new ArrayList<>();
            for (int i = 0; i < ruleActionBeans.size(); i++) {
                deviceIds.add(ruleActionBeans.get(i).getDeviceId());
                actionIds.add(ruleActionBeans.get(i).getActionId());
                indexes.add(i); // 对应 ptzActionBeans 中的下标
            }
            presenter.loadPtzParams(deviceIds, actionIds, indexes, actionType);
        } else {
            // Non-PTZ beans go directly to the model that opened the picker; the list is created
            // on its first use.
            List<RuleActionBean> actionBeans = actionModels.get(selectedActionIndex).getRuleActionBeans();
            if (actionBeans == null) {
                actionBeans = new ArrayList<>();
                actionModels.get(selectedActionIndex).setRuleActionBeans(actionBeans);
            }
            actionBeans.addAll(ruleActionBeans);

            actionAdapter.notifyDataSetChanged();
            updateSubmitState();
        }
    }

    /**
     * 为动作设备选择 Fragment 请求指定类型的设备列表。
     *
     * @param deviceType 设备类型
     * @param callback   结果回调
     */
    @Override
    public void requestDeviceList(int deviceType, LinkageActionSelectFragment.DeviceListLoadedListener callback) {
        // The Java overload is resolved by callback type: this one serves the action picker and
        // the other serves the trigger picker.
        presenter.loadActionDevices(deviceType, callback);
    }

    /**
     * 触发器设备选择完成回调。
     *
     * <ol>
     *   <li>将新的 triggerBean 写入 triggerBeans（仅单一触发器模式）并刷新触发器列表。</li>
     *   <li>遍历 actionAdapter 当前的所有动作模型：
     *     <ul>
     *       <li>CameraCapture（抓拍）动作：trigger.deviceAccess == 2 时不支持，否则使用缓存的支持结果；</li>
     *       <li>移除与触发器设备相同的 RuleActionBean；</li>
     *       <li>trigger.deviceAccess == 2 时移除抓拍动作 bean；</li>
     *     </ul>
     *   </li>
     *   <li>如有变化统一刷新 actionAdapter，并更新提交按钮状态。</li>
     * </ol>
     *
     * @param triggerBean 用户选中的触发器设备 Bean
     */
    @Override
    public void onTriggerSelected(RuleTriggerBean triggerBean) {
        // The adapter is rebuilt with just the new bean so it matches the single-trigger list.
        triggerBeans.clear();
        triggerBeans.add(triggerBean);
        triggerAdapter.clear();
        triggerAdapter.add(triggerBean);
        triggerAdapter.notifyDataSetChanged();

        boolean dataChanged = false;
        for (int i = 0; i < actionAdapter.getData().size(); i++) {
            LinkageTemplateActionModel actionModel = actionAdapter.getData().get(i);
            // Capture support is recomputed for each new trigger. When deviceAccess is 2 the row
            // is unsupported; otherwise it uses the value cached from onSupportLoaded. Setting
            // this marks the data as changed even if the value is the same.
            if (actionModel.getDeviceAction() == DeviceActionType.CameraCapture.getType()) {
                if (triggerBean.getDeviceAccess() == 2) {
                    actionModel.setHasSupportDevice(false);
                } else {
                    actionModel.setHasSupportDevice(cameraSupported);
                }
                dataChanged = true;
            }

            // 若动作中设备和触发器设备相同，去除当前选择的动作中同设备
            List<RuleActionBean> actionBeans = actionModel.getRuleActionBeans();
            if (actionBeans != null) {
                // After a removal, j-- keeps the index on the element that shifted into slot j. In
                // [A, B, C], removing B at 1 moves C to 1, and j returns to 1 to check C.
                for (int j = 0; j < actionBeans.size(); j++) {
                    RuleActionBean bean = actionBeans.get(j);
                    if (TextUtils.equals(triggerBean.getDeviceId(), bean.getDeviceId())) {
                        actionBeans.remove(j);
                        j--;
                        dataChanged = true;
                    } else if (triggerBean.getDeviceAccess() == 2 && bean.getDeviceAction() == DeviceActionType.CameraCapture.getType()) {
                        actionBeans.remove(j);
                        j--;
                        dataChanged = true;
                    }
                }
            }
        }

        if (dataChanged) {
            actionAdapter.notifyDataSetChanged();
        }

        updateSubmitState();
    }

    /**
     * 为触发器设备选择 Fragment 请求指定类型的设备列表。
     *
     * @param deviceType 设备类型
     * @param callback   加载结果回调
     */
    @Override
    public void requestDeviceList(int deviceType, LinkageTriggerEventDeviceSelectFragment.DeviceLoadCallback callback) {
        presenter.loadTriggerDevices(deviceType, callback);
    }

    @Override
    public void onSubmitSuccess(String msg) {
        // The launching fragment receives RESULT_OK with the requestCode passed to start.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 处理批量获取到的 PTZ 参数：
     * <ul>
     *   <li>paramIndexes 与 params 一一对应</li>
     *   <li>param 为 null 或 id 为空的记为未配置 → failedParamIndexes</li>
     *   <li>成功的 param 写入 ptzActionBeans 中对应的 bean，并加入 actionModel 的 ruleActionBeans 列表</li>
     * </ul>
     * <p>存在失败项时，Toast 提示其中最多 maxShownCount 个设备名称。</p>
     *
     * @param paramIndexes 待配置的 ptzActionBeans 下标列表
     * @param params       参数对象列表
     * @param deviceAction 对应的设备动作类型（用于提示文案）
     */
    @Override
    public void onPtzParamsSelected(@NonNull List<Integer> paramIndexes, @NonNull List<PtzParam> params, int deviceAction) {
        // A response whose index and parameter lists differ in length is ignored entirely, and
        // nothing is attached or reported.
        if (paramIndexes.size() != params.size()) {
            return;
        }

        List<Integer> failedParamIndexes = new ArrayList<>();// 记录未配置的设备索引

        // Results go to the model at selectedActionIndex, the row whose device picker produced
        // ptzActionBeans.
        if (actionModels != null && actionModels.size() > selectedActionIndex) {
            List<RuleActionBean> actionBeans = actionModels.get(selectedActionIndex).getRuleActionBeans();
            if (actionBeans == null) {
                actionBeans = new ArrayList<>();
                actionModels.get(selectedActionIndex).setRuleActionBeans(actionBeans);
            }

            for (int i = 0; i < paramIndexes.size(); i++) {
                PtzParam ptzParam = params.get(i);
                // The stored value is the ptzActionBeans position, not i, so the failure message
                // can look up the device name.
                if (ptzParam == null || TextUtils.isEmpty(ptzParam.getId())) {// 没有可用的设备参数
                    failedParamIndexes.add(paramIndexes.get(i));
                    continue;
                }

                int index = paramIndexes.get(i);
                // A bean is attached to the model only when a parameter is found, so an
                // unconfigured PTZ bean from this path never appears in the list.
                if (ptzActionBeans.size() > index) {
                    RuleActionBean actionBean = ptzActionBeans.get(index);
                    actionBean.setParamName(ptzParam.getName());
                    actionBean.setParam(ptzParam.getId());
                    actionBeans.add(actionBean);
                }
            }

            // The list and button are refreshed only if at least one bean was attached.
            if (failedParamIndexes.size() < paramIndexes.size()) {
                actionAdapter.notifyDataSetChanged();
                updateSubmitState();
            }

            if (!failedParamIndexes.isEmpty()) {// 获取设备参数未成功的设备集合
                StringBuilder failedActionNameStr = new StringBuilder();
                // With seven failures and maxShownCount 5, entries 0 to 4 are named, commas follow
                // entries 0 to 3, and i = 5 appends "...", for example "a,b,c,d,e...". Indexes
                // skipped by the bounds check still advance i.
                for (int i = 0; i < failedParamIndexes.size(); i++) {
                    int index = failedParamIndexes.get(i);
                    if (index >= ptzActionBeans.size()) {
                        continue;
                    }

                    // 最多显示maxShownCount个不支持参数的设备，以省略号收尾
                    if (i >= maxShownCount) {
                        failedActionNameStr.append("...");
                        break;
                    }

                    failedActionNameStr.append(ptzActionBeans.get(index).getDeviceName());
                    if (ptzActionBeans.get(index).getActionType() != 0) {// 动作类型为0时不显示动作名称
                        failedActionNameStr.append("-");
                        failedActionNameStr.append(ptzActionBeans.get(index).getActionName());
                    }

                    if (i < failedParamIndexes.size() - 1 && i < maxShownCount - 1) {
                        failedActionNameStr.append(",");
                    }

                }
                // The prompt format takes the action-type description first and then the joined
                // device names.
                ToastUtils.showMessage(this, String.format(getString(R.string.kOSCVGPtzParamConfigureFailPrompt), DeviceActionType.getDescByType(deviceAction), failedActionNameStr.toString()));
            }
        }
    }

    /**
     * 展示 PTZ 参数选择面板：
     * <ul>
     *   <li>参数来自 presenter 拉取的 PtzParam 列表</li>
     *   <li>选中一个参数后立即写入 bean 的 paramName/param</li>
     *   <li>刷新 actionAdapter 并关闭 Fragment</li>
     * </ul>
     *
     * @param params PTZ 参数列表
     */
    @Override
    public void showPtzParamSelect(@NonNull List<PtzParam> params) {
        // Both indexes come from onPtzActionClicked, and each is checked again because the lists
        // may have changed while the parameters were loading.
        if (selectedActionIndex >= actionAdapter.getData().size()) {
            return;
        }

        LinkageTemplateActionModel actionModel = actionAdapter.getData().get(selectedActionIndex);
        List<RuleActionBean> actionBeans = actionModel.getRuleActionBeans();
        if (actionBeans == null || selectedActionBeanIndex >= actionBeans.size()) {
            return;
        }
        RuleActionBean actionBean = actionBeans.get(selectedActionBeanIndex);
        // The chosen parameter is written straight into the bean already in the model's list, and
        // the bean's current param is passed in as the preselected value.
        ptzParamSelectFragment = new PtzParamSelectFragment(params, actionBean.getDeviceAction(), actionBean.getParam(), new PtzDataAdapter.PtzParamSelectListener() {
            @Override
            public void onParamSelected(PtzParam ptzParam) {
                if (ptzParam != null) {
                    actionBean.setParamName(ptzParam.getName());
                    actionBean.setParam(ptzParam.getId());
                }
                // Only the edited row is refreshed. A null selection leaves the bean unchanged but
                // still closes the panel.
                actionAdapter.notifyItemChanged(selectedActionIndex);

                if (ptzParamSelectFragment != null) {
                    ptzParamSelectFragment.dismiss();
                }
            }
        });
        ptzParamSelectFragment.show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The statics are cleared so that no stale template or site survives; any new launch has
        // to go through start again.
        currentSite = null;
        currentTemplate = null;
        ConvergenceManager.getInstance().release();
    }

    /**
     * 设备支持能力回调：刷新 UI（触发器 + 动作）。
     *
     * <ul>
     *   <li>触发器列表：按 eventType 设置 setHasSupportDevice</li>
     *   <li>动作列表：按 deviceAction 设置，并同步缓存 cameraSupported</li>
     *   <li>刷新适配器以展示禁用/可用状态</li>
     * </ul>
     *
     * @param eventTypeSupport  事件类型支持情况
     * @param actionTypeSupport 动作类型支持情况
     */
    @Override
    public void onSupportLoaded(@NonNull SparseBooleanArray eventTypeSupport,
                                @NonNull SparseBooleanArray actionTypeSupport) {
        for (RuleTriggerBean bean : triggerAdapter.getData()) {
            // SparseBooleanArray.get returns false for an absent key, so an event type missing
            // from the response is marked unsupported.
            bean.setHasSupportDevice(eventTypeSupport.get(bean.getEventType()));
        }
        triggerAdapter.notifyDataSetChanged();

        for (LinkageTemplateActionModel model : actionAdapter.getData()) {
            boolean supported = actionTypeSupport.get(model.getDeviceAction());
            model.setHasSupportDevice(supported);

            // Cached so that onTriggerSelected can restore capture support after a trigger that
            // forced it off is replaced.
            if (model.getDeviceAction() == DeviceActionType.CameraCapture.getType()) {
                cameraSupported = supported;
            }
        }
        actionAdapter.notifyDataSetChanged();
    }

    /**
     * 收集当前所有模板动作模型中的 RuleActionBean 列表：
     * <ul>
     *   <li>未选择设备（deviceId 为空）的项始终过滤；</li>
     *   <li>allowEmpty=false 时，未选择参数的 PTZ 项也不纳入；allowEmpty=true 时保留。</li>
     * </ul>
     *
     * @param allowEmpty 是否保留未配置参数的 PTZ 项
     * @return 过滤后的 RuleActionBean 列表
     */
    List<RuleActionBean> collectActionBeans(boolean allowEmpty) {
        // For example, a model with beans {device X, non-PTZ}, {no device} and {device Y, PTZ, no
        // param} yields [X, Y] when allowEmpty is true and [X] when it is false. Order follows
        // actionModels and then each model's list.
        List<RuleActionBean> result = new ArrayList<>();
        for (LinkageTemplateActionModel model : actionModels) {
            List<RuleActionBean> beans = model.getRuleActionBeans();
            if (beans == null) {
                continue;
            }
            for (RuleActionBean bean : beans) {
                if (TextUtils.isEmpty(bean.getDeviceId())) {
                    continue;
                }
                if (!allowEmpty && DeviceActionType.isPtzType(bean.getDeviceAction()) && bean.getParam() == null) {
                    // 设备动作类型为云台控制的话需要校验是否设置了参数
                    continue;
                }
                result.add(bean);
            }
        }
        return result;
    }
}
