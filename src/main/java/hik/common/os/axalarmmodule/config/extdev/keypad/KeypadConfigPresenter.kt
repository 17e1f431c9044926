/*
 * Presenter for one keypad sub-device of an alarm device. It reads the keypad's basic info,
 * linkage parameters and module lock parameters in one batched shadow request, keeps them in three
 * cache fields, and sends a merged KeypadInfo to the view. Each setter builds a sparse request
 * that holds only the changed field and sends it through OtapHelper. On success, the sent fields
 * are copied into the cache, some of them are published to listeners, and the view is redrawn.
 * getKeypadInfo must run first because it stores the sub-device serial, and the setters do nothing
 * without it; getKeypadInfoCap separately fills keypadCap.
 */
package hik.common.os.axalarmmodule.config.extdev.keypad

import android.content.Context
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.config.cap.KeypadCap
import hik.common.os.axalarmmodule.config.extdev.base.BaseExtDevConfigPresenter
import hik.common.os.axalarmmodule.config.model.KeypadInfo
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.extdev.ExtDevBasicCap
import hik.common.os.axalarmmodule.http.cap.keypad.KeypadLinkageParamCap
import hik.common.os.axalarmmodule.http.cap.lock.ModuleLockParamCap
import hik.common.os.axalarmmodule.http.dto.ModuleLockParamDTO
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.KeypadLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

/**
 * The three cache fields are written only in onNext callbacks: in bulk by getKeypadInfo, and field
 * by field after each successful write, so the view always reflects values the device has
 * accepted.
 */
