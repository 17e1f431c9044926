/*
 * Shows a site's exception-push rules in a paged list and hosts the bottom sheets used to copy,
 * batch-edit and re-edit them. Loading, saving and copying go to EventRuleManagePresenter, which
 * reports back through setRuleList, showPasteTargets, stopLoadMore and applyExceptionResult.
 * initView must run before anything else: it registers on EventBus, parses siteId, attaches the
 * presenter and binds the layout. onResume starts the first load, and starts another after a
 * RefreshDataEvent. onPause cancels the presenter's pending requests. The sheet fragments are kept
 * in fields so that applyExceptionResult can dismiss or update them before it reloads page 1.
 */
package hik.business.os.convergence.feature.site.eventrule.activity

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import app.callback6.AccountPrefs
import ezpm.activityresult.BackPressHandler
import ezpm.eventrule.EventRuleActivityHolder
import ezpm.eventrule.EventRuleRefreshListener
import ezpm.eventrule3.EventRuleCallback
import ezpm.eventrule3.EventRuleMarker
import ezpm.eventrule3.EventRuleObserver
import ezpm.eventrule4.EventRuleManagePresenter
import org.greenrobot.eventbus.EventBus
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.GsonUtils
import ezpm.util6.SystemUtils
import util.PreferenceUtils as PrefsUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.databinding.ActivityEventRuleManageBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.site.detail.model.RefreshDataEvent
import hik.business.os.convergence.feature.site.eventrule.adapter.EventRuleAdapter
import hik.business.os.convergence.feature.site.eventrule.dialog.ExceptionClassificationDialog
import app.transfer.listener.SwitchConsumer
import hik.business.os.convergence.feature.site.eventrule.fragment.BatchCopyFragment
import hik.business.os.convergence.feature.site.eventrule.fragment.ChannelsExceptionsFragment
import hik.business.os.convergence.feature.site.eventrule.fragment.EditDeviceExceptionsFragment
import hik.business.os.convergence.feature.site.eventrule.fragment.ReceiveModeFragment
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleIntentParam
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.feature.site.list.ui.CustomItemSpacesItemDecoration
import hik.business.os.convergence.model.bean.EventRulePasteDevicesBean
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.universalrouter.UniversalRouter
import hik.business.os.convergence.component.utils.intent.UniversalRouteParamsMissing
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Callers reach this screen by this route and must pass router params whose JSON holds siteId,
 * which initView reads.
 */
