/*
 * Drives the card-editing screen: it deletes or modifies a card through OtapHelper, loads the card
 * capability from the local database, and fetches the device's users so a card can be linked to
 * one. Delete, modify and user loading show the view's waiting dialog first and close it on both
 * the success path and the error path. User results arrive through the PropListDataListener
 * callbacks, which rebuild the private user list before passing it to the view. The
 * PropListRequestHelper is released in onDestroy. Device data comes from the registry's data
 * manager, looked up by serial.
 */
package hik.common.os.axalarmmodule.setting.user.card

import android.content.Context
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.api.PropListRequestHelper
import hik.common.os.axalarmmodule.http.cap.card.CardInfoCap
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.req.DeleteCardReq
import hik.common.os.axalarmmodule.http.req.ModifyCardReq
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.PropListItem
import hik.common.os.axalarmmodule.setting.user.model.UserInfo

class EditCardPresenter(context: Context, val view: EditCardContract.View, deviceId: DeviceId) : BasePresenter(view), EditCardContract.Presenter, PropListRequestHelper.PropListDataListener {
    val context: Context = context
    private val deviceId: DeviceId = deviceId

    /**
     * Looked up on first access, which here only getCardInfoCap triggers; its version picks which
     * stored capability is read.
     */
    private val dataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    /**
     * Stays null until getCardInfoCap's query returns a CardInfoCap, so readers must handle null.
     */
    var cardInfoCap: CardInfoCap? = null

    private val _userList = mutableListOf<UserInfo>()

    /**
     * Returns a copy on each read, so callers never see or change the list that onResultCallback
     * rebuilds.
     */
    val userList: List<UserInfo>
        get() = _userList.toList()

    override fun deleteCard(id: Int) {
        view.showWaitingDialog()
        val req = DeleteCardReq().also { it.id = id }
        // onError calls super first so the base subscriber's error handling still runs, then
        // closes the dialog.
        OtapHelper.deleteCard(deviceId.deviceSerial, req).subscribeAsync(object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
            override fun onError(e: Throwable) {
                super.onError(e)
                view.dismissWaitingDialog()
            }

            override fun onNext(t: Unit) {
                view.dismissWaitingDialog()
                view.deleteSuccess()
            }
        })
    }

    override fun modifyCard(req: ModifyCardReq) {
        view.showWaitingDialog()
        OtapHelper.modifyCard(deviceId.deviceSerial, req).subscribeAsync(object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {

            // The call yields Unit, so the view is updated from the request's own fields.
            override fun onNext(t: Unit) {
                view.notifyViewChange(req.name, req.cardType, req.enabled)
            }

            override fun finally_() {
                view.dismissWaitingDialog()
            }
        })
    }

    private val propListRequestHelper = PropListRequestHelper()

    override fun onDestroy() {
        super.onDestroy()
        propListRequestHelper.onDestroy()
    }

    override fun onResultCallback(result: List<PropListItem>) {
        view.dismissWaitingDialog()
        // Cleared first so a repeated getUserList replaces the list instead of appending
        // duplicates.
        _userList.clear()
        result.forEach {
            it.result?.forEach { obj ->
                // Users with a "single" duration are left out of the linkable list
                if (obj is UserConfigDTO && obj.userDuration != "single") {
                    _userList.add(UserInfo().copy(obj))
                }
            }
        }
        view.showLinkedUser(_userList)
    }

    override fun onResultError() {
        view.dismissWaitingDialog()
    }

    override fun getCardInfoCap() {
        // The card capability is read from the local database for this device's stored version.
        // Work runs on Schedulers.io() and results come back on the main thread.
        AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(listOf(
                OTAPInfo("CardMgr", "CardBasicInfoList", CardInfoCap::class.java)
        ), context, deviceId.deviceSerial, deviceId.kmpDeviceId, dataManager.version).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(view, deviceSerial = deviceId.deviceSerial) {
                    override fun onNext(t: List<OtapCapResp.PropActionCap>) {
                        t.forEach {
                            // If several entries carry a CardInfoCap, the last one wins.
                            if (it.data is CardInfoCap) {
                                cardInfoCap = it.data as CardInfoCap
                            }
                        }
                    }
                })
    }

    override fun getUserList() {
        // Asks only for the user config property; the answer comes back through onResultCallback
        // or onResultError.
        val reqList = arrayListOf(PropListItem("UserMgr", "UserInfoCfgChangeSync"))
        view.showWaitingDialog()
        propListRequestHelper.startRequest(deviceId.deviceSerial, reqList, this)
    }

    companion object {
        /** The presenter's data-manager lookup (its dataManager lazy's body), for ActionDispatcher 0x0c. */
        @JvmStatic
        fun resolveDataManager(presenter: EditCardPresenter) =
            AlarmDeviceRuntimeRegistry.dataManager(presenter.deviceId.deviceSerial)
    }
}