class KeypadConfigPresenter(
    val context: Context,
    deviceId: DeviceId,
    val view: KeypadConfigContract.IKeypadConfigView
) :
    BaseExtDevConfigPresenter(context, deviceId, view), KeypadConfigContract.IKeypadConfigPresenter {

    /**
     * Stays null until getKeypadInfoCap's onNext runs. Each run replaces it with a new KeypadCap,
     * and any capability type missing from the result leaves its field null.
     */
    var keypadCap: KeypadCap? = null

    /**
     * Null until getKeypadInfo succeeds; while null, the safe-call writes in the setters' onNext
     * are skipped.
     */
    private var keypadBasicInfo: BaseExtDevBasicResp? = null
    /**
     * Same lifecycle as keypadBasicInfo. Its childDevID is also copied into every linkage request.
     */
    private var keypadLinkAlarmInfo: KeypadLinkageParamsResp? = null
    /**
     * Same lifecycle as keypadBasicInfo; updated after lock time or max-try writes succeed.
     */
    private var moduleLockParam: ModuleLockParamDTO? = null

    /**
     * Empty until getKeypadInfo gets a non-empty serial. The private set methods return early
     * while it is empty.
     */
    private var mSubDeviceSerial: String = ""

    /**
     * Builds a new KeypadInfo from the current caches on every call, so any of the three may still
     * be null here.
     */
    private fun convert() : KeypadInfo{
        val keypadInfo = KeypadInfo()
        keypadInfo.convert(keypadBasicInfo, keypadLinkAlarmInfo, moduleLockParam)
        return keypadInfo
    }

    /**
     * Returns an empty request object, so the caller sets only the one field to change and all
     * others keep their defaults.
     */
    private fun getKeypadBasic(): BaseExtDevBasicResp {
        val basicInfo = BaseExtDevBasicResp()
        return basicInfo
    }

    /**
     * Only childDevID is carried over from the cache, and it is null if the linkage cache has not
     * been loaded.
     */
    private fun getKeypadLinkAlarm(): KeypadLinkageParamsResp {
        val linkAlarmInfo = KeypadLinkageParamsResp()
        linkAlarmInfo.childDevID = keypadLinkAlarmInfo?.childDevID
        return linkAlarmInfo
    }

    // Publishes the changed keypad fields to the listeners of this device.
    private fun notifyExtDevStatusUpdate(
            name: String? = null, deactivationMode: String? = null,
            buttonSound: Boolean? = null, alarmSound: Boolean? = null,
            backLight: Boolean? = null, linkageSubSystem: List<Int>? = null) {
        // A new update object is built on each call with the keypad's serial and type. Only the
        // non-null arguments are applied, and since callers pass one field at a time, each changed
        // field goes out as its own notification.
        val updateInfo = RefreshExtDevConfigInfo()
        updateInfo.extDeviceInfo = ExtDeviceInfo.create()
        updateInfo.extDeviceInfo?.serialNumber = mSubDeviceSerial
        updateInfo.extDeviceInfo?.devType = ExtDevType.KeyPad
        if (null != name) {
            updateInfo.extDeviceInfo?.name = name
        }
        if (null != deactivationMode) {
            updateInfo.extDeviceInfo?.deactivationMode = deactivationMode
        }
        if (null != buttonSound) {
            updateInfo.buttonSound = buttonSound
        }
        if (null != alarmSound) {
            updateInfo.alarmSound = alarmSound
        }
        if (null != backLight) {
            updateInfo.backlightEnabled = backLight
        }
        if (null != linkageSubSystem) {
            // The list is replaced rather than merged. The null check covers an ExtDeviceInfo
            // whose list starts out null.
            if (null == updateInfo.extDeviceInfo?.linkageSubSystems) {
                updateInfo.extDeviceInfo?.linkageSubSystems = ArrayList()
            }
            updateInfo.extDeviceInfo?.linkageSubSystems?.clear()
            updateInfo.extDeviceInfo?.linkageSubSystems?.addAll(linkageSubSystem)
        }
        // Listeners are addressed by the parent device's serial, not the keypad's.
        DataListenerManager.notifyExtDevUpdate(updateInfo, deviceId.deviceSerial)
    }

    private fun setKeypadBasic(extDevBasicResp: BaseExtDevBasicResp) {
        // Until getKeypadInfo has set the serial, nothing is sent and no dialog is shown.
        if (mSubDeviceSerial.isEmpty()) {
            return
        }
        view.showWaitingDialog()
        val req = OtapHelper.setSingleKeypadBasicInfo(
            deviceId.deviceSerial, mSubDeviceSerial, extDevBasicResp
        )

        subscribeAsync(
            req,
            object : AXEcoSubscriber<Unit>(view, deviceSerial=deviceId.deviceSerial) {

                // Runs only after the device accepts the request, so the cache is not touched on
                // failure.
                override fun onNext(t: Unit) {
                    // Each non-null field in the request is copied to the cache and notified
                    // separately. For example, setName("Hall") sends only name, so only the name
                    // branch runs. If keypadBasicInfo is null, the cache write is skipped but the
                    // notification still fires.
                    extDevBasicResp.linkageSubSystems?.let {
                        if (null == keypadBasicInfo?.linkageSubSystems) {
                            keypadBasicInfo?.linkageSubSystems = ArrayList()
                        }
                        keypadBasicInfo?.linkageSubSystems?.clear()
                        keypadBasicInfo?.linkageSubSystems?.addAll(it)
                        notifyExtDevStatusUpdate(linkageSubSystem = it)
                    }
                    extDevBasicResp.name?.let {
                        keypadBasicInfo?.name = it
                        notifyExtDevStatusUpdate(name = it)
                    }
                    extDevBasicResp.deactivationMode?.let {
                        keypadBasicInfo?.deactivationMode = it
                        notifyExtDevStatusUpdate(deactivationMode = it)
                    }
                    // Redraws from the cache as it stands after the copies above.
                    view.showKeypadInfo(convert())
                }

                override fun finally_() {
                    // Closes the dialog opened before the request.
                    view.dismissWaitingDialog()
                }
            }
        )
    }

    private fun setKeypadLinkAlarm(keypadLinkageParamsResp: KeypadLinkageParamsResp) {
        if (mSubDeviceSerial.isEmpty()) {
            return
        }
        view.showWaitingDialog()
        val req = OtapHelper.setSingleKeypadLinkageParam(
            deviceId.deviceSerial, mSubDeviceSerial, keypadLinkageParamsResp
        )
        // Mirrors setKeypadBasic's flow for the linkage property group.
        subscribeAsync(
            req,
            object : AXEcoSubscriber<Unit>(view, deviceSerial=deviceId.deviceSerial) {

                // Of the fields copied below, only backlight, button sound and alarm sound are
                // also published to listeners. The rest only update the cache.
                override fun onNext(t: Unit) {
                    keypadLinkageParamsResp.lEDPromptParam?.backlightEnabled?.let {
                        keypadLinkAlarmInfo?.lEDPromptParam?.backlightEnabled = it
                        notifyExtDevStatusUpdate(backLight = it)
                    }

                    keypadLinkageParamsResp.delayZoneIndication?.let {
                        keypadLinkAlarmInfo?.delayZoneIndication = it
                    }

                    keypadLinkageParamsResp.chimeIndicationEnabled?.let {
                        keypadLinkAlarmInfo?.chimeIndicationEnabled = it
                    }

                    // A nested write is dropped if the cached soundPromptParam or
                    // functionButtonItem is null, even though the device accepted the value.
                    keypadLinkageParamsResp.soundPromptParam?.functionButtonItem?.mutePanicAlarm?.let {
                        keypadLinkAlarmInfo?.soundPromptParam?.functionButtonItem?.mutePanicAlarm = it
                    }

                    keypadLinkageParamsResp.soundPromptParam?.functionButtonItem?.muteMedicalAlarm?.let {
                        keypadLinkAlarmInfo?.soundPromptParam?.functionButtonItem
                        ?.muteMedicalAlarm = it
                    }

                    keypadLinkageParamsResp.armWithoutCode?.let {
                        keypadLinkAlarmInfo?.armWithoutCode = it
                    }

                    keypadLinkageParamsResp.soundPromptParam?.functionSound?.let {
                        keypadLinkAlarmInfo?.soundPromptParam?.functionSound = it
                    }

                    keypadLinkageParamsResp.soundPromptParam?.buttonSound?.let {
                        keypadLinkAlarmInfo?.soundPromptParam?.buttonSound = it
                        notifyExtDevStatusUpdate(buttonSound = it)
                    }

                    keypadLinkageParamsResp.soundPromptParam?.alarmSound?.let {
                        keypadLinkAlarmInfo?.soundPromptParam?.alarmSound = it
                        notifyExtDevStatusUpdate(alarmSound = it)
                    }

                    // Replaces the whole cached key list with the full list that setKeyFunction
                    // built from the previous cache.
                    keypadLinkageParamsResp.singleKeys?.let {
                        keypadLinkAlarmInfo?.singleKeys = it
                    }

                    view.showKeypadInfo(convert())
                }

                override fun finally_() {
                    view.dismissWaitingDialog()
                }
            }
        )
    }

    private fun setModuleLockParam(moduleLockParamDTO: ModuleLockParamDTO) {
        if (mSubDeviceSerial.isEmpty()) {
            return
        }
        view.showWaitingDialog()
        // Targets the "ModuleLockMgr" domain, which is separate from the two "KeypadMgr"
        // properties.
        val req = OtapHelper.setModuleLockParam(deviceId.deviceSerial, mSubDeviceSerial,
            moduleLockParamDTO)
        subscribeAsync(
            req,
            object : AXEcoSubscriber<Unit>(view, deviceSerial=deviceId.deviceSerial) {

                override fun onNext(t: Unit) {
                    // Only the field the caller set is non-null, so only that value is copied into
                    // the cache.
                    moduleLockParamDTO.lockTime?.let { moduleLockParam?.lockTime = it.toInt() }
                    moduleLockParamDTO.maxTryTimes?.let { moduleLockParam?.maxTryTimes = it.toInt() }
                    view.showKeypadInfo(convert())
                }

                override fun finally_() {
                    view.dismissWaitingDialog()
                }
            }
        )
    }

    override fun getKeypadInfo(subDeviceSerial: String?) {
        // A null or empty serial leaves the stored serial unchanged and shows no dialog.
        if (subDeviceSerial.isNullOrEmpty()) {
            return
        }
        mSubDeviceSerial = subDeviceSerial
        view.showWaitingDialog()

        val multiPropShadowReq = MultiPropShadowReq()
        // The property id is "parent-child". For example, parent "P" and keypad "K" give "P-K".
        val actionList = arrayListOf(
            deviceId.deviceSerial + "-" + mSubDeviceSerial
        )
        multiPropShadowReq.multiDevicePropReqList = ArrayList()
        // One request per cache field; the responses are told apart by their data type, not by
        // their order.
        multiPropShadowReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
            actionList[0], "KeypadMgr", propId = "SingleKeypadBasicInfo"
            )
        )
        multiPropShadowReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
            actionList[0], "KeypadMgr", propId = "KeypadLinkageParam"
            )
        )
        multiPropShadowReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
            actionList[0], "ModuleLockMgr", propId = "ModuleLockParam")
        )

        val req = OtapHelper.getMultiPropFromShadow(deviceId.deviceSerial, actionList, multiPropShadowReq)
        subscribeAsync(
            req,
            object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(view, deviceSerial=deviceId.deviceSerial) {

                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    // Each item is assigned by the runtime type of its data. Unmatched items are
                    // ignored, and a property missing from the response leaves its previous cache
                    // value in place.
                    for (item in t) {
                        if (item.data is BaseExtDevBasicResp) {
                            keypadBasicInfo = item.data as BaseExtDevBasicResp
                        } else if (item.data is KeypadLinkageParamsResp) {
                            keypadLinkAlarmInfo = item.data as KeypadLinkageParamsResp
                        } else if (item.data is ModuleLockParamDTO) {
                            moduleLockParam = item.data as ModuleLockParamDTO
                        }
                    }
                    // Called even when no item matched, in which case the view gets whatever the
                    // caches held before.
                    view.showKeypadInfo(convert())
                }

                override fun finally_() {
                    view.dismissWaitingDialog()
                }
            }
        )
    }

    /**
     * Uses the caller's serial instead of mSubDeviceSerial, so it does not depend on
     * getKeypadInfo. It shows no dialog and does not redraw the view.
     */
    override fun getKeypadInfoCap(subDeviceSerial: String, childVersion: String) {
        val infos = ArrayList<OTAPInfo>()

        infos.add(
            OTAPInfo(
                "KeypadMgr", "SingleKeypadBasicInfo",
                ExtDevBasicCap::class.java, null, null
            )
        )
        infos.add(
            OTAPInfo(
                "KeypadMgr", "KeypadLinkageParam",
                KeypadLinkageParamCap::class.java, null, null
            )
        )
        infos.add(
            OTAPInfo(
                "ModuleLockMgr", "ModuleLockParam",
                ModuleLockParamCap::class.java, null, null
            )
        )

        // Same "parent-child" composite id as in getKeypadInfo.
        val deviceSerial = deviceId.deviceSerial + "-" + subDeviceSerial
        val request = AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
            infos, context, deviceSerial, deviceId.kmpDeviceId, childVersion
        ).subscribeOn(Schedulers.io())
        // The subscription is registered with the base presenter through addDisposable.
        request.doOnSubscribe { addDisposable(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(mView, deviceSerial=deviceId.deviceSerial) {

                    // Matches by runtime type in the same way as getKeypadInfo's onNext; a missing
                    // capability type leaves its keypadCap field null.
                    override fun onNext(t: List<OtapCapResp.PropActionCap>) {
                        keypadCap = KeypadCap()
                        for (cap in t) {
                            if (cap.data is ExtDevBasicCap) {
                                keypadCap?.extDevBasicCap = cap.data as ExtDevBasicCap
                            } else if (cap.data is KeypadLinkageParamCap) {
                                keypadCap?.keypadLinkageParamCap = cap.data as KeypadLinkageParamCap
                            } else if (cap.data is ModuleLockParamCap) {
                                keypadCap?.moduleLockParamCap = cap.data as ModuleLockParamCap
                            }
                        }
                    }

                }
            )
    }

    override fun setAlarmSound(isOn: Boolean) {
        // If the cache or a nested object is null, comparing isOn with null gives false, so the
        // request is still sent. It is skipped only when the cached value already equals isOn.
        if (isOn == keypadLinkAlarmInfo?.soundPromptParam?.alarmSound) {
            return
        }
        val keypadLinkAlarm = getKeypadLinkAlarm()
        // A new sound bean means only alarmSound is set, so other sound flags are not sent.
        keypadLinkAlarm.soundPromptParam = KeypadLinkageParamsResp.SoundPromptParamBean()
        keypadLinkAlarm.soundPromptParam?.alarmSound = isOn
        setKeypadLinkAlarm(keypadLinkAlarm)
    }

    override fun setArmWithoutPwd(isOn: Boolean) {
        // The explicit null check has the same effect as the comparison: with no cache, the
        // request goes out.
        if (null != keypadLinkAlarmInfo && isOn == keypadLinkAlarmInfo?.armWithoutCode) {
            return
        }
        val keypadLinkAlarm = getKeypadLinkAlarm()
        keypadLinkAlarm.armWithoutCode = isOn
        setKeypadLinkAlarm(keypadLinkAlarm)
    }

    override fun setBacklight(isOn: Boolean) {
        if (isOn == keypadLinkAlarmInfo?.lEDPromptParam?.backlightEnabled) {
            return
        }
        val keypadLinkAlarm = getKeypadLinkAlarm()
        // A new LED bean carries only backlightEnabled.
        keypadLinkAlarm.lEDPromptParam = KeypadLinkageParamsResp.LEDPromptParamBean()
        keypadLinkAlarm.lEDPromptParam?.backlightEnabled = isOn
        setKeypadLinkAlarm(keypadLinkAlarm)
    }

    override fun setButtonSound(isOn: Boolean) {
        if (isOn == keypadLinkAlarmInfo?.soundPromptParam?.buttonSound) {
            return
        }
        val keypadLinkAlarm = getKeypadLinkAlarm()
        // Same pattern as setAlarmSound, for the button sound.
        keypadLinkAlarm.soundPromptParam = KeypadLinkageParamsResp.SoundPromptParamBean()
        keypadLinkAlarm.soundPromptParam?.buttonSound = isOn
        setKeypadLinkAlarm(keypadLinkAlarm)
    }

    override fun setChime(isOn: Boolean) {
        if (null != keypadLinkAlarmInfo && isOn == keypadLinkAlarmInfo?.chimeIndicationEnabled) {
            return
        }
        val keypadLinkAlarm = getKeypadLinkAlarm()
        keypadLinkAlarm.chimeIndicationEnabled = isOn
        setKeypadLinkAlarm(keypadLinkAlarm)
    }

    override fun setDeactivationMode(mode: String?) {
        // Unlike the linkage setters, this has no unchanged-value check, so the request is always
        // sent.
        val keypadBasic = getKeypadBasic()
        keypadBasic.deactivationMode = mode
        setKeypadBasic(keypadBasic)
    }

    override fun setDelayZone(isOn: Boolean) {
        if (null != keypadLinkAlarmInfo && isOn == keypadLinkAlarmInfo?.delayZoneIndication) {
            return
        }
        val keypadLinkAlarm = getKeypadLinkAlarm()
        keypadLinkAlarm.delayZoneIndication = isOn
        setKeypadLinkAlarm(keypadLinkAlarm)
    }

    override fun setFunctionButtons(isOn: Boolean) {
        // Same pattern as setAlarmSound, for the function sound.
        if (isOn == keypadLinkAlarmInfo?.soundPromptParam?.functionSound) {
            return
        }
        val keypadLinkAlarm = getKeypadLinkAlarm()
        keypadLinkAlarm.soundPromptParam = KeypadLinkageParamsResp.SoundPromptParamBean()
        keypadLinkAlarm.soundPromptParam?.functionSound = isOn
        setKeypadLinkAlarm(keypadLinkAlarm)
    }

    override fun setKeyFunction(keyId: Int, function: String?) {
        // A null or empty function sends nothing.
        if (function.isNullOrEmpty()) {
            return
        }
        val keypadLinkAlarm = getKeypadLinkAlarm()
        keypadLinkAlarm.singleKeys = ArrayList()
        // addAll copies references, so a matching entry is replaced by a copy with the new
        // function; the cache takes the list only once the device accepts the request.
        keypadLinkAlarmInfo?.singleKeys?.let { keypadLinkAlarm.singleKeys?.addAll(it) }
        // Example: with cached keys [{1,"A"},{2,"B"}], setKeyFunction(2,"C") finds index 1 and
        // puts {2,"C"} there, keeping key 2's nightModeID and groupID. With keyId 5 the index is
        // -1, getOrNull gives null, and the new key is appended.
        val index = keypadLinkAlarm.singleKeys?.indexOfFirst { it.keyID == keyId } ?: -1
        val old = keypadLinkAlarm.singleKeys?.getOrNull(index)
        val tmp = KeypadLinkageParamsResp.SingleKeysBean()
        tmp.keyID = keyId
        tmp.singleFunction = function
        tmp.nightModeID = old?.nightModeID
        tmp.groupID = old?.groupID
        // The full key list is sent, not just the changed entry.
        if (old != null) keypadLinkAlarm.singleKeys?.set(index, tmp) else keypadLinkAlarm.singleKeys?.add(tmp)
        setKeypadLinkAlarm(keypadLinkAlarm)
    }

    override fun setLockTime(time: Int) {
        val moduleLockParamDTO = ModuleLockParamDTO()
        // Every lock request is tagged with module type "keypad".
        moduleLockParamDTO.moduleType = "keypad"
        moduleLockParamDTO.lockTime = time
        setModuleLockParam(moduleLockParamDTO)
    }

    override fun setMaxTryTimes(times: Int) {
        val moduleLockParamDTO = ModuleLockParamDTO()
        moduleLockParamDTO.moduleType = "keypad"
        // As with setLockTime, there is no unchanged-value check, so the request is always sent.
        moduleLockParamDTO.maxTryTimes = times
        setModuleLockParam(moduleLockParamDTO)
    }

    override fun setName(name: String) {
        // As with setDeactivationMode, there is no unchanged-value check.
        val keypadBasic = getKeypadBasic()
        keypadBasic.name = name
        setKeypadBasic(keypadBasic)
    }

    override fun setSilentMedicalAlarm(isOn: Boolean) {
        if (isOn == keypadLinkAlarmInfo?.soundPromptParam?.functionButtonItem?.muteMedicalAlarm) {
            return
        }
        val keypadLinkAlarm = getKeypadLinkAlarm()
        keypadLinkAlarm.soundPromptParam = KeypadLinkageParamsResp.SoundPromptParamBean()
        // Muting sets functionSound to true in the same request. On success, the cached
        // functionSound becomes true as well, and the mute flag is copied only if the cache's
        // functionButtonItem exists.
        keypadLinkAlarm.soundPromptParam?.functionSound = true
        keypadLinkAlarm.soundPromptParam?.functionButtonItem = KeypadLinkageParamsResp.FunctionButtonItemBean()
        keypadLinkAlarm.soundPromptParam?.functionButtonItem?.muteMedicalAlarm = isOn
        setKeypadLinkAlarm(keypadLinkAlarm)
    }

    override fun setSilentPanicAlarm(isOn: Boolean) {
        if (isOn == keypadLinkAlarmInfo?.soundPromptParam?.functionButtonItem?.mutePanicAlarm) {
            return
        }
        val keypadLinkAlarm = getKeypadLinkAlarm()
        keypadLinkAlarm.soundPromptParam = KeypadLinkageParamsResp.SoundPromptParamBean()
        // Same as setSilentMedicalAlarm, for the panic alarm flag.
        keypadLinkAlarm.soundPromptParam?.functionSound = true
        keypadLinkAlarm.soundPromptParam?.functionButtonItem = KeypadLinkageParamsResp.FunctionButtonItemBean()
        keypadLinkAlarm.soundPromptParam?.functionButtonItem?.mutePanicAlarm = isOn
        setKeypadLinkAlarm(keypadLinkAlarm)
    }

    override fun setSubSys(subSys: List<Int>?) {
        val keypadBasic = getKeypadBasic()
        // A null list still sends a request with no subsystems set. On success, nothing is copied
        // or notified, but the view is redrawn.
        subSys?.let {
            keypadBasic.linkageSubSystems = ArrayList()
            keypadBasic.linkageSubSystems?.addAll(it)
        }
        setKeypadBasic(keypadBasic)
    }
}
