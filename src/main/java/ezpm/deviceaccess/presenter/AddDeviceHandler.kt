/*
 * Runs one add-device step, selected by an integer kind, as either a mapper (apply) or a consumer
 * (accept) for a reactive chain. apply kind 0 turns a verification APIException into an
 * AddDevicePreInfo by classifying the device model string into an HCCDeviceType and sub-type. Kind
 * 1 decides whether the preinfo passes straight on or goes through DeviceServer.addDeviceToSystem,
 * and any other kind copies probe info onto the model. accept reports errors to the search or add
 * service presenter, or success and combine responses to AddDevicePresenter2. Every branch reads
 * or writes the one AddDeviceModel given at construction, so steps see each other's writes.
 */
package ezpm.deviceaccess.presenter

import android.text.TextUtils

import app.device.server.DeviceServer
import app.functional.Consumer1
import app.functional.Mapper
import ezpm.util6.DeviceTypeUtils

import hik.business.os.convergence.feature.device.add.deviceaccess.HPPDeviceAccessAddService
import hik.business.os.convergence.feature.device.add.deviceaccess.HPPDeviceAccessSearchService
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.model.AddDevicePreInfo
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType
import hik.business.os.convergence.model.bean.hcb.AddDeviceCombineResponse
import hik.common.os.devicecompatibilitylist.manager.DeviceRuleUtils
import hik.common.os.devicecompatibilitylist.model.DeviceSubType
import hik.common.os.ezdevicemgr.openplatform.model.EZProbeDeviceInfo
import hik.pm.business.hppfoundation.error.APIException

import io.reactivex.exceptions.CompositeException

class AddDeviceHandler : Mapper<Any?, Any?>, Consumer1<Any?> {
    /**
     * Chooses the branch in both accept and apply; a value that no branch names falls to that
     * method's else branch.
     */
    val kind: Int
    /**
     * Shared across steps: apply fills it in, later steps read from it, and accept passes it to
     * the presenters.
     */
    val model: AddDeviceModel

    /**
     * 构造初始化
     *
     * @param model 设备信息
     * @param kind selects which step this instance performs
     */
    constructor(model: AddDeviceModel, kind: Int) {
        this.kind = kind
        this.model = model
    }

    constructor(model: AddDeviceModel, kind: Int, flag: Boolean) {
        this.kind = kind
        this.model = model
    }

    /**
     * value is a Throwable for kinds 2 and 3 and unmatched kinds, is ignored for kind 4, and is an
     * AddDeviceCombineResponse for kind 5; a value of any other type fails the cast with
     * ClassCastException.
     */
    override fun accept(value: Any?) {
        when (kind) {
            2 -> {
                var error = value as Throwable
                if (error is CompositeException) {
                    // Only the first wrapped failure reaches the search presenter, so the
                    // presenter handles the underlying error rather than the composite wrapper.
                    error = error.exceptions.first()
                }
                HPPDeviceAccessSearchService.presenter.handleAddError(error, model)
            }
            // Kind 3 and unmatched kinds both pass the throwable as received, without unwrapping a
            // CompositeException.
            3 -> HPPDeviceAccessAddService.presenter.handleAddError(value as Throwable, model)
            4 -> AddDevicePresenter2.onAddSuccess(model)
            5 -> AddDevicePresenter2.onCombineResponse(model, value as AddDeviceCombineResponse)
            else -> HPPDeviceAccessAddService.presenter.handleAddError(value as Throwable, model)
        }
    }