@Route(path = "/site/exception")
class EventRuleManageActivity : BaseMvpActivity<EventRuleManagePresenter>(), EventRuleObserver,
    View.OnClickListener, EventRuleCallback, EventRuleMarker, BackPressHandler {

    /**
     * Created in initView and null before it, so each ?. call made earlier does nothing.
     */
    internal var eventRuleAdapter: EventRuleAdapter? = null

    // 批量复制
    internal var batchCopyFragment: BatchCopyFragment? = null

    // 接收方式
    internal var receiveModeFragment: ReceiveModeFragment? = null

    // 编辑时间设备异常选择
    // A field: app.deferred.MultiCall (Java) sets it when it shows the sheet.
    @JvmField
    var editDeviceExceptionsFragment: EditDeviceExceptionsFragment? = null

    // 编辑通道异常选择
    internal var channelsExceptionsFragment: ChannelsExceptionsFragment? = null

    /**
     * Set to this in initView; stopRefreshing reaches the refresh layout through it, so a call
     * before initView has no effect.
     */
    internal var activityInstance: EventRuleManageActivity? = null

    /**
     * pageIndex holds the page that setRuleList last applied; a non-reset loadRules asks for
     * pageIndex + 1, in requests of pageSize rows.
     */
    private var pageIndex = 1
    private val pageSize = 50
    private var canLoadMore = true

    internal lateinit var binding: ActivityEventRuleManageBinding

    /**
     * Empty until initView parses the route params; every query sends it to the presenter.
     */
    internal var siteId = ""

    /**
     * Wraps this activity and is set as the adapter's callback, so item taps come back here
     * through it.
     */
    private val itemListener = EventRuleActivityHolder(this)

    /**
     * Passes all seven values unchanged to the presenter; before initView attaches one, the call
     * is dropped.
     */
    override fun applyEventRule(
        eventRule: EventRuleModel,
        resourceType: Int,
        subEvents: List<*>?,
        enableFlag: Int?,
        offlineTimeFlag: Int?,
        offlineTime: Int,
        notificationMode: Int
    ) {
        mPresenter?.applyEventRule(
            eventRule,
            resourceType,
            subEvents,
            enableFlag,
            offlineTimeFlag,
            offlineTime,
            notificationMode
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_event_rule_manage
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // The router params are a JSON string that is mapped to EventRuleIntentParam to get the
        // site id.
        val params: String = UniversalRouter.getParams(intent) ?: UniversalRouteParamsMissing() as String
        siteId = GsonUtils.GSON.fromJson(params, EventRuleIntentParam::class.java).siteId

        // The presenter is built here and attached before any load, because loadRules uses
        // mPresenter!!.
        mPresenter = EventRuleManagePresenter().apply { attachView(this@EventRuleManageActivity) }

        // Binds to the rootView the base class already inflated, so binding is usable only after
        // this line.
        binding = ActivityEventRuleManageBinding.bind(rootView)

        val textView = findViewById<TextView>(R.id.tv_link_rules_tips)
        if (LoginServer.getInstance().isRemoteMaintenancePro()) {
            textView.setText(R.string.hpp_exception_notification_maintanenace_pro_tip_msg)
        }
        // Kept hidden until updateEmptyState finds rules to show.
        binding.notificationLayout.visibility = View.INVISIBLE
        binding.notificationCopy.setOnClickListener(this)
        binding.notificationBatch.setOnClickListener(this)
        binding.eventRuleRv.layoutManager = LinearLayoutManager(this)
        // Converts 9dp to pixels for the spacing between rows.
        val dpToPx = SystemUtils.dpToPx(App.sInstance, 9f)
        binding.eventRuleRv.addItemDecoration(CustomItemSpacesItemDecoration(dpToPx, 1))
        eventRuleAdapter = EventRuleAdapter(this)
            .also { it.callback = itemListener }
        // Reads the lazy now so the "site" extra is taken from the intent during setup; the value
        // itself is discarded here.
        siteModelLazy.value
        binding.eventRuleRv.setAdapter(eventRuleAdapter)

        binding.ivRightIcon.setOnClickListener(this)
        binding.tvEventRulesDes.setOnClickListener(this)
        // 监听下拉刷新
        refreshListener = EventRuleRefreshListener(this)
        activityInstance = this
        binding.refreshLayout.setOnRefreshListener(refreshListener)
        // Any full notify sets mHasDataChanged. In setRuleList the flag is set to false, then its
        // notifyDataSetChanged fires onChanged, so the flag ends up true again.
        eventRuleAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                mHasDataChanged = true
            }
        })
    }

    /**
     * Reads the Serializable "site" extra once; it gives null when the intent or the extra is
     * missing.
     */
    private val siteModelLazy: Lazy<SiteModel?> = lazy {
        return@lazy intent?.extras?.getSerializable("site") as SiteModel?
    }

    internal val requestCodeEdit = 1001
    internal val requestCodeBatch = 1002

    /**
     * Picks the branch by comparing v by identity with the bound views.
     */
    override fun onClick(v: View?) {
        if (v === binding.notificationCopy) {
            val data = eventRuleAdapter?.data
            if (data.isNullOrEmpty()) {
                CommonUtils2.showToastRes(this, R.string.kOSCVGNoDeviceToCopy)
            } else {
                // The fast-click check comes after the empty check, so the toast still shows but a
                // quick second tap opens no second sheet. It also returns before the Flurry log.
                if (SystemUtils.isFastClick()) return

                val ruleList = eventRuleAdapter!!.data

                batchCopyFragment = BatchCopyFragment().apply {
                    onCloseListener = { dismiss() }
                    // sharedSelection belongs to the BatchCopyFragment class, not to this
                    // instance, so every copy sheet sees the adapter's current rules.
                    BatchCopyFragment.sharedSelection = ruleList
                    activity = this@EventRuleManageActivity
                    cancelOutside = false
                }
                batchCopyFragment!!.show(supportFragmentManager)
            }
            // Logged on any tap that passes the fast-click check, including the empty-list case
            // that only toasts.
            FlurryReporter.logEventKey(FlurryAnalysisEnum.COPY_RULE_FUNCTION)
            return
        }
        if (v === binding.notificationBatch) {
            val data = eventRuleAdapter?.data
            if (data.isNullOrEmpty()) {
                CommonUtils2.showToastRes(this, R.string.kOSCVGNoDeviceToEdit)
                // Unlike copy, an empty list returns here before the batch-edit event is logged.
                return
            }
            // 批量编辑 展示异常分类
            val dialog = ExceptionClassificationDialog(this)
            // The dialog's OK hands over the picked exception classes; kind 7 passes them with the rules to EventRuleBatchEditActivity.
            dialog.selectionListener = SwitchConsumer(this, 7)
            dialog.show(supportFragmentManager)
            FlurryReporter.logEventKey(FlurryAnalysisEnum.BATCH_EDIT_FUNCTION)
            return
        }
        if (v === binding.ivRightIcon) {
            binding.clEventRules.visibility = View.GONE
            // Saves the dismissal under "site_exception"; updateEmptyState reads that key and
            // keeps the banner hidden afterwards.
            PrefsUtils.putBoolean(AccountPrefs.getInstance().prefs, "site_exception", true)
            return
        }
        if (v === binding.tvEventRulesDes) {
            // An info dialog with a single OK button whose listener does nothing; it can also be
            // closed from its top-right corner.
            PromptDialog.Builder(this)
                .showDialogWithType(
                    DialogType.TIP,
                    getString(R.string.kOSCVGExceptionPush),
                    getString(R.string.kOSCVGSiteExceptionEmptyDataTips),
                    listOf(getString(R.string.kOSCVGOK)),
                    listOf(DialogInterface.OnClickListener { _, _ -> })
                )
                .setTextContentCenter(true)
                .setCancelable(true, false)
                .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                .build()
                .show(supportFragmentManager)
        }
    }

    /**
     * Forwards the chosen rules and sub-events to the presenter's copyEventRules.
     */
    fun fetchExceptionRules(
        eventRules: List<EventRuleModel>,
        subEvent: List<EventRuleModel.SubEvent>
    ) {
        mPresenter?.copyEventRules(eventRules, subEvent)
    }

    /**
     * Only flag 3 causes a partial refresh, with the flag as payload. A position past the end is
     * ignored; with 5 rows, position 5 returns at once.
     */
    fun notifyListRefresh(position: Int, flag: Int) {
        val dataAll = eventRuleAdapter!!.data
        if (dataAll.size <= position) {
            return
        }
        when (flag) {
            3 -> eventRuleAdapter?.notifyItemChanged(position, flag)
        }
    }

    /**
     * Flags 0 and 1 dismiss their sheets, and flag 2 writes the channel edit back. Each of these,
     * and any other flag (for example 7), then reloads page 1. Only flag 3 returns without
     * reloading.
     */
    fun applyExceptionResult(flag: Int) {
        when (flag) {
            0 -> receiveModeFragment?.dismiss()

            1 -> editDeviceExceptionsFragment?.dismiss()

            2 -> {
                if (channelsExceptionsFragment?.isVisible == true) {
                    channelsExceptionsFragment?.let { fragment ->

                        if (fragment.mode == 1) {
                            // In mode 1 the sheet shows its edit child, and the selected
                            // exceptions and offline minutes are read from that child's layout.
                            fragment.editFragment?.let { childFragment ->
                                val selectedExceptions = childFragment.exceptionsLayout.getSelectedExceptions(
                                    childFragment.subEvent.sourceType,
                                    childFragment.eventRule
                                )
                                val offlineMinutes = childFragment.exceptionsLayout.offlineMinutes
                                val showFragment = fragment.showFragment
                                val index = fragment.channelIndex
                                val editSubEventList = showFragment.dataList
                                try {
                                    // Updates the entry at the same index in both
                                    // showFragment.dataList and the adapter's data, then redraws.
                                    // An index past the end of dataList skips the update.
                                    if (editSubEventList.size > index) {
                                        (editSubEventList.get(index) as EventRuleModel.SubEvent).setEventTypes(
                                            selectedExceptions
                                        )
                                        (editSubEventList.get(index) as EventRuleModel.SubEvent).setOfflineTime(
                                            offlineMinutes
                                        )
                                        val data =
                                            showFragment.adapter.data[index] as EventRuleModel.SubEvent
                                        data.setEventTypes(selectedExceptions)
                                        data.setOfflineTime(offlineMinutes)
                                        showFragment.adapter.notifyDataSetChanged()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                fragment.showPage(0)
                            }
                        }
                    }
                }
            }

            3 -> return
        }

        // Reloads from page 1 without scrolling to the top and without closing the loading
        // indicators right away.
        showLoading()
        loadRules(true, false, false)
    }

    fun stopLoadMore() {
        // Marks the list end so the load-more action shows "no more".
        binding.eventRuleRv.showNoMore()
    }

    private var mHasDataChanged = false

    /**
     * 下拉刷新
     */
    private lateinit var refreshListener: EventRuleRefreshListener

    fun stopRefreshing() {
        activityInstance?.binding?.refreshLayout?.setRefreshing(false)
    }

    /**
     * The isRegistered check avoids unregistering when initView never registered this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mPresenter?.detachView()
    }

    /**
     * Each of the presenter's four requests is disposed only if it is still live. Because a
     * disposed request delivers nothing, the spinner and the loading view are cleared here.
     */
    override fun onPause() {
        super.onPause()
        mPresenter?.let { presenter ->
            presenter.queryDisposable?.let { if (!it.isDisposed) it.dispose() }
            presenter.copyRulesDisposable?.let { if (!it.isDisposed) it.dispose() }
            presenter.copyDevicesDisposable?.let { if (!it.isDisposed) it.dispose() }
            presenter.ruleDisposable?.let { if (!it.isDisposed) it.dispose() }
            stopRefreshing()
            hideLoading()
        }
    }

    private var mNeedRefresh = false

    /**
     * Only raises a flag; the reload waits for the next onResume, so events that come while the
     * screen is in the background cause one load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(refreshDataEvent: RefreshDataEvent?) {
        mNeedRefresh = true
    }

    private var needResumeRefresh = true

    /**
     * The first resume always loads. Later resumes load only if a RefreshDataEvent came since the
     * last one, and both flags are cleared before loading.
     */
    override fun onResume() {
        super.onResume()

        if (!needResumeRefresh && !mNeedRefresh) return
        needResumeRefresh = false
        mNeedRefresh = false

        // Loads the next page when the list reaches its end
        binding.eventRuleRv.setLoadMoreAction { loadRules(false, false, false) }

        // Posting waits until the list view has been laid out before the loading view shows and
        // page 1 is requested.
        binding.eventRuleRv.post {
            showLoading()
            loadRules(true, false, false)
        }
    }

    /**
     * isScrollTop 是否滚动到列表最顶部
     */
    fun loadRules(isReset: Boolean, isScrollTop: Boolean, isShowDialogLoading: Boolean) {
        // A reset requests page 1 and allows more loading again. Otherwise, with pageIndex 2, page
        // 3 is requested.
        val showPageIndex: Int = if (isReset) {
            pageIndex = 1
            if (isScrollTop) {
                binding.eventRuleRv.recyclerView.scrollToPosition(0)
            }
            canLoadMore = true
            1
        } else {
            pageIndex + 1
        }
        // Once canLoadMore is false, no query is sent and the list only shows its end.
        if (canLoadMore) {
            mPresenter!!.queryEventRules(showPageIndex, pageSize, siteId, isScrollTop)
        } else {
            stopLoadMore()
        }
        LoginServer.getInstance()
        val notificationBatch = binding.notificationBatch
        val notificationCopy = binding.notificationCopy
        notificationBatch.isEnabled = true
        binding.notificationBatch.alpha = 0.4f
        notificationCopy.isEnabled = true
        notificationCopy.alpha = 0.4f
        // When this is true, the spinner and the loading view are closed right after the query is
        // sent, without waiting for its result.
        if (isShowDialogLoading) {
            stopRefreshing()
            hideLoading()
        }
    }

    /**
     * Back is allowed only when the list cannot scroll further up, or when there is no
     * recyclerView.
     */
    override fun isBackAllowed(): Boolean {
        return binding.eventRuleRv.recyclerView?.canScrollVertically(-1) != true
    }

    // The batch copy step passes the chosen sources' types and sub-types (parallel lists).
    fun saveEventRules(eventRules: ArrayList<Int>, subEvent: ArrayList<Int>, flag: Int?) {

        // Passes the two parallel lists and the flag to the presenter's copyDevices.
        mPresenter?.copyDevices(eventRules, subEvent, flag)
    }

    /** The copy sheet, while it shows, opens its target step with the devices that can take the copy. */
    fun showPasteTargets(targets: List<EventRulePasteDevicesBean>) {
        // The targets are used only while the copy sheet exists and is not hidden; otherwise they
        // are dropped.
        if (batchCopyFragment != null && !batchCopyFragment!!.isHidden) {
            batchCopyFragment!!.targetSharedList = targets
            batchCopyFragment!!.showStep(2)
        }
    }

    /**
     * 设置规则数据
     *
     */
    fun setRuleList(pageIndex: Int, eventRuleList: ArrayList<EventRuleModel?>?) {
        // Each call replaces the adapter's content instead of appending to it, and it records
        // pageIndex for the next load-more request.
        mHasDataChanged = false
        this.pageIndex = pageIndex
        if (eventRuleList == null || eventRuleList.size == 0) {
            // 未配置
            updateEmptyState(true)
        } else {
            updateEmptyState(false)
        }
        eventRuleAdapter?.clear()
        eventRuleAdapter?.addAll(eventRuleList)
        eventRuleAdapter?.notifyDataSetChanged()

        // A null or empty list gives 0; with 3 rules the title reads the push label followed by "
        // (3)".
        val ruleTitleCount =
            if (eventRuleList?.isEmpty() == false) eventRuleList.size else 0
        val title =
            getString(R.string.kOSCVGExceptionPush) + " (" + ruleTitleCount + ")"
        binding.notificationTips.text = title
    }

    /**
     * An empty list shows the no-data view and hides the banner and the notification bar. A
     * non-empty list hides the no-data view, shows the bar, and shows the banner unless it was
     * dismissed before.
     */
    fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.clEventRules.visibility = View.GONE
            binding.deviceListNoData.setEmptyContentDes(
                getString(R.string.kOSCVGSiteExceptionEmptyDataTips)
            )
        } else {
            // The "site_exception" key is set when the user closes the banner; false by default
            // means the banner shows.
            val preferences = AccountPrefs.getInstance().prefs
            val exceptionOpen = preferences.getBoolean("site_exception", false)
            if (!exceptionOpen) {
                binding.clEventRules.visibility = View.VISIBLE
            }
        }
        binding.deviceListNoData.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.notificationLayout.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
    }

    fun saveEventRule(
        eventRule: EventRuleModel,
        index: Int,
        type: Int,
        state: Int
    ) {
        // The presenter's save of one rule with its stored settings is applyDeviceEventRule
        // (model, page, taskType, pageType: the same four values).
        mPresenter?.applyDeviceEventRule(
            eventRule,
            index,
            type,
            state
        )
    }

    companion object {
        /**
         * Only cloud-enabled models are checked, version first and then permission, each failing
         * with its own toast. Any other model may be edited.
         */
        @JvmStatic
        fun canEditRule(activity: EventRuleManageActivity, model: EventRuleModel): Boolean {
            if (model.isCloudEnable) {
                // Version too low: the capability test that EventRuleModel.hasEditPermission negates.
                if (DeviceTypeUtils.supportsIsapiAndOtap(model)) {
                    CommonUtils2.showToast(
                        activity,
                        activity.getString(R.string.kOSCVGVersionTooLowToEditExceptionRule)
                    )
                    return false
                }
                if (!model.isConfigPermission) {
                    CommonUtils2.showLongToastRes(activity, R.string.kOSCVGNoPermissionToConfigExceptionPush)
                    return false
                }
            }
            return true
        }
    }
}
