/*
 * A multi-purpose callback whose behaviour is picked by kind, with target and index read
 * differently by each entry point. As an RxJava Consumer, accept renders one page of linkage rules
 * into a device detail screen for kind 2, and one page of messages into a message list screen for
 * any other kind. As a Function, apply turns a boolean into an event-rule query. As a
 * CompletableObserver, it refreshes an ARC service list, and as an InputConfirmListener it checks
 * credentials and restarts registration. append2 and toString treat target as a char buffer filled
 * up to index. Each entry point casts target to its own type, so a dispatcher built with another
 * target type throws ClassCastException.
 */
package ezpm.dispatch4

import android.view.View
import android.widget.TextView

import ezpm.arc.ArcServiceManagePresenter
import ezpm.arcview.ArcServiceManageView
import ezpm.devicedetail.DeviceDetailPresenter
import ezpm.contract3.ViewContract
import ezpm.devicesite.SiteDeviceDataSource
import ezpm.devicesite.SiteDeviceRepository
import ezpm.dialog10.InputConfirmListener
import ezpm.eventhistory.MessageListPresenter
import ezpm.rule.RuleValidator
import ezpm.messageview.MessageListView
import app.device.account.DeviceAccountManager
import app.device.account.DeviceCredential
import app.callback6.ResultHandler2
import netutil.NetworkUtils
import ezpm.ruletip.InvalidRuleClickListener
import io.reactivex.CompletableObserver
import hik.business.os.convergence.constant.SiteDelegateState as DelegateStateUtils
import ezpm.util6.CommonUtils2
import ezpm.onehikid.ViewClickDispatcher
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.BaseActivity
import hik.business.os.convergence.component.widget.dialog.CommonDialog
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.arc.ArcServiceManageActivity
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.pridatia.MessageListActivity
import hik.business.os.convergence.feature.pridatia.model.MessageModel
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.param.OperationAddLogParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper


/**
 * What target and index hold depends on kind: a rule presenter and page for 2, a message presenter
 * for the default branch, a char buffer and its length for 5, a
 * capped list for 11, and a page and event rule for 8.
 */
class ResultDispatcher(@JvmField val kind: Int, z: Boolean) : Consumer<Any>, InputConfirmListener, CompletableObserver, Function<Any, Any> {
    /**
     * Besides the page and length uses in the class doc, onComplete reads index as an adapter
     * position, and onClick passes it on to startWifiConnectPolling.
     */
    @JvmField var index = 0
    @JvmField var target: Any? = null

    /**
     * Grows the char buffer so that [extra] more chars fit after [size], at least doubling it.
     */
    fun ensureCapacity(size: Int, extra: Int) {
        // newSize is the length the buffer must reach: with size 10 and extra 5 it is 15.
        val newSize = extra + size
        val chars = target as CharArray
        // Because of the <= test, a buffer of exactly 15 still grows. The new length is the larger
        // of newSize and twice the used size, not twice the capacity: size 10 and extra 5 on a
        // 15-char array gives copyOf(20), while size 0 and extra 3 on a 2-char array gives
        // copyOf(3).
        if (chars.size <= newSize) {
            target = chars.copyOf(newSize.coerceAtLeast(size * 2))
        }
    }

