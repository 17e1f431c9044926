// The page this observer serves is marked deprecated at error level by its own file; its presenter and this observer still name it.
@file:Suppress("DEPRECATION_ERROR")

package app.listeners

import android.text.TextUtils
import android.view.View
import app.model.DeviceCapStore
import ezpm.subscriber.BaseISAPISubscriber
import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneAlarmTimeFilterCap
import com.hikvision.hikconnect.axiom2.http.bean.ZoneAlarmTimeFilterInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.MessagePhoneListActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.MessagePhoneListPresenter

/**
 * One stream emits several response types, and each is dispatched by its runtime type. Each branch
 * returns, so one item is handled only once.
 */
class PhoneListObserver(
    private val presenter: MessagePhoneListPresenter,
    activity: MessagePhoneListActivity
) :
    BaseISAPISubscriber<Any>(activity) {

    override fun onNext(t: Any) {
        if (t is MessageSendPhoneAdvancedCap) {
            // The capability response carries nothing this screen uses.
            return
        }
        if (t is ZoneAlarmTimeFilterCap) {
            presenter.optionNumberList =
                t.timeCfgCap?.zoneAlarmEventTimeIntervalFilterCfg
            return
        }
        if (t is ZoneAlarmTimeFilterInfo) {
            // A missing filter value is stored as 0.
            DeviceConfigCache.getInstance().selectedChannel =
                t.timeCfgCap?.zoneAlarmEventTimeIntervalFilterCfg ?: 0
            return
        }
        if (t is MessageSendPhoneAdvancedListResp) {
            with(presenter.activityView) {
                val list = filteredPhones
                val allList = allPhones
                binding.btnLoad.visibility = View.GONE
                // A non-empty list rebuilds both lists. allPhones keeps every entry, and
                // filteredPhones keeps only entries with a non-empty number. On a null or empty
                // list the old contents stay and the empty layout shows.
                if (!t.phoneList.isNullOrEmpty()) {
                    allList.clear()
                    list.clear()
                    t.phoneList!!.forEach {
                        allList.add(it)
                        if (!TextUtils.isEmpty(it.phoneAdvanced?.numbers)) {
                            list.add(it)
                        }
                    }
                } else {
                    binding.lyContent.visibility = View.GONE
                    binding.tvAdd.visibility = View.VISIBLE
                }
                refreshPhoneList()
            }
        }

    }

    /**
     * Load failure hides the list and empty layouts so only the fail layout is visible. The
     * activity's binding names them lyContent (list), tvAdd (the empty state's add entry, as
     * refreshPhoneList uses it) and btnLoad (the retry button that reloads).
     */
    override fun onError(e: Throwable) {
        presenter.activityView
            .run {
                dismissWaitingDialog()
                binding.lyContent.visibility = View.GONE
                binding.tvAdd.visibility = View.GONE
                binding.btnLoad.visibility = View.VISIBLE
            }
        super.onError(e)
    }

    override fun onComplete() {
        presenter.activityView.dismissWaitingDialog()

        (DeviceCapStore.capsByClassName[MessageSendPhoneAdvancedCap::class.java.name] as MessageSendPhoneAdvancedCap?)
            ?.phoneAdvancedCap?.callCap
            ?.zoneAlarmEventTimeIntervalFilterCfg = presenter.optionNumberList
    }

}
