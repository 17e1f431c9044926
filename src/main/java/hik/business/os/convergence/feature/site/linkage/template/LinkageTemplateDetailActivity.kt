/*
 * Screen that turns a chosen linkage template into a new linkage rule and submits it. The caller
 * fills the companion fields site and template before the screen starts, and initView reads them.
 * initView builds the header, a time-stamped default name, one trigger row per template event and
 * one action row per template action, and it sets an all-day, all-week schedule. The user's device
 * picks come back through onItemsSelected. PTZ picks take a detour: the presenter queries their
 * params, and the result arrives in onPtzParamsSelected. refreshSubmitState keeps the submit
 * button in step with the form, and onClick checks the form again before sending a LinkRuleModel
 * to the presenter.
 */
package hik.business.os.convergence.feature.site.linkage.template

import ezpm.templateview.LinkageTemplateView
import android.content.res.Resources
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.device.TaskDispatcher as ActionItemClickListener
import ezpm.devicelist.ItemClickListener as TriggerItemClickListener
import ezpm.util6.CommonUtils2
import ezpm.util6.GsonUtils
import ezpm.linkage.LinkageOptionsView
import ezpm.linkage.ListResultCallback
import app.parcel.bindLogoToComponent
import app.action.TriggerSourceListBuilder
import app.action.TriggerSourceSelectContract
import app.action.LinkageTemplateRunnable
import ezpm.linkageselect.EventSink
import ezpm.dispatch12.CallbackDispatcher
import ezpm.editor.EditorActionListener
import ezpm.linkagetemplate.LinkageTemplatePresenter
import app.hosting.siteid.MultiTextWatcher
import app.log.Logger2

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.ClearEditText
import hik.business.os.convergence.component.widget.FeedBackTextView
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel
import hik.business.os.convergence.feature.site.linkage.manager.model.TriggerEventType
import hik.business.os.convergence.feature.site.linkage.manager.ui.LinkageActionAdapter
import hik.business.os.convergence.feature.site.linkage.select.fragment.PtzParamSelectFragment
import hik.business.os.convergence.feature.site.linkage.select.fragment.SetTimePopFragment
import hik.business.os.convergence.feature.site.linkage.template.adapter.LinkageTriggerAdapter
import hik.business.os.convergence.feature.site.linkage.template.model.LinkageTemplateActionModel
import hik.business.os.convergence.feature.site.linkage.template.model.LinkageTemplateResModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.LinkageTemplateListBean
import hik.business.os.convergence.model.bean.PtzParam
import hik.business.os.convergence.model.bean.RuleActionBean
import hik.business.os.convergence.model.bean.RuleScheduleBean
import hik.business.os.convergence.model.bean.RuleTriggerBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.ErrorInfo

import java.text.ParseException
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * 联动添加提交
 */
