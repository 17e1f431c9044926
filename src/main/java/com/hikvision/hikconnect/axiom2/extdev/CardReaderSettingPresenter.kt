/*
 * Keeps the state of one card reader on the current device and turns user actions into
 * configuration writes. Each card reader write builds a new CardReaderInfo from the stored
 * cardReader, keeping its id and seq with related set to true. It then changes one field, shows
 * the waiting dialog and passes the request to subscribeAsync with a subscriber that carries an
 * operation code. Module lock changes take the same waiting-dialog and subscribeAsync path with
 * their own subscriber.
 */
package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import ezpm.extdev.CardReaderLockSubscriber
import ezpm.extdev.CardReaderUpdateSubscriber

class CardReaderSettingPresenter(
    internal val context: CardReaderSettingActivity,
    internal val view :CardReaderSettingActivity
) : BasePresenter(view), CardReaderSettingContract.Presenter {

    /**
     * Read once when the presenter is built, so every request below goes to this device key.
     */
    val mDeviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    /**
     * Looked up by class name in DeviceCapStore; null if that capability was never stored.
     */
    var cardReaderCap = DeviceCapStore.capsByClassName[CardReaderCapResp::class.java.name] as CardReaderCapResp?

    val hostConfigCap = DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?

    var cardReader: CardReaderInfo.CardReader? = null

    var moduleLock: ModuleLockResp.ModuleLock? = null


    internal fun sendCardReaderConfig(
        cardReaderId: Int,
        postConfig: CardReaderInfo,
        operationEnum: Int
    ) {
        view.showWaitingDialog()
        // The subscriber receives the operation code, the posted body and the view along with this
        // presenter.
        val unBindKeypadCallback = CardReaderUpdateSubscriber(this, operationEnum, postConfig, view)
        subscribeAsync(Axiom2HttpUtil.setCardReaderConfig(mDeviceId, cardReaderId, postConfig), unBindKeypadCallback)

    }

    /**
     * Copies only id and seq from cardReader and leaves every other field unset, so a request
     * changes just what the caller sets afterwards; throws if cardReader is null, which is why
     * both callers check it first.
     */
    internal fun buildCardReaderInfo(): CardReaderInfo {
        val okPost = CardReaderInfo()
        okPost.cardReader = CardReaderInfo.CardReader()
        okPost.cardReader!!.id = cardReader!!.id
        okPost.cardReader!!.related = true
        okPost.cardReader!!.seq = cardReader?.seq
        return okPost
    }

    fun unbindCardReader() {
        if (cardReader == null) {
            return
        }
        val okPost = buildCardReaderInfo()
        // Clearing related is what turns the shared request body into an unbind, sent with
        // operation code 4.
        okPost.cardReader?.related = false
        sendCardReaderConfig(
            okPost.cardReader?.id!!,
            okPost, 4
        )
    }

    /**模块加锁
     * @param moduleLock 模块锁定状态
     */
    fun applyModuleLock(moduleLock: ModuleLockResp.ModuleLock) {
        // The request body is a list, so the single lock state is wrapped as its only item.
        val lockResp = ModuleLockResp()
        lockResp.list = ArrayList()
        val item = ModuleLockResp.ModuleLockItem()
        item.moduleLock = moduleLock
        lockResp.list!!.add(item)
        view.showWaitingDialog()
        subscribeAsync(Axiom2HttpUtil.setModuleLockConfig(mDeviceId, lockResp), CardReaderLockSubscriber(this, moduleLock, view))
    }

    /**
     * Does nothing without a card reader; otherwise posts only the new mode, with operation code
     * 8.
     */
    fun setOperationMode(mode: String) {
        if (cardReader == null) return
        val okPost = buildCardReaderInfo()
        okPost.cardReader?.operationMode = mode
        sendCardReaderConfig(
            okPost.cardReader?.id!!,
            okPost, 8
        )
    }
}