    override fun apply(value: Any?): Any? {
        when (kind) {
            // Kind 0 is an error mapper. value is the failure, and a non-null AddDevicePreInfo is
            // returned only for verification errors.
            0 -> {
                val throwable = value as Throwable?
                val preInfo: AddDevicePreInfo
                // Only an APIException can become a result; any other throwable, including null,
                // is wrapped in a new APIException and thrown.
                if (throwable is APIException) {
                    val err = throwable
                    // Error codes that AddDevicePresenter2 does not treat as verification errors
                    // are rethrown unchanged, which ends this step with that same error.
                    if (AddDevicePresenter2.isVerificationError(err.getErrorCodeString())) {
                        model.setNeedToDeviceConfig(true)
                        // The extension map supplies model, category, status and supportExt.
                        // Without the map the preinfo is a bare AddDevicePreInfo(true) and the
                        // type stays unset.
                        val extMessage = err.getExMessage()
                        if (extMessage != null) {
                            val modelStr = extMessage["model"] as String?
                            val category = extMessage["category"] as String?
                            val status = extMessage["status"] as Int?
                            val supportExt = extMessage["supportExt"] as String?
                            val categoryStr = extMessage.getOrDefault("category", null) as String?
                            if (categoryStr != null) {
                                // Reads the same "category" key as category, so the
                                // setDeviceSubCategory(category) call further down writes the same
                                // value again, or null when the key is absent.
                                model.setDeviceSubCategory(categoryStr)
                            }
                            // These defaults stay when the model string is null, empty, or matches
                            // no prefix below: UNKNOW with sub-type 0.
                            var type: HCCDeviceType = HCCDeviceType.UNKNOW
                            var subType = 0
                            if (!TextUtils.isEmpty(modelStr) && modelStr != null) {
                                model.setDeviceTypeStr(modelStr)
                                // Prefixes are tested in order and the first family that matches
                                // wins; sub-types are chosen inside the family branch. Example:
                                // "DS-K1T321..." fails the DS-KH/KD/KV/KB test, matches "DS-K1T"
                                // for ACCESS_DEVICE, then gets sub-type 2.
                                if (modelStr.startsWith("DS-KH") || modelStr.startsWith("DS-KD") || modelStr.startsWith(
                                        "DS-KV"
                                    ) || modelStr.startsWith("DS-KB")
                                )
                                    type = HCCDeviceType.TALK_DEVICE else if (modelStr.startsWith("DS-K1T") || modelStr.startsWith(
                                        "DS-K5"
                                    ) || modelStr.startsWith("DS-K2") ||
                                    modelStr.startsWith("DS-K1A")
                                ) {
                                    type = HCCDeviceType.ACCESS_DEVICE
                                    // Only the first matching sub-prefix assigns a sub-type; other
                                    // access models keep sub-type 0.
                                    if (modelStr.startsWith("DS-K1T321")) {
                                        subType = 2
                                    } else if (modelStr.startsWith("DS-K1T502DB")) {
                                        subType = 3
                                    } else if (modelStr.startsWith("DS-K1T809")) {
                                        subType = 14
                                    }
                                } else if (modelStr.startsWith("DS-2XS")) {
                                    type = HCCDeviceType.SOLAR
                                } else if (modelStr.startsWith("DS-7") || modelStr.startsWith("DS-8")
                                    || modelStr.startsWith("DS-9")
                                ) {
                                    type = HCCDeviceType.DVR_NVR
                                } else if (DeviceTypeUtils.isWhiteLightCamera(modelStr)) {
                                    type = HCCDeviceType.WIRELESS_DEVICES
                                } else if (modelStr.startsWith("DS-2CD")) {
                                    // Only DS-2CD models that isWhiteLightCamera rejected reach
                                    // this branch. A "-IDW" or "-IW" suffix makes the device
                                    // wireless; every other DS-2CD model is wired.
                                    type = if (modelStr.endsWith("-IDW") || modelStr.endsWith("-IW")) {
                                        HCCDeviceType.WIRELESS_DEVICES
                                    } else {
                                        HCCDeviceType.WIRED_CAMERA
                                    }
                                } else if (modelStr.startsWith("DS-3E")) {
                                    type = HCCDeviceType.SWITCH
                                } else if (modelStr.startsWith("CS-DB") || modelStr.startsWith("CS-DP2")
                                    || modelStr.startsWith("CS-HP7") || modelStr.startsWith("CS-HPD7")
                                ) {
                                    type = HCCDeviceType.DOOL_BELL
                                    // The final else covers "CS-DB", the only other prefix that
                                    // admits this branch, and gives it sub-type 6.
                                    if (modelStr.startsWith("CS-DP2")) {
                                        subType = 7
                                    } else if (modelStr.startsWith("CS-HP7") || modelStr.startsWith("CS-HPD7")) {
                                        subType = 8
                                    } else {
                                        subType = 6
                                    }
                                } else if (modelStr.startsWith("CS-C6N") || modelStr.startsWith("CS-EB3")
                                    || modelStr.startsWith("CS-BC1C")
                                ) {
                                    type = HCCDeviceType.OBLATIX_CAMERA
                                    // The final else covers "CS-C6N", the remaining prefix of this
                                    // family, and gives it sub-type 9.
                                    if (modelStr.startsWith("CS-EB3")) {
                                        subType = 10
                                    } else if (modelStr.startsWith("CS-BC1C")) {
                                        subType = 11
                                    } else {
                                        subType = 9
                                    }
                                } else if (DeviceTypeUtils.isAx2Device(modelStr)) {
                                    type = HCCDeviceType.AX_PRO
                                } else if (modelStr.startsWith("DS-PHA")) {
                                    type = HCCDeviceType.AX_HYBRID_PRO
                                } else if (DeviceTypeUtils.isFallRadar(modelStr)) {
                                    type = HCCDeviceType.RADAR
                                } else if (DeviceTypeUtils.isEcoDevice(modelStr)) {
                                    type = HCCDeviceType.AX_ECO
                                } else if (DeviceRuleUtils.getDeviceModel(modelStr).getSubType() === DeviceSubType.IPSpeaker) {
                                    type = HCCDeviceType.SPEAKER
                                    subType = 12
                                } else if (DeviceTypeUtils.isAmplifierModel(modelStr)) {
                                    type = HCCDeviceType.SPEAKER
                                    subType = 13
                                }
                            }
                            // Written whether or not classification matched, so an unrecognised
                            // model is stored as UNKNOW with sub-type 0, and setDeviceModel may
                            // receive null.
                            model.setDeviceType(type, subType)
                            model.setDeviceModel(modelStr)
                            model.setDeviceSubCategory(category)
                            // Throws NullPointerException when the map has no "status" entry. A
                            // non-Int value has already failed the cast above.
                            model.setStatus(status!!)
                            model.setSupportExt(supportExt)
                            // The verify code comes from the model, not the error. true is passed
                            // here, whereas the probe path passes false.
                            preInfo = if (modelStr != null) AddDevicePresenter2.createPreInfo(
                                modelStr,
                                supportExt,
                                model.getVerifyCode(),
                                true
                            ) else AddDevicePreInfo(true)
                        } else {
                            preInfo = AddDevicePreInfo(true)
                        }
                    } else {
                        throw err
                    }
                } else {
                    // Every throw from kind 0 is therefore an APIException.
                    throw APIException(throwable)
                }
                return preInfo
            }
            // Reads the device model from the shared model, so a step that sets it must run first.
            // Example: an AX_PRO info with physical config unsupported and Wi-Fi token config
            // supported fails every test of the condition and goes to addDeviceToSystem.
            1 -> {
                val info = value as AddDevicePreInfo
                val type = info.type
                // && binds tighter than ||. The info passes through unchanged if its type is not
                // SWITCH, AX_ECO, AX_PRO or AX_HYBRID_PRO and the model does not start with
                // DS-K1T809. It also passes if physical config is supported, or if Wi-Fi token
                // config is not. Otherwise the device is added to its system, which fills in the
                // Wi-Fi config user token on this same info.
                return if (type != HCCDeviceType.SWITCH && info.type != HCCDeviceType.AX_ECO
                    && info.type != HCCDeviceType.AX_PRO
                    && info.type != HCCDeviceType.AX_HYBRID_PRO
                    && !model.getDeviceModel().startsWith("DS-K1T809") || info.isSupportPhysicalConfig
                    || !info.isSupportWifiTokenConfig
                ) io.reactivex.Observable.just(info) else DeviceServer.getInstance().addDeviceToSystem(model, info)
            }
            else -> {
                // Any other kind treats value as probe info. It copies model, supportExt, category
                // and status onto the shared model before building the preinfo, so later steps
                // such as kind 1 can read them.
                val deviceInfo = value as EZProbeDeviceInfo
                model.setDeviceModel(deviceInfo.getModel())
                model.setSupportExt(deviceInfo.getSupportExt())
                model.setDeviceSubCategory(deviceInfo.getCategory())
                model.setStatus(deviceInfo.getStatus())
                // Passes false, unlike the verification-error path; the verify code is again taken
                // from the model.
                return AddDevicePresenter2.createPreInfo(
                    deviceInfo.getModel(),
                    deviceInfo.getSupportExt(),
                    model.getVerifyCode(),
                    false
                )
            }
        }
    }
}