    /**
     * Only kind 2 takes the rule branch; every other kind, including unexpected ones, is treated
     * as a message page.
     */
    override fun accept(o1: Any) {
        when (kind) {
            2 -> {
                // A null list is tolerated: merging skips it, and replacing uses an empty list.
                val ruleList = o1 as List<LinkRuleModel>?
                val page = index
                val presenter = target as DeviceDetailPresenter
                // Returns before any view is touched once the view has detached, so a late result
                // is dropped.
                if (!presenter.isViewAttached) {
                    return
                }
                // Page 1 or lower replaces the cache, and later pages merge into it.
                val nextLoad = page <= 1
                val items = presenter.cachedItems
                // Merging matches by equality through contains and indexOf. A match keeps its
                // position and gets its name, site id and company id updated, and an unmatched
                // rule is appended. If a rule appears twice in ruleList, its second copy updates
                // the one just appended.
                if (items != null && !nextLoad) {
                    ruleList?.forEach {
                        if (items.contains(it)) {
                            val index = items.indexOf(it)
                            (items.get(index) as LinkRuleModel).setRuleName(it.ruleName)
                            (items.get(index) as LinkRuleModel).setSiteId(it.siteId)
                            (items.get(index) as LinkRuleModel).setCompanyId(it.companyId)
                        } else {
                            items.add(it)
                        }
                    }
                } else {
                    // A new ArrayList is made so that later pages can add to the cache.
                    presenter.cachedItems = ArrayList(ruleList.orEmpty())
                }
                (DeviceDetailPresenter.viewForLoading(presenter) as ViewContract).hideLoading()
                val ruleView = DeviceDetailPresenter.viewForRules(presenter) as ViewContract
                val rules = presenter.cachedItems
                val activity = ruleView as DeviceDetailActivity
                activity.currentTab = page
                activity.hasLoadedChildStatus = true
                // The labelled run lets the hide case skip rebuilding the rows while the
                // more-button visibility below still runs.
                run showRules@{
                    if (page <= 1) {
                        // The banner's visibility is decided only on the first page, and is left
                        // as it is when the site is not found.
                        val siteDataById: SiteModel? = RepositoryManager.getInstance()
                            .getSiteDataById(activity.deviceModel!!.siteId)
                        if (siteDataById != null) {
                            // Hide the whole section when there is nothing to show or configure
                            if (rules.size == 0 && !activity.deviceModel!!.hasConfigPermission()
                                && DelegateStateUtils.isDelegated(siteDataById.delegateState)
                            ) {
                                activity.cloudBannerLayout.visibility = View.GONE
                                return@showRules
                            }
                            activity.cloudBannerLayout.visibility = View.VISIBLE
                        }
                    }
                    // Keep only the first child (the header) of the rule container
                    while (activity.childContainer.childCount > 1) {
                        val childAt = activity.childContainer.getChildAt(1)
                        activity.childContainer.removeView(childAt)
                    }
                    // The site is looked up for every page. When it is null, each row shows only
                    // the rule name, with no tip and no click listener.
                    val siteDataById: SiteModel? = RepositoryManager.getInstance()
                        .getSiteDataById(activity.deviceModel!!.siteId)
                    for (model in rules as List<LinkRuleModel>) {
                        val view = View.inflate(activity, R.layout.item_device_linkage_rule, null)
                        (view.findViewById<View>(R.id.ruleNameTv) as TextView).text = model.ruleName
                        if (siteDataById != null) {
                            val invalidPromptTv = view.findViewById<View>(R.id.invalidPromptTv) as TextView
                            // Each failed check adds its text, with a newline only between
                            // non-empty parts. With a valid trigger but an invalid schedule and
                            // action, the result is tip2, a newline, then tip3 or the
                            // maintenance-pro message.
                            val sourceTip = if (RuleValidator.isTriggerValid(model)) ""
                            else activity.getString(R.string.kOSCVGLinkageRuleInvalidTip1)
                            val actionTip = sourceTip + (if (RuleValidator.isScheduleValid(model)) ""
                            else (if (sourceTip.isEmpty()) "" else "\n") +
                                    activity.getString(R.string.kOSCVGLinkageRuleInvalidTip2))
                            val invalidTip = actionTip + (if (RuleValidator.isActionValid(model)) ""
                            else (if (actionTip.isEmpty()) "" else "\n") +
                                    activity.getString(
                                        if (LoginServer.getInstance().isRemoteMaintenancePro())
                                            R.string.hpp_linkage_rule_invalid_matainenace_pro_tip_msg
                                        else R.string.kOSCVGLinkageRuleInvalidTip3
                                    ))
                            // An empty tip means all three checks passed, so only fully valid rows
                            // open ViewClickDispatcher kind 19 with the site and rule.
                            if (invalidTip.isEmpty()) {
                                invalidPromptTv.text = ""
                                view.setOnClickListener(ViewClickDispatcher(activity, 19, siteDataById, model))
                            } else {
                                invalidPromptTv.text = activity.getString(R.string.kOSCVGAlreadyInvalid)
                                invalidPromptTv.setCompoundDrawables(null, null, null, null)
                                // Invalid rows instead open InvalidRuleClickListener with the
                                // combined tip text.
                                view.setOnClickListener(InvalidRuleClickListener(activity, invalidTip))
                            }
                        }
                        activity.childContainer.addView(view)
                    }
                    // The get-more layout becomes the last child, and only when there is at least
                    // one rule.
                    if (rules.size > 0) {
                        activity.childContainer.addView(activity.linkageRuleGetMoreLayout)
                    }
                }
                val moreView = DeviceDetailPresenter.viewForMore(presenter) as ViewContract
                // For example, page 2 with retryCount 3 shows the more layout, while page 3 hides
                // it. This runs even when the banner was hidden above.
                val hasMore = page < presenter.retryCount
                (moreView as DeviceDetailActivity).linkageRuleGetMoreLayout.visibility =
                    if (hasMore) View.VISIBLE else View.GONE
            }
            else -> {
                val modelList = o1 as List<MessageModel>
                val presenter = target as MessageListPresenter
                if (presenter.isViewAttached) {
                    val messageListView =
                        MessageListPresenter.getViewForPageResult(presenter) as MessageListView
                    // nextLoad is true while index is below pageState. It becomes firstLoad and
                    // switches load-more on or off.
                    val nextLoad = index < presenter.pageState
                    val activity = messageListView as MessageListActivity
                    // Carry the selection state over to the reloaded models
                    if (!activity.selectedModels.isEmpty()) {
                        if (activity.selectMode) {
                            val iterator = activity.selectedModels.iterator()
                            while (iterator.hasNext()) {
                                val model = iterator.next() as MessageModel
                                val match = modelList.firstOrNull { it.id == model.id }
                                if (match != null) {
                                    match.setSelect(model.isSelect())
                                    iterator.remove()
                                }
                            }
                        } else {
                            activity.selectedModels.clear()
                        }
                    }
                    if (activity.selectMode) {
                        // When binding.h is selected, every item is selected. Otherwise binding.h
                        // is set by comparing the selected count with the new page size, before
                        // the adapter is refilled.
                        if (activity.binding.h.isSelected) {
                            activity.selectAll(true)
                            activity.messageListAdapter.notifyDataSetChanged()
                        } else {
                            val allSelected = activity.getSelectedModels().size == modelList.size
                            activity.binding.h.isSelected = allSelected
                        }
                    }
                    // The adapter's contents are replaced, not appended to. The second selectAll
                    // then marks the freshly added items.
                    activity.messageListAdapter.clear()
                    activity.messageListAdapter.addAll(modelList)
                    if (activity.binding.h.isSelected) {
                        activity.selectAll(true)
                        activity.messageListAdapter.notifyDataSetChanged()
                    }
                    // tempList is filled only once, from the first load.
                    if (!activity.hasLoaded) {
                        activity.tempList.addAll(modelList)
                        activity.hasLoaded = true
                    }
                    // An empty page shows the empty state, and any other size hides it.
                    if (modelList.size == 0) {
                        activity.messageListAdapter.clear()
                        activity.updateEmptyState(true)
                    } else {
                        activity.updateEmptyState(false)
                    }
                    activity.binding.f.dismissSwipeRefresh()
                    activity.firstLoad = nextLoad
                    activity.messageListAdapter.setLoadMoreEnable(activity.firstLoad)
                    // The scroll runs for every id match without stopping, so the last match
                    // decides where the list ends up. Clearing the view model afterwards keeps the
                    // scroll to one load.
                    if (activity.exceptionEventViewModel != null) {
                        val data = activity.messageListAdapter.data
                        val size = data.size
                        for (i in 0 until size) {
                            val model = data[i] as MessageModel?
                            if (model?.id == activity.exceptionEventViewModel?.eventId) {
                                activity.binding.f.recyclerView.smoothScrollToPosition(i)
                            }
                        }
                        activity.exceptionEventViewModel = null
                    }
                    // Log the first non-empty load once
                    if (!activity.loadingMore && modelList.size > 0) {
                        activity.loadingMore = true
                        val param = OperationAddLogParam()
                        param.setLoginClient(0)
                        param.setSiteId("")
                        param.setOperationObject("")
                        param.setOperationType(1)
                        param.setOperationContent(2)
                        param.setOperationResult(1)
                        CloudRetrofitClient.getInstance().getApi().addOperationLog(param)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            // NetworkUtils kind 21 takes its default branch (the operation-log reply, logged);
                            // ResultHandler2 kind 21 logs the failure under the same "SiteServer" tag
                            .subscribe(NetworkUtils(21), ResultHandler2(21))
                    }
                }
            }
        }
    }

