/*
 * Packs several unrelated callbacks into one class whose five fields mean different things
 * depending on which constructor filled them. As a Consumer, accept stores one page of link rules
 * in a LinkRulePresenter and refreshes its view. As a Function, apply either builds a PTZ request
 * from two parallel ID lists (kinds 2 and 4) or turns a successful response into a feedback
 * submission. As a list listener, onResult saves an output module's checked subsystems once enough
 * are selected.
 */
package ezpm.ipc


import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.extset.ExtDevSettingListPresenter
import com.hikvision.hikconnect.axiom2.extdev.extset.OutputModulePresenter
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

import ezpm.dialog9.OnListResultListener
import app.linkage.presenter.LinkageRuleStepSetPresenter
import ezpm.linkage.rule.LinkRulePresenter
import ezpm.linkagetemplate.LinkageTemplatePresenter
import app.linkrule.LinkRuleListener
import ezpm.list.ListItem
import app.adapter2.TaggedDispatcher
import io.reactivex.Observable
import app.ui.BasePresenter2
import ezpm.util6.CameraSortComparator
import io.reactivex.functions.Function

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.param.AddFeedbackParam
import hik.pm.business.hppfoundation.error.APIException

import java.io.Serializable
import java.util.ArrayList
import java.util.Collections

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferOverflow

/**
 * Shares one class between several callbacks; [kind] selects which behaviour is active.
 */
class MessengerIpcClient : io.reactivex.functions.Consumer<Any?>, Function<Any?, Any?>, OnListResultListener {

    /**
     * Only apply branches on this; accept and onResult read the fields without checking it, so
     * each instance must be used with the method matching its constructor.
     */
    @JvmField
    val kind: Int

    /**
     * Page number for accept, extra first argument for the kind 2 and 4 requests, minimum
     * selection count for onResult, and feedback type for kind 7.
     */
    @JvmField
    var index = 0

    /**
     * Refresh handler in accept, first ID list in kinds 2 and 4, the ExtDevSettingListPresenter in
     * onResult, and contact text in kind 7.
     */
    @JvmField
    val owner: Any?

    @JvmField
    var data: Any? = null

    /**
     * Presenter in accept and kinds 2 and 4, ListItem callback in onResult, and device model in
     * kind 7.
     */
    @JvmField
    var state: Any? = null

    // companion instance / getInstance, the (Context, ScheduledExecutorService) constructor and send(request): Google Play services cloudmessaging's own MessengerIpcClient, merged here by R8; nothing in the program calls them

    constructor(presenter: BasePresenter2<*>?, owner: Any?, data: Serializable?, index: Int, kind: Int) {
        this.kind = kind
        this.state = presenter
        this.owner = owner
        this.data = data
        this.index = index
    }


    // the (configuration) constructor, path() and grow() (kind 6): kotlinx-serialization's own JsonPath, merged here by R8; nothing in the program builds or calls them

    constructor(minCount: Int, presenter: ExtDevSettingListPresenter?, outputInfo: OutputInfo?, callback: ListItem?) {
        // Kind 3 feeds onResult: index is the minimum checked count, data the OutputInfo to copy,
        // state the save callback.
        kind = 3
        index = minCount
        owner = presenter
        data = outputInfo
        state = callback
    }

    constructor(capacity: Int, flow: kotlinx.coroutines.flow.Flow<*>?, context: CoroutineContext?, onBufferOverflow: BufferOverflow?) {
        kind = 5
        owner = flow
        index = capacity
        data = onBufferOverflow
        state = context
    }

    constructor(contact: String?, content: String?, feedbackType: Int, deviceModel: String?) {
        kind = 7
        owner = contact
        data = content
        index = feedbackType
        state = deviceModel
    }