open class LinkageTemplateDetailActivity : BaseMvpActivity<LinkageTemplatePresenter>(), EventSink, View.OnClickListener,
        LinkageOptionsView, TriggerSourceSelectContract, LinkageTemplateView {

    /**
     * Static hand-off from the launching code, shared by every instance; initView dereferences
     * template with !!, so it must be set before the screen starts, and onDestroy resets both to
     * null.
     */
    companion object {
        @JvmField
        var site: SiteModel? = null
        @JvmField
        var template: LinkageTemplateListBean.LinkageTemplateBean? = null
    }

    private lateinit var titleLeftImage: ImageView
    private lateinit var titleText: TextView
    lateinit var descLayout: RelativeLayout
    private lateinit var bgImage: ImageView
    private lateinit var templateIcon: ImageView
    private lateinit var templateTypeName: TextView
    private lateinit var actionDescLayout: LinearLayout
    private lateinit var actionRecyclerView: RecyclerView
    private lateinit var triggerRecyclerView: RecyclerView

    protected lateinit var submitText: TextView
    private lateinit var timeText: TextView

    lateinit var nameEditText: ClearEditText
    private lateinit var pushHintText: TextView

    lateinit var triggerAdapter: LinkageTriggerAdapter

    lateinit var actionAdapter: LinkageActionAdapter

    @JvmField
    var ptzParamFragment: PtzParamSelectFragment? = null

    /**
     * Position in actionList of the row that receives picks; onItemsSelected indexes actionList
     * with it directly, so it must be a valid row index by then.
     */
    var actionIndex: Int = 0

    /**
     * Schedule state: weekDays holds day numbers 1 to 7, and the times are "HH:mm" strings;
     * updateTimeText displays them, and submit expands them into seven per-day beans.
     */
    var weekDays: List<Int>? = null
    var beginTime: String? = null
    var endTime: String? = null

    /**
     * One bean per template event; submit and refreshSubmitState look only at element 0 and need
     * its triggerId filled.
     */
    val triggerList: ArrayList<RuleTriggerBean> = ArrayList()
    /**
     * One row per template action; each row's ruleActionBeans starts null and collects the devices
     * picked for it.
     */
    protected val actionList: ArrayList<LinkageTemplateActionModel> = ArrayList()
    /**
     * PTZ picks waiting for their params; each PTZ selection replaces the contents, and
     * onPtzParamsSelected looks beans up by their position here.
     */
    private val ptzActionList: ArrayList<RuleActionBean> = ArrayList()
    var pendingCount: Int = 0
    /**
     * 0 means the rule applies all day: submit then sends no schedule list; any other value sends
     * seven day beans.
     */
    var scheduleType = 0
    var firstLoad = true

    override fun getLayoutId(): Int = R.layout.activity_linkage_template_detail

    override fun initView() {
        mPresenter = LinkageTemplatePresenter()
        mPresenter.resultCallback = null
        mPresenter.site = site
        mPresenter.attachView(this)

        // Supplies the display name, icon, description lines and background for the template id;
        // it throws a NullPointerException if template was not set.
        val resModel = LinkageTemplateResModel.get(template!!.id)

        titleLeftImage = findViewById(R.id.hi_portal_title_left_image)
        titleText = findViewById(R.id.hi_portal_title_text)
        titleLeftImage.setOnClickListener(this)
        titleText.setText(resModel.nameId)
        descLayout = findViewById(R.id.descriptionLayout)
        bgImage = findViewById(R.id.templateBgIv)
        templateIcon = findViewById(R.id.templateIv)
        templateTypeName = findViewById(R.id.templateTypeNameTv)
        val actionIcon = findViewById<ImageView>(R.id.actionIv)
        actionDescLayout = findViewById(R.id.actionDescLayout)

        templateIcon.setBackgroundResource(resModel.iconId)
        templateTypeName.setText(resModel.nameId)

        // Clears old children first so that only the lines from linkResId are shown; a null
        // linkResId leaves the area empty.
        actionDescLayout.removeAllViews()
        resModel.linkResId?.forEach {
            val layout = LayoutInflater.from(this)
                    .inflate(R.layout.item_linkage_template_action_description, null) as LinearLayout
            (layout.findViewById<TextView>(R.id.descTv)).setText(it)
            actionDescLayout.addView(layout)
        }

        bgImage.bindLogoToComponent(resModel.bigBgId, this, null)

        // Posting defers the runnable to the main thread's queue, so it runs after initView has
        // returned.
        descLayout.post(LinkageTemplateRunnable(this, 1))
        submitText = findViewById(R.id.submitTv)
        timeText = findViewById(R.id.timeTv)

        nameEditText = findViewById(R.id.nameEt)
        triggerRecyclerView = findViewById(R.id.triggerRv)
        actionRecyclerView = findViewById(R.id.actionRv)

        pushHintText = findViewById(R.id.hikConnectPushHintTv)
        val feedBackTv = findViewById<FeedBackTextView>(R.id.feedbackTv)
        // Templates "10003" and "10004" hide the push hint; every other id shows it.
        if (TextUtils.equals(template!!.id, "10003") || TextUtils.equals(template!!.id, "10004")) {
            pushHintText.visibility = View.GONE
        } else {
            pushHintText.visibility = View.VISIBLE
        }
        Locale.getDefault()
        // The default name is the template name, an underscore and the current time as 14 digits:
        // day, month, four-digit year, hours, minutes, seconds.
        nameEditText.setText(getString(resModel.nameId) + "_" + CommonUtils2.formatDate("ddMMyyyyHHmmss", Date()))
        nameEditText.clearFocus()
        nameEditText.post(LinkageTemplateRunnable(this, 0))
        nameEditText.addTextChangedListener(MultiTextWatcher(this, 11))
        submitText.setOnClickListener(this)
        timeText.setOnClickListener(this)

        // template was already dereferenced with !! above, so this block always runs here.
        template?.let {
            triggerRecyclerView.layoutManager = LinearLayoutManager(this)
            val triggerClickListener = TriggerItemClickListener(this, 2)
            triggerAdapter = LinkageTriggerAdapter(this)
            triggerAdapter.detailActivity = this
            triggerAdapter.sourceListener = triggerClickListener
            triggerRecyclerView.adapter = triggerAdapter

            // Each event type becomes a bean with only triggerType and eventType set; triggerId
            // stays empty, which keeps submit disabled until a trigger device is chosen.
            it.eventList.forEach { eventType ->
                val item = RuleTriggerBean()
                item.triggerType = TriggerEventType.convertToTriggerType(eventType)
                item.eventType = eventType
                this.triggerList.add(item)
            }

            triggerAdapter.clear()
            triggerAdapter.addAll(this.triggerList)
            triggerAdapter.notifyDataSetChanged()

            actionRecyclerView.layoutManager = LinearLayoutManager(this)
            val actionClickListener = ActionItemClickListener(this, 26)
            actionAdapter = LinkageActionAdapter(this)
            actionAdapter.detailActivity = this
            actionAdapter.listener = actionClickListener
            actionRecyclerView.adapter = actionAdapter

            // Each template action becomes one row whose device list is created lazily when the
            // first pick arrives.
            it.actionList.forEach { actionType ->
                val item = LinkageTemplateActionModel()
                item.actionType = DeviceActionType.convertToActionType(actionType)
                item.deviceAction = actionType
                this.actionList.add(item)
            }

            actionAdapter.clear()
            actionAdapter.addAll(this.actionList)
            actionAdapter.notifyDataSetChanged()

            //0 表示全天生效
            if (scheduleType == 0) {
                beginTime = "00:00"
                endTime = "23:59"
                weekDays = Arrays.asList(1, 2, 3, 4, 5, 6, 7)
            }

            mPresenter.combineDeviceIds(it.eventList, it.actionList)
        }
        // Runs after the defaults above so that timeText shows them on first display.
        updateTimeText()
        nameEditText.setOnEditorActionListener(EditorActionListener(1))

        nameEditText.addFilters(InputFilter.LengthFilter(128))
        // On a fresh screen, no trigger has an id yet, so this leaves submit disabled.
        refreshSubmitState()
    }

    /**
     * The first item's deviceAction decides how the whole list is handled, so all items are
     * treated as one action type; an empty list changes nothing.
     */
    override fun onItemsSelected(items: ArrayList<*>) {
        val list = items as ArrayList<RuleActionBean>
        if (list.isNotEmpty()) {
            val actionType = list[0].deviceAction
            if (DeviceActionType.isPtzType(actionType)) {
                // Positions 0..n-1 are sent as ptzIndexList, so the indexes that come back in
                // onPtzParamsSelected point into ptzActionList.
                ptzActionList.clear()
                ptzActionList.addAll(list)
                val deviceIds = ArrayList<String>()
                val channelIds = ArrayList<String>()
                val ptzIndexList = ArrayList<Int>()
                for (index in list.indices) {
                    deviceIds.add(list[index].deviceId)
                    channelIds.add(list[index].actionId)
                    ptzIndexList.add(index)
                }
                // PTZ picks are not added to any row here; they are added only when their params
                // come back.
                mPresenter.queryPtzParams(deviceIds, channelIds, ptzIndexList, actionType)
                return
            }

            // Creates the row's list on first use and stores it back, so later picks append to it;
            // the same device picked twice is added twice.
            val strings = actionList[actionIndex].ruleActionBeans
                    ?: ArrayList<RuleActionBean>().apply {
                        actionList[actionIndex].ruleActionBeans = this
                    }

            strings.addAll(list)

            actionAdapter.notifyDataSetChanged()

            refreshSubmitState()
        }
    }

    /**
     * The PTZ params that LinkageTemplatePresenter.queryPtzParams collected for the PTZ picks kept
     * in ptzActionList (ezpm.chime.ChimeSuccessConsumer kind 7): paramIndexes are the picks'
     * positions there, params the matching first param of each pick. A pick with a param is added
     * to the pending action row; the picks with none are named in one toast (at most five).
     */
    fun onPtzParamsSelected(paramIndexes: List<Int>, params: List<PtzParam?>, deviceAction: Int) {
        // The two lists are matched by position; a length mismatch drops the whole result.
        if (paramIndexes.size != params.size || actionIndex >= actionList.size) {
            return
        }
        val failedParamIndexes = ArrayList<Int>()
        // Same lazy creation as in onItemsSelected: a row without a list gets one before the
        // successful picks are appended.
        val actionBeans = actionList[actionIndex].ruleActionBeans
                ?: ArrayList<RuleActionBean>().apply {
                    actionList[actionIndex].ruleActionBeans = this
                }
        for (i in paramIndexes.indices) {
            val ptzParam = params[i]
            if (ptzParam == null || TextUtils.isEmpty(ptzParam.id)) {
                failedParamIndexes.add(paramIndexes[i])
                continue
            }
            val index = paramIndexes[i]
            // An index outside the current ptzActionList is skipped without adding anything or
            // reporting a failure.
            if (ptzActionList.size > index) {
                val actionBean = ptzActionList[index]
                // The very bean held in ptzActionList is given the param and then added to the
                // row.
                actionBean.setParamName(ptzParam.name)
                actionBean.setParam(ptzParam.id)
                actionBeans.add(actionBean)
            }
        }
        // The list and submit state are refreshed only when at least one pick received a param.
        if (failedParamIndexes.size < paramIndexes.size) {
            actionAdapter.notifyDataSetChanged()
            refreshSubmitState()
        }
        if (failedParamIndexes.isNotEmpty()) {
            // Up to five names are joined with commas, and a sixth failure adds "..."; for
            // example, seven failures give "A,B,C,D,E...", and two give "A,B".
            val names = StringBuilder()
            for (i in failedParamIndexes.indices) {
                val index = failedParamIndexes[i]
                if (index >= ptzActionList.size) {
                    continue
                }
                if (i >= 5) {
                    names.append("...")
                    break
                }
                val bean = ptzActionList[index]
                names.append(bean.deviceName)
                // A bean of action type 0 shows no action name.
                if (bean.actionType != 0) {
                    names.append("-").append(bean.actionName)
                }
                if (i < failedParamIndexes.size - 1 && i < 4) {
                    names.append(",")
                }
            }
            CommonUtils2.showToast(this, String.format(getString(R.string.kOSCVGPtzParamConfigureFailPrompt),
                    DeviceActionType.getDescByAction(deviceAction), names.toString()))
        }
    }

    override fun requestChoice(intent: Int, callback: ListResultCallback) {
        mPresenter.loadChoices(intent, callback)
    }

    fun onActionSelected(pos: Int, builder: TriggerSourceListBuilder) {
        mPresenter.loadActionSources(pos, builder)
    }

    /**
     * Does nothing while weekDays is null; otherwise beginTime and endTime must both be set,
     * because they are dereferenced with !!. For example, days 1 and 2 from 22:00 to 06:00 show
     * "<day1> <day2> 22:00-06:00 +1".
     */
    internal fun updateTimeText() {
        weekDays?.let {
            val builder = StringBuilder()
            val res = resources
            it.forEach { day ->
                if (day == null) return@forEach
                try {
                    // Looks up the day's label by resource name "kOSCVGWeekDay" plus the number; a
                    // missing resource is printed and that day is left out.
                    val dayText =
                            res.getString(res.getIdentifier("kOSCVGWeekDay$day", "string", App.sInstance!!.packageName))
                    builder.append(dayText).append(" ")
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                }
            }
            builder.append(beginTime)
                    .append("-")
                    .append(endTime)
            try {
                // " +1" marks an end time on the next day, which is when the start is later than
                // the end.
                if (CommonUtils2.parseHourMinute(beginTime!!).after(CommonUtils2.parseHourMinute(endTime!!))) {
                    builder.append(" +1")
                }
            } catch (e: ParseException) {
                // If a time does not parse, the error is logged and the text is shown without "
                // +1".
                Logger2.e("LinkageTemplateDetailActivity", GsonUtils.GSON.toJson(e))
            }
            timeText.text = builder.toString()
        }
    }

    override fun onClick(v: View) {
        if (v === titleLeftImage) {
            finish()
        } else if (v === submitText) {
            // Repeats the checks of refreshSubmitState so that each missing piece gets its own
            // toast, even if a click arrives while the button is enabled.
            if (nameEditText.text == null || TextUtils.isEmpty(nameEditText.text.toString())) {
                CommonUtils2.showToastRes(this, R.string.kOSCVGPleaseSetLinkageRuleName)
                return
            }
            val triggerList = triggerList
            if (triggerList.isEmpty() || TextUtils.isEmpty(triggerList[0].triggerId)) {
                CommonUtils2.showToastRes(this, R.string.kOSCVGPleaseSelectLinkageDeviceFirst)
                return
            }
            //联动执行动作
            if (actionList.isEmpty()) {
                CommonUtils2.showToastRes(this, R.string.kOSCVGPleaseSelectLinkageEventFirst)
                return
            }
            // With false, PTZ actions lacking a param are dropped, so rows that have only such
            // picks count as empty.
            val actions = collectValidActions(false)
            if (actions.isEmpty()) {
                CommonUtils2.showToastRes(this, R.string.kOSCVGPleaseSelectLinkageEventFirst)
                return
            }

            val model = LinkRuleModel()
            // Both the logged-in installer entity and site are dereferenced with !!, so both must
            // be present when submitting.
            model.companyId = LoginServer.getInstance().installerEntity!!.companyId
            model.siteId = site!!.id
            // Only the first trigger goes into the rule, even if the template listed several
            // events.
            model.ruleTriggerBean = triggerList[0]
            model.ruleActionBeans = actions

            // Index 0..6 stands for day numbers 1..7; for example, weekDays [1, 3] enables beans 0
            // and 2 with the times and leaves the other five disabled and without times.
            if (scheduleType != 0) {
                val list = ArrayList<RuleScheduleBean>()
                for (index in 0 until 7) {
                    val beanItem = RuleScheduleBean()
                    if (weekDays != null && weekDays!!.contains(index + 1)) {
                        beanItem.isEnabled = true
                        beanItem.beginTime = beginTime
                        beanItem.endTime = endTime
                    } else {
                        beanItem.isEnabled = false
                    }
                    list.add(beanItem)
                }
                model.ruleScheduleBeans = list
            } else {
                model.ruleScheduleBeans = null
            }
            model.ruleName = nameEditText.text.toString()

            // The analytics event below is logged right after this call returns, whatever the
            // request's outcome.
            mPresenter.addLinkRule(model)

            val map = HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum>()
            // Ids "10001" to "10006" map to a scenario value; any other non-empty id logs the
            // event with an empty map.
            if (template != null && !TextUtils.isEmpty(template!!.id)) {
                when {
                    template!!.id.equals("10001") ->
                        map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.REGIONAL_INTRUSION_SCENARIO
                    template!!.id.equals("10002") ->
                        map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.FORCED_DOOR_OPENING_SCENE
                    template!!.id.equals("10003") ->
                        map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.HOME_OFFICE_SCENE
                    template!!.id.equals("10004") ->
                        map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.OUTING_SCENE
                    template!!.id.equals("10005") ->
                        map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.GUEST_CALL_SCENARIO
                    template!!.id.equals("10006") ->
                        map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.PERIMETER_ZONE_WARNING
                }
                FlurryReporter.logEnumEvent(FlurryAnalysisEnum.SCENE_TEMPLATE_CONFIG_TYPE, map)
            }
        } else if (v === timeText) {
            // Opens the time picker with the current schedule values so that it starts from them.
            SetTimePopFragment(scheduleType, weekDays, beginTime, endTime, false, CallbackDispatcher(this, 27)).show(supportFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils2.setStatusBarColor2(this, R.color.linkage_template_bg_color)
    }

    override fun onDestroy() {
        super.onDestroy()
        // During a configuration change the statics are kept, because the recreated activity reads
        // template again in initView. The linkage rule cache is cleared on every destroy,
        // configuration changes included.
        if (!isChangingConfigurations) {
            site = null
            template = null
        }
        RepositoryManager.getInstance().clearLinkageRuleCache()
    }

    override fun onError(errorInfo: ErrorInfo) {
        showError(errorInfo)
    }

    /**
     * Flattens every row's picks into one list. Picks without a deviceId are always skipped. With
     * single false, PTZ picks lacking a param are skipped too; with single true, they are kept.
     */
    fun collectValidActions(single: Boolean): ArrayList<RuleActionBean> {
        val actions = ArrayList<RuleActionBean>()
        actionList.forEach {
            it.ruleActionBeans?.forEach { action ->
                if (TextUtils.isEmpty(action.deviceId)) {
                    // This label refers to the inner forEach, so only this pick is skipped and the
                    // loop continues with the next one.
                    return@forEach
                }
                if (!single) {
                    if (DeviceActionType.isPtzType(action.deviceAction)) {
                        if (action.param == null) {
                            return@forEach
                        }
                    }
                }
                actions.add(action)
            }
        }
        return actions
    }

    /**
     * Enables submit when the name is non-empty, the first trigger has an id, and at least one
     * pick would pass collectValidActions(false).
     */
    fun refreshSubmitState() {
        var available = false
        if (nameEditText.text != null && !TextUtils.isEmpty(nameEditText.text.toString())) {
            val triggerList = triggerList
            if (triggerList.isNotEmpty() && !TextUtils.isEmpty(triggerList[0].triggerId)) {
                //联动执行动作
                if (actionList.isNotEmpty()) {
                    for (model in actionList) {
                        // This local name hides the actionList field; rows without any picks are
                        // skipped.
                        val actionList = model.ruleActionBeans ?: continue
                        for (action in actionList) {
                            if (TextUtils.isEmpty(action.deviceId)) {
                                continue
                            }
                            if (DeviceActionType.isPtzType(action.deviceAction)) {
                                if (action.param != null) {
                                    available = true
                                    // The break ends only the inner loop; the outer loop keeps
                                    // running, but available is already true and stays true.
                                    break
                                }
                            } else {
                                available = true
                                break
                            }
                        }
                    }
                }
            }
        }
        setEnable(submitText, available)
    }

}
