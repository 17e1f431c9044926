/*
 * Fetches the device's cards together with user data and, if needed, capability info, then gives
 * each card linked to a user a display name and binds the list to the activity's RecyclerView.
 * loadCards merges the HTTP requests into one subscription and, with a permission level, also
 * starts a CloudUserSearch; pendingCount tracks these outstanding jobs. onRequestFinished is the
 * shared completion step: only the call that brings the count to zero dismisses the waiting dialog
 * and fills in names.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.card

import android.content.Context
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.CardInfo
import com.hikvision.hikconnect.axiom2.http.bean.CardListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.adapter.CardListAdapter
import app.cardsetting.subscriber.ReadableModel
import app.adddevice.ForwardingCallback
import app.util4.DeviceConfigCache
import app.util4.DeviceHelper
import app.listeners.PresenterObserver
import app.model.DeviceCapStore
import ezpm.usermanage.CloudUserSearch
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

class CardListPresenter(val view: ReadableModel, val context: Context) : BasePresenter(view), CardListContract.Presenter {

    val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    val cards = arrayListOf<CardInfo>()
    /**
     * Read from the capability store; when it is absent, loadCards adds a capability request.
     */
    var alarmHostCap: AlarmHostCap? = DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as AlarmHostCap?
    var cloudUserList: CloudUserManageListResp? = null
    /**
     * Jobs still running; the waiting dialog stays until this falls back to zero.
     */
    val pendingCount = AtomicInteger()

    fun loadCards() {
        val singleList = mutableListOf<Observable<*>>()
        val allCard: Observable<CardListResp> = Axiom2HttpUtil.getAllCard(deviceId)
        val hasPermissionLevel = DeviceConfigCache.getInstance().hasPermissionLevel()
        if (hasPermissionLevel.not()) {
            val cloudUserManageList: Observable<CloudUserManageListResp> = Axiom2HttpUtil.getCloudUserManageList(deviceId)
            singleList.add(cloudUserManageList)
        } else {
            // The search counts as its own job; with a permission level the count reaches 2 after
            // the increment below, so the first onRequestFinished leaves 1 and returns early.
            pendingCount.incrementAndGet()
            CloudUserSearch.startSearch(view, null, null) { _, cloudUserList ->
                onRequestFinished()
            }
        }
        singleList.add(allCard)
        alarmHostCap ?: singleList.add(Axiom2HttpUtil.getAlarmHostCap(deviceId))
        // One count for the whole merged stream, however many requests it holds.
        pendingCount.incrementAndGet()
        (view as BaseActivity).showWaitingDialog()
        subscribeAsync(Observable.merge(singleList), PresenterObserver(this, view, 8))
    }

    fun onRequestFinished() {
        if (pendingCount.decrementAndGet() > 0) {
            return
        }
        (view as BaseActivity).dismissWaitingDialog()
        // With a fetched cloud user list, names come from DeviceHelper.resolveDisplayName;
        // otherwise from CloudUserSearch.userList below.
        cloudUserList?.let { list ->
            cards.forEach {
                it.relatedNetUserName?.let { userName ->
                    if (userName.isNotEmpty()) {
                        it.relateDisplayName = DeviceHelper.resolveDisplayName(
                            userName.toString(),
                            list
                        )
                    }
                }
            }
        }?: let {
            cards.forEach {
                it.relatedNetUserName?.let { userName ->
                    if (userName.isNotEmpty()) {
                        // Matched by exact userName; no match leaves all three fields null, so the
                        // raw userName stays.
                        val cloudUserManage = CloudUserSearch.userList.find { manage -> manage.userName == it.relatedNetUserName }
                        var displayName = userName
                        val phoneNum = cloudUserManage?.phoneNum
                        val emailAddress = cloudUserManage?.emailAddress
                        val userNickName = cloudUserManage?.userNickName
                        // Priority is nickname, then phone, then email: a user with an empty
                        // nickname, a phone number and an email shows the phone number.
                        if (!userNickName.isNullOrEmpty()) {
                            displayName = userNickName
                        } else if (!phoneNum.isNullOrEmpty()) {
                            displayName = phoneNum
                        } else if (!emailAddress.isNullOrEmpty()) {
                            displayName = emailAddress
                        }
                        it.relateDisplayName = displayName
                    }
                }
            }
        }
        // view must be a CardListActivity here; any other ReadableModel fails this cast.
        val activity = view as CardListActivity
        // Created only on the first completed load and bound to the same cards list, so later
        // loads just refresh it below.
        activity.adapter ?: kotlin.run {
            val cardListAdapter = CardListAdapter(
                    R.layout.item_card_layout_axiom2_component, cards)
            activity.adapter = cardListAdapter
            activity.adapter?.let {
                it.setOnItemClickListener { itemAdapter, itemView, position ->
                    if (it.getItem(position)?.isCanEdit == true && it.getItem(position)?.enabled == true) {
                        ForwardingCallback(activity, 0).onItemClick2(itemAdapter, itemView, position)
                    }
                }
                it.setEmptyView(R.layout.card_empty_layout_axiom2_component, activity.binding.root as android.view.ViewGroup)
                activity.binding.rvCard.adapter = it
            }
        }
        activity.adapter?.notifyDataSetChanged()
    }
}
