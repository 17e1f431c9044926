package com.hikvision.hikconnect.axiom2.add.device

import android.app.Activity
import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.CtrlMode
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import app.adddevice.DeviceActionSubscriber
import app.adddevice.DeviceControlCallback
import app.util4.DeviceConfigCache
import io.reactivex.Observable

/**
 * @description 添加设备presenter基类
 */
abstract class AddDevicePresenter<T> @JvmOverloads constructor(
    cb: DeviceControlCallback,
    context: Context,
    sequence: String? = null,
    deviceType: String? = null,
    wirelessRecvAddress: Int? = null,
    keypadAddress: Int? = null,
    cardReaderAddress: Int? = null,
    recvType: String? = null,
    recvID: Int? = null,
    userID: Int? = null,
    asyncFlag: Boolean = false,
    isFromAlarm: Boolean? = null
) : BasePresenter(cb), AddDeviceContract.Presenter {

    internal var pendingResult: T? = null
    internal val mDeviceId: String
    internal val deviceType: String?
    internal val recvId: Int?
    internal val asyncFlag: Boolean
    /**
     * This must be a BaseActivity, because sendAddMode casts it to show the waiting dialog.
     */
    internal val mView: DeviceControlCallback?
    internal val context: Context
    internal val sequence: String?
    internal val wirelessRecvAddress: Int?
    internal val keypadAddress: Int?
    private val cardReaderAddress: Int?
    internal val recvType: String?
    internal val userId: Int?
    internal val fromSingleAlarm: Boolean?
    internal var state = 4
    internal var busy = false
    @JvmField internal var skipCheck = false

    abstract fun parseResult(result: Any?): Array<String?>

    abstract fun onAddStart()

    abstract fun onAddStop()

    abstract fun createStatusRequest(): Observable<*>

    /**
     * This turns the request filled in by sendAddMode into the call that gets subscribed there.
     */
    abstract fun buildRequest(req: AsyncAddModeReq): Observable<*>

    init {
        this.context = context
        this.sequence = sequence
        this.deviceType = deviceType
        this.wirelessRecvAddress = wirelessRecvAddress
        this.keypadAddress = keypadAddress
        this.cardReaderAddress = cardReaderAddress
        this.recvType = recvType
        this.recvId = recvID
        this.userId = userID
        this.mView = cb
        this.asyncFlag = asyncFlag
        this.fromSingleAlarm = isFromAlarm
        // The id is captured once, when the presenter is created. Later changes to the cache's
        // current key are not seen.
        this.mDeviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    }

    /**
     * Leaves add mode on the device (code 0: the screen closes once the device answers); a message
     * id other than 0 is shown first when asked for.
     */
    override fun exitMode(showMessage: Boolean, messageId: Int) {
        if (showMessage && messageId != 0) {
            (mView as BaseActivity).showToast(messageId)
        }
        sendAddMode(CtrlMode.exit, showMessage, 0)
    }

    override fun finishPage() {
        (context as Activity).finish()
    }

    /**
     * Builds the add-mode request from the known addresses and sends it, showing a waiting dialog meanwhile.
     */
    fun sendAddMode(mode: CtrlMode, isShowDialog: Boolean, next: Int) {
        val req = AsyncAddModeReq()
        req.sequence = sequence
        req.deviceType = deviceType
        req.mode = mode.name
        // Each optional field is copied only when it is non-null, so absent values keep the
        // request's defaults.
        wirelessRecvAddress?.let {
            req.wirelessRecvAddress = wirelessRecvAddress
        }
        keypadAddress?.let {
            req.keypadAddress = keypadAddress
        }
        cardReaderAddress?.let {
            req.cardReaderAddress = cardReaderAddress
        }
        recvType?.let {
            req.recvType = recvType
        }
        recvId?.let {
            req.recvID = recvId
        }
        userId?.let {
            req.userID = userId
        }
        (mView as BaseActivity).showWaitingDialog()
        // Only next == 1 updates state here. Other values, such as the 0 used on entry, leave it
        // as it was.
        if (next == 1) {
            state = next
        }
        // mView is assigned from the non-null cb, so the !! always holds. The subscriber receives
        // the same mode, next and dialog flag.
        subscribeAsync(buildRequest(req), DeviceActionSubscriber(isShowDialog, next, this, mode, this.mView!!))
    }
}