    /**
     * The boolean is only cast, which throws for any other type. The query always asks for page
     * index, 50 items, and the site of the target event rule.
     */
    override fun apply(o1: Any): Any {
        val b1 = o1 as Boolean
        val repository: SiteDeviceDataSource = SiteDeviceRepository.getInstance()
        val page = index
        val siteId = (target as EventRuleModel).siteId
        return (repository as SiteDeviceRepository).queryEventRules2(page, 50, siteId)
    }

    // getItems: Firebase Crashlytics' own rollout-assignment list copy (the pair of replaceAssignments below), merged here by R8; nothing in the program calls it

    // removeGlobalListeners / addGlobalListeners and the (callback, tagKey) constructor (kind 1): GrowingIO's own ScreenshotProvider view-tree listener registration, merged here by R8; nothing in the program calls them

    // recycle: kotlinx-serialization's own CharArrayPool release of the JsonToStringWriter buffer, merged here by R8; nothing in the program calls it

    // replaceAssignments: Firebase Crashlytics' own rollout-assignment list (cap 128, "Ignored N entries" warning), merged here by R8; nothing in the program calls it

    // visitAll: commonmark's own AbstractVisitor.visitChildren walk, merged here by R8; nothing in the program calls it

    fun append2(text: String) {
        // An empty string returns at once, leaving both buffer and index untouched.
        val strLen = text.length
        if (strLen == 0) {
            return
        }
        // With index 4 and text "abc", the chars land at positions 4 to 6, and index becomes 7.
        ensureCapacity(this.index, strLen)
        text.toCharArray(this.target as CharArray, this.index, 0, text.length);
        index += strLen
    }

