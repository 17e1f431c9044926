package com.hikvision.hikconnect.axiom2.setting.communication.push

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp
import com.hikvision.hikconnect.axiom2.http.bean.OptionNumberListResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudResp
import app.util4.DeviceConfigCache
import ezpm.extdev.MultiCallback
import com.hikvision.hikconnect.axiom2.base.BaseContract.BaseView as PushContractView
import ezpm.pushsetting.PushItemInfo
import app.timepicker.DispatchHolder as ListPair

/**
 * @className Push {@link PushPresenter}
 */
class PushPresenter(val pushView: PushContractView) : BasePresenter(pushView), PushContract.Presenter {

    val pendingItems = arrayListOf<PushItemInfo>()
    val deviceId: String
    internal var sendCloudResp: SendCloudResp? = null
    internal var phoneAdvancedList: MessageSendPhoneAdvancedListResp? = null
    /**
     * Set by PushActivity from DeviceCapStore; null when not cached, in which case the cap is
     * requested.
     */
    var sendCloudCap: SendCloudCapResp? = null
    var optionNumberList: OptionNumberListResp? = null
    var subscription: MultiCallback? = null
    /** The phone entries of the last load, handed to the phone fragment's list. */
    val numberList = ArrayList<MessageSendPhoneAdvancedInfo>()
    /** The cloud push rows and the chosen push types of the last load. */
    var cloudPush: ListPair? = null

    init {
        // Read once at construction; a later change of the current key is not picked up by this
        // presenter.
        deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    }

}
