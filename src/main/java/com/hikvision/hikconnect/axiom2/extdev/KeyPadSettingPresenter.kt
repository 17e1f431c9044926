/*
 * Keeps the state of one keypad on the current device and sends its setting changes. Keypad writes
 * build a KeypadInfo from keypadInfo with related set to true, change one field, and pass it with
 * an operation code to CommonHelpers.submitKeypadSetting. Module lock changes instead go straight
 * to setModuleLockConfig under a waiting dialog, with KeypadLockCallback handling the reply.
 */
package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import ezpm.extdev.KeypadLockCallback
import app.helpers.CommonHelpers

class KeyPadSettingPresenter(
    internal val context: KeyPadSettingActivity,
    internal val view: KeyPadSettingActivity
) :
    BasePresenter(view), KeyPadSettingContract.Presenter {

    /**
     * Found by class name in DeviceCapStore; null if that capability was never stored.
     */
    var keypadCap = DeviceCapStore.capsByClassName[KeypadCapResp::class.java.name] as KeypadCapResp?

    val hostConfigCap = DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?

    var selectedKeyId: String? = null
    var selectedKeyName: String? = null
    var keypadInfo: KeypadInfo? = null
    /**
     * Read once when the presenter is built; the lock request uses this key.
     */
    internal val mDeviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    internal var moduleLock: ModuleLockResp.ModuleLock? = null

    /**
     * Does nothing without keypadInfo; otherwise posts only id, seq and related set to false, with
     * operation code 7.
     */
    fun unbindKeypad() {
        if (keypadInfo == null) {
            return
        }
        val okPost = buildKeypadInfo()
        okPost.keypad?.related = false
        CommonHelpers.submitKeypadSetting(okPost.keypad?.id, this, okPost, 7)
    }

    /**模块加锁
     * @param moduleLock 模块锁定状态
     */
    fun applyModuleLock(moduleLock: ModuleLockResp.ModuleLock) {
        // The request body is a list, so the single lock state becomes its only item.
        val lockResp = ModuleLockResp()
        lockResp.list = ArrayList()
        val item = ModuleLockResp.ModuleLockItem()
        item.moduleLock = moduleLock
        lockResp.list!!.add(item)
        view.showWaitingDialog()
        subscribeAsync(Axiom2HttpUtil.setModuleLockConfig(mDeviceId, lockResp), KeypadLockCallback(this, moduleLock, view))
    }

    /**
     * Uses safe calls, so if keypadInfo or its keypad is null, id and seq are sent as null instead
     * of throwing; related is always true.
     */
    fun buildKeypadInfo(): KeypadInfo {
        val okPost = KeypadInfo()
        okPost.keypad = KeypadInfo.Keypad()
        okPost.keypad?.id = keypadInfo?.keypad?.id
        okPost.keypad!!.related = true
        okPost.keypad!!.seq = keypadInfo?.keypad?.seq
        return okPost
    }

    //单防键功能设置
    fun setSingleKeyFunction(keyId: Int, singleFunction: String) {
        // No null check on keypadInfo here: without it the list starts empty and the id is null.
        val okPost = buildKeypadInfo()
        // The list is new but the SingleKey objects are the same, so a matched key is replaced by
        // a new one and keypadInfo takes the list only once the device accepts it.
        val singleKeys = if (keypadInfo?.keypad?.singleKeys != null) {
            // Copying the list leaves keypadInfo's own list untouched until the reply updates it.
            ArrayList(keypadInfo!!.keypad!!.singleKeys!!)
        } else {
            ArrayList<KeypadInfo.SingleKey>()
        }
        // Replace the entry with this keyID if present, else append one, and the whole list is
        // posted.
        val singleKey = KeypadInfo.SingleKey().apply {
            this.keyID = keyId
            this.singleFunction = singleFunction
        }
        // For keys with keyID 1 and 2, keyId 2 gives index 1 and replaces that entry; keyId 5
        // gives -1 and appends a third entry.
        val index = singleKeys.indexOfFirst { it.keyID == keyId }
        if (index >= 0) singleKeys[index] = singleKey else singleKeys.add(singleKey)
        okPost.keypad?.singleKeys = singleKeys
        // Operation code 34 marks this as a single-key function change.
        CommonHelpers.submitKeypadSetting(okPost.keypad?.id, this, okPost, 34)
    }
}