    /**
     * Acts only on exactly two strings, user name then password. Any other count is ignored and
     * the dialog stays open.
     */
    override fun onClick(dialog: CommonDialog, vararg text: String) {
        val fragment = target as RegisterEzPlatformFragment
        if (text.size == 2) {
            val userName = text[0]
            val devicePwd = text[1]
            // trim with it <= ' ' strips spaces and control characters. A blank user name shows a
            // toast and leaves the dialog open.
            if (userName.trim { it <= ' ' }.isEmpty()) {
                CommonUtils2.showToastRes(fragment.activity!!, R.string.kOSCVGPleaseEnterUserName)
                return
            }
            if (devicePwd.trim { it <= ' ' }.isEmpty()) {
                CommonUtils2.showToastRes(fragment.activity!!, R.string.kOSCVGPleaseEnterDevicePwd)
            } else {
                if (!devicePwd.trim { it <= ' ' }.isEmpty()) {
                    // The password is saved as entered, untrimmed, keyed by the device serial.
                    val serial = RegisterEzPlatformFragment.deviceModel!!.serial
                    // The device password store; a null verification code leaves the stored one as it is.
                    DeviceAccountManager.saveCredential(serial, DeviceCredential(devicePwd, null))
                }
                val presenter = fragment.presenter as DeviceConfigPresenter
                val deviceModel = RegisterEzPlatformFragment.deviceModel!!
                // The flag is set before polling restarts, and the dialog is dismissed only after
                // polling is started.
                presenter.registerRequested = true
                // Registration restarts with the entered credentials, as the register page's other
                // dialogs (RegisterDialogListener, RegisterCancelListener ...) restart it
                presenter.startWifiConnectPolling(
                    deviceModel.serial,
                    deviceModel,
                    index
                )
                dialog.dismiss()
            }
        }
    }

    /**
     * With an adapter present, both the row refresh and the reload happen only when index is a
     * valid position. An out-of-range index skips both but still hides loading. With no adapter,
     * the list is just reloaded.
     */
    override fun onComplete() {
        val presenter = target as ArcServiceManagePresenter
        val view = presenter.viewInstance as ArcServiceManageView
        val position = index
        val activity = view as ArcServiceManageActivity
        val adapter = activity.arcAdapter
        if (adapter != null) {
            if (adapter.data.size > position) {
                adapter.notifyItemChanged(position, 0)
                activity.loadDevices(true, false)
            }
        } else {
            activity.loadDevices(true, false)
        }
        (presenter.viewInstance as ArcServiceManageView).hideLoading()
    }

    /**
     * Loading is hidden first, then the throwable is mapped to an ErrorInfo and shown by the
     * activity.
     */
    override fun onError(e1: Throwable) {
        val presenter = target as ArcServiceManagePresenter
        (presenter.viewInstance as ArcServiceManageView).hideLoading()
        val view = presenter.viewInstance as ArcServiceManageView
        val info: ErrorInfo = ErrorMapper.toErrorInfo(e1)
        (view as BaseActivity).showError(info)
    }

    /**
     * The subscription joins the presenter's composite, so disposing that composite cancels it.
     */
    override fun onSubscribe(b1: io.reactivex.disposables.Disposable) {
        ArcServiceManagePresenter.getCompositeDisposable(target as ArcServiceManagePresenter)
            .add(b1)
    }

    /**
     * Kind 5 renders the first index chars of the buffer, and any other kind falls back to the
     * default object string.
     */
    override fun toString(): String {
        return when (kind) {
            5 -> String(target as CharArray, 0, index)
            else -> super.toString()
        }
    }

    /**
     * target and index are assigned after the primary constructor runs, so the kind passed here
     * must match what target holds.
     */
    constructor(target: Any?, index: Int, kind: Int) : this(kind, false) {
        this.target = target
        this.index = index
    }

    /**
     * Kind 11 starts with an empty list and 128 as its cap. Every other kind starts with an empty
     * StringBuilder and index 0.
     */
    constructor(kind: Int) : this(kind, false) {
        index = when (kind) {
            11 -> {
                target = ArrayList<Any?>()
                128
            }
            else -> {
                target = StringBuilder()
                0
            }
        }
    }

    // the (host: DispatchHost) constructor (kind 0): written against another version of its host (DispatchHost in no file, and no branch here reads one); nothing builds it

    constructor(page: Int, firstItem: EventRuleModel) : this(8, false) {
        index = page
        target = firstItem
    }
}