    @Suppress("UNCHECKED_CAST")
    override fun accept(o1: Any?) {
        val list = o1 as List<LinkRuleModel>?
        val page = this.index
        val presenter = this.state as LinkRulePresenter
        // With a handler, it records the result here and hideLoading is skipped below; with none,
        // the view's hideLoading is called instead.
        val refreshHandler = owner as TaggedDispatcher?
        if (refreshHandler != null) {
            refreshHandler.recordResult(2)
        }
        val siteId = this.data as String?
        var firstPage = 1
        // Page 1 or lower replaces the list, while any later page merges into it; for example,
        // page 3 merges.
        if (page > 1) {
            firstPage = 0
        }
        if (list != null) {
            for (model in list) {
                model.siteId = siteId
            }
            // Later pages are merged into the rules already loaded
            if (presenter.ruleList != null && firstPage == 0) {
                // Rules are matched by ruleId: a match updates the existing object in place,
                // keeping its position, and a rule with no match is filled and appended.
                outer@ for (model in list) {
                    for (existing in presenter.ruleList as List<LinkRuleModel>) {
                        if (existing.ruleId.equals(model.ruleId)) {
                            existing.ruleActionBeans = model.ruleActionBeans
                            existing.ruleName = model.ruleName
                            existing.ruleScheduleBeans = model.ruleScheduleBeans
                            existing.ruleTriggerBean = model.ruleTriggerBean
                            LinkRulePresenter.fillActionParams(model)
                            // Actions are copied again after fillActionParams so the existing rule
                            // gets the normalized list.
                            existing.ruleActionBeans = model.ruleActionBeans
                            val ruleActionBeans = existing.ruleActionBeans
                            if (ruleActionBeans != null) {
                                Collections.sort(ruleActionBeans, CameraSortComparator(3))
                            }
                            existing.siteId = model.siteId
                            continue@outer
                        }
                    }
                    LinkRulePresenter.fillActionParams(model)
                    presenter.ruleList.add(model)
                }
            } else {
                // Every rule is filled before the list is stored, and each action list is then
                // sorted in place.
                for (model in list) {
                    LinkRulePresenter.fillActionParams(model)
                }
                presenter.ruleList = list
                for (model in list) {
                    val ruleActionBeans = model.ruleActionBeans
                    if (ruleActionBeans != null) {
                        Collections.sort(ruleActionBeans, CameraSortComparator(3))
                    }
                }
            }
        }
        // View calls happen only while attached, but ruleList and ruleDisposable change
        // regardless.
        if (presenter.isViewAttached()) {
            if (refreshHandler == null) {
                (LinkRulePresenter.viewOf(presenter) as LinkRuleListener).hideLoading()
            }
            val view = LinkRulePresenter.viewOf(presenter) as LinkRuleListener
            val rules = presenter.ruleList
            view.onRuleListUpdated(page, presenter.totalCount, rules as List<LinkRuleModel>?)
            // Needs both the last page and a non-empty list: page 3 of 3 with 20 rules triggers
            // the call, but an empty first page does not.
            if (page >= presenter.totalPage && presenter.ruleList.size > 0) {
                // showNoMoreData is the listener's onRuleLoadStarted: both implementers show the list's no-more footer there
                (LinkRulePresenter.viewOf(presenter) as LinkRuleListener).onRuleLoadStarted()
            }
        }
        presenter.ruleDisposable = null
    }

    override fun apply(o1: Any): Any? {
        when (kind) {
            2 -> {
                // The input is a position that must be valid in both parallel lists, owner and
                // data, whose entries at that position become the two IDs.
                val position = o1 as Int
                // Kind 2 is built by LinkageRuleStepSetPresenter.loadActionParams (the presenters of 2 and 4 were swapped);
                // buildRequest is its PTZ item source for (action type, id, id), fetchPtzItems
                val presenter = this.state as LinkageRuleStepSetPresenter
                val first = (owner as ArrayList<*>)[position] as String?
                val second = (data as ArrayList<*>)[position] as String?
                return presenter.fetchPtzItems(index, first, second)
            }
            4 -> {
                val position = o1 as Int
                // Kind 4 is built by LinkageTemplatePresenter.queryPtzParams; buildRequest is its
                // PTZ data source for (device action, parent id, device id), createPtzDataSource
                val presenter = this.state as LinkageTemplatePresenter
                val first = (owner as ArrayList<*>)[position] as String?
                val second = (data as ArrayList<*>)[position] as String?
                return presenter.createPtzDataSource(index, first, second)
            }
            else -> {
                // Any other kind expects a BaseObjectBean here; only errorCode "0" leads to the
                // feedback call, with the bean's data string used as the picture.
                val bean = o1 as BaseObjectBean<*>
                val result: Observable<BaseObjectBean<*>>
                if (bean.errorCode.equals("0")) {
                    val param = AddFeedbackParam()
                    param.setContact(owner as String?)
                    param.setContent(data as String?)
                    param.setFeedbackType(index)
                    param.setPicture(bean.data as String?)
                    param.setDeviceModel(this.state as String?)
                    result = CloudRetrofitClient.getInstance().api.addFeedback(param)
                } else {
                    // Other codes yield an error Observable carrying the code and message, so no
                    // feedback is submitted.
                    result = Observable.error(APIException(bean.errorCode, bean.message))
                }
                return result
            }
        }
    }



    override fun onResult(list: ArrayList<*>?) {
        // A null or empty list does nothing; otherwise owner must also be an
        // OutputModulePresenter, because it is cast to one before saving.
        val presenter = owner as ExtDevSettingListPresenter?
        val minCount = this.index
        if (list != null && !list.isEmpty()) {
            val selectedIds = ArrayList<Int>()
            for (item in list) {
                val info = item as MultiSelectDialog.ItemInfo
                // Select-all rows never count: with minCount 2, checking one item plus select-all
                // gives one ID, so the toast shows and nothing is saved.
                if (info.checked && !info.isSelectAll) {
                    selectedIds.add(info.id)
                }
            }
            if (selectedIds.size < minCount) {
                presenter!!.activity.showToast(presenter.getFormattedString(R.string.ax2_select_least_format, minCount))
                return
            }
            val info = (data as OutputInfo).copy()
            info.subSystem = selectedIds
            val callback = this.state as ListItem?
            (presenter as OutputModulePresenter).saveOutputInfo(info, callback!!)
        }
    }

}
