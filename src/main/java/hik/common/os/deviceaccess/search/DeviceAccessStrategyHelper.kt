/*
 * Picks the add-device flow for a discovered device and opens it through getDeviceModuleSuccess.
 * It can work from the device's model string or from its search sub-category. The caller passes
 * callbacks to both entry points, and each path through them invokes exactly one: endCallback
 * after a flow was opened here, nextCallback when nothing matched so the caller can try something
 * else, specialType when the caller must handle a type and model pair itself, and, on the model
 * path only, gotoSelectDeviceCallBack when the model is empty. Branch order decides the result
 * because many model prefixes overlap, and several branches depend on edition flags from
 * DeviceAccessConfig. formatDeviceVersion and versionLower turn firmware version strings into four
 * numbers and compare them for the router branch.
 */
package hik.common.os.deviceaccess.search

import android.app.Activity

import ezpm.service.ServiceLocator

import hik.common.os.deviceaccess.base.DeviceAccessConfig
import hik.common.os.deviceaccess.base.ap.ApBootBlock
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.service.IHcDeviceAccessBizService
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.choose.DeviceTypeChooseHelper
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.devicemodel.DeviceModel
import hik.common.os.deviceaccess.entry.device.devicemodel.DeviceSubCategory
import hik.common.os.deviceaccess.entry.device.search.SearchDeviceInfo

import java.util.regex.Pattern

/**
 * Holds no mutable state of its own; the only stored value is the lazily read LTS flag, so every
 * call depends only on its arguments, shared singletons and the edition flags.
 */
object DeviceAccessStrategyHelper {


    /**
     * Tag passed to LogUtil when a device type has no screen to navigate to.
     */
    const val TAG = "DeviceAccessStrategy"


    /**
     * Read from DeviceAccessConfig on first access and then cached for the lifetime of the object,
     * so later changes to that config are not seen here.
     */
    private val isHCPLts: Boolean by lazy {
        DeviceAccessConfig.isHCPLts()
    }

    /**
     * 处理设备入网接入的模块问题
     */
    fun handleDeviceAccessByModel(
        context: Activity, serialNoStr: String, model: String?, version: String?,
        endCallback: () -> Unit, gotoSelectDeviceCallBack: () -> Unit,
        nextCallback: () -> Unit,
        specialType: (AddDeviceType, DeviceModel) -> Unit,
    ) {
        // A null or empty model cannot be matched by any prefix below, so the user is sent to
        // manual device selection instead of getting a nextCallback.
        if (model.isNullOrEmpty()) {
            // The event is logged only during a device-add net-config purpose; the navigation to
            // manual selection happens for every purpose.
            if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                    EventLog.event(
                        190085,
                        DeviceAddEventExtraInfo(serialNoStr, model)
                            .toMapWithInfo()
                    )
                }
            gotoSelectDeviceCallBack.invoke()
            return
        }
        // Resolves a DeviceModel from the serial number and model only; the other lookup inputs
        // are passed as null or 0, and the lambda returns no fallback model.
        val deviceModel = DeviceModel.getDeviceModel(serialNoStr, null, null, model, 0) { null }
        when{
            // This branch is taken only in the HC edition. In other editions a wireless doorbell
            // falls through to the later conditions and usually ends in handleCommonBizByModel or
            // nextCallback.
            deviceModel == DeviceModel.WIRELESS_DOORBELL && DeviceAccessConfig.isHC() -> {
                // contains, not startsWith, so the DS-HD1 marker matches anywhere in the model
                // string.
                if(model.contains("DS-HD1")){
                    getDeviceModuleSuccess(context, AddDeviceType.YS_DS_HD)
                    endCallback()
                    return
                }else{
                    // In the LTS build this doorbell model is left to the caller's next strategy
                    // rather than the generic doorbell flow.
                    if (isHCPLts && model.contains("NDB322-W")) {
                        nextCallback.invoke()
                        return
                    }
                    getDeviceModuleSuccess(context, AddDeviceType.YS_DOORBELL)
                    endCallback()
                    return
                }
            }
            // Router handling applies only in the HC personal edition. The matching models go to
            // the caller's special handling; every other router gets the hint page from the biz
            // service.
            deviceModel == DeviceModel.HIK_ROUTER && DeviceAccessConfig.IS_HC_PERSONAL() ->{
                // Example: DS-3WR15X with a null version uses the default "V1.5.0 build 250217",
                // which formats to 1.5.0.250217. Against 1.5.0.250218 the fourth part is lower, so
                // versionLower is true, the negation is false, and the router goes to the hint
                // page.
                if(model.startsWith("DS-3WR18X")|| model.startsWith("DS-3WR30X") || model.startsWith("DS-3WR60X")||model.startsWith("DS-3WR12") || model.startsWith("DS-3WRM")
                    || (model.startsWith("DS-3WR15X") && !versionLower(version ?: "V1.5.0 build 250217", "V1.5.0 build 250218"))){
                    specialType(AddDeviceType.HIK_ROUTER_1800,DeviceModel.HIK_ROUTER)
                }else{
                    (ServiceLocator.getService(IHcDeviceAccessBizService::class.java) as IHcDeviceAccessBizService?)?.gotoHcHikRouterAddHintPage(context,false,serialNoStr)
                    // endCallback runs even when the service lookup yields null and no hint page
                    // opens.
                    endCallback()
                }
                return
            }
            // Only in the HC team edition. Outside it a DS-K2220 model skips this branch and
            // matches the DS-K2 prefix in handleCommonBizByModel, which opens
            // LINE_ENTRACEDOOR_OTHER.
            deviceModel == DeviceModel.ELEVATOR_CONTROL && DeviceAccessConfig.IS_HC_TEAM() ->{
                if(model.startsWith("DS-K2220")){
                    getDeviceModuleSuccess(context,AddDeviceType.ELEVATOR_CONTROL_K2220)
                    endCallback()
                    return
                }else{
                    nextCallback.invoke()
                    return
                }
            }
            // Used as a when condition for its side effect: when it returns true it has already
            // started navigation, so only endCallback remains. It is evaluated only when every
            // earlier condition was false.
            handleCommonBizByModel(context,deviceModel,model) ->{
                endCallback()
                return
            }
            else -> nextCallback.invoke()
        }
    }

    /**
     * Checks resolved models and model prefixes in a fixed order, opens the first matching flow
     * and returns true, or returns false without navigating. Earlier entries win: YS_C6N is
     * checked before any prefix, and DS-2XS is checked before the camera prefixes.
     */
    private fun handleCommonBizByModel(context: Activity,deviceModel:DeviceModel?,model: String):Boolean{
        when{
            // By model this always opens the custom C6N flow; the sub-category path instead
            // chooses between the custom and OBLATIX flows.
            deviceModel == DeviceModel.YS_C6N ->{
                getDeviceModuleSuccess(context, AddDeviceType.CUSTOM_C6N_IPC)
                return true
            }
            // Intercom prefixes. Every model matching them returns true: the four listed
            // outdoor-station models get their own types, and all the rest get INTERCOM_OTHER.
            model.startsWith("DS-KH") || model.startsWith("DS-KD") || model.startsWith("DS-KV") ->{
                if (model.startsWith("DS-KV6113-WPE1")) {
                    getDeviceModuleSuccess(
                        context,
                        AddDeviceType.EXTERNAL_KV6113
                    )
                    return true
                }else if (model.startsWith("DS-KV8113-WME1")) {
                    getDeviceModuleSuccess(
                        context,
                        AddDeviceType.EXTERNAL_KV8113
                    )
                    return true
                } else if (model.startsWith("DS-KV8213-WME1")) {
                    getDeviceModuleSuccess(
                        context,
                        AddDeviceType.EXTERNAL_KV8213
                    )
                    return true
                } else if (model.startsWith("DS-KV8413-WME1")) {
                    getDeviceModuleSuccess(
                        context,
                        AddDeviceType.EXTERNAL_KV8413
                    )
                    return true
                } else if (model.startsWith("DS-KV")) {
                    getDeviceModuleSuccess(
                        context,
                        AddDeviceType.INTERCOM_OTHER
                    )
                    return true
                }else{
                    getDeviceModuleSuccess(
                        context,
                        AddDeviceType.INTERCOM_OTHER
                    )
                    return true
                }
            }
            // Access-control prefixes. They are checked after the intercom prefixes, so a DS-KH or
            // DS-KD model never reaches here. Any unlisted DS-K1, DS-K5 or DS-K2 model opens
            // LINE_ENTRACEDOOR_OTHER.
            model.startsWith("DS-K1") || model.startsWith("DS-K5") || model.startsWith("DS-K2") ->{
                if (model.startsWith("DS-K1T321")) { //321
                    getDeviceModuleSuccess(
                        context,
                        AddDeviceType.AP_321_ENTRANCE
                    )
                    return true
                } else if (model.startsWith("DS-K1T502DB")) { //502
                    getDeviceModuleSuccess(
                        context,
                        AddDeviceType.AP_502_ENTRANCE
                    )
                    return true
                } else if (model.startsWith("DS-K1T805")) {//805
                    getDeviceModuleSuccess(
                        context,
                        AddDeviceType.AP_502_ENTRANCE
                    )
                    return true
                } else {
                    getDeviceModuleSuccess(
                        context,
                        AddDeviceType.LINE_ENTRACEDOOR_OTHER
                    )
                    return true
                }
            }
            // Solar camera prefix. It comes before the DS-2CD-style camera prefixes but has no
            // overlap with them.
            model.startsWith("DS-2XS") ->{
                getDeviceModuleSuccess( context,
                    AddDeviceType.SOLAR_IPC
                )
                return true
            }

            // Recorder prefixes, with and without the leading i, plus plain NVR and DVR, all open
            // the single DVR_SUBTYPE flow.
            model.startsWith("DS-6") || model.startsWith("DS-7") || model.startsWith("DS-8")
                || model.startsWith("DS-9") || model.startsWith("iDS-6") || model.startsWith("iDS-7")
                    || model.startsWith("iDS-8") || model.startsWith("iDS-9") || model.startsWith("NVR")
                        || model.startsWith("DVR") ->{
                getDeviceModuleSuccess(
                    context,
                    AddDeviceType.DVR_SUBTYPE
                )
                return true
            }

            // Camera prefixes; the wired or wireless flow is then chosen from the rest of the
            // model string.
            model.startsWith("DS-2DE")
                    || model.startsWith("DS-2CD")
                            || model.startsWith("DS-2DY") || model.startsWith("DS-2PT")
                                    || model.startsWith("DS-2CV") || model.startsWith("iDS-2CD") ->{
                // The check looks anywhere in the string. For example, a model like DS-2CDxxxx-W,
                // or any string containing GLT, opens WIRELESS_IPC, and one without W or GLT opens
                // LINE_IPC.
                if (model.contains("W") || model.contains("GLT")) {
                    getDeviceModuleSuccess(
                        context,
                        AddDeviceType.WIRELESS_IPC
                    )
                    return true
                } else {
                    getDeviceModuleSuccess(
                        context,
                        AddDeviceType.LINE_IPC
                    )
                    return true
                }
            }
            // Any DS-3E model opens the switch flow.
            model.startsWith("DS-3E") ->{
                getDeviceModuleSuccess(context, AddDeviceType.SWITCH)
                return true
            }
            // CS-DP2 and CS-HP7/CS-HPD7 prefixes open OBLATIX flows by prefix. The sub-category
            // path matches only specific full model strings for these.
            model.startsWith("CS-DP2") -> {
                getDeviceModuleSuccess(context, AddDeviceType.OBLATIX_YS_DP2)
                return true
            }

            model.startsWith("CS-HP7") || model.startsWith("CS-HPD7") -> {
                getDeviceModuleSuccess(context, AddDeviceType.OBLATIX_YS_HP7)
                return true
            }

            // These three resolved models are matched after all prefix checks, so a model string
            // that also fits an earlier prefix is handled by that prefix instead.
            deviceModel == DeviceModel.YS_EB3 ->{
                getDeviceModuleSuccess(context, AddDeviceType.OBLATIX_YS_EB3)
                return true
            }
            deviceModel == DeviceModel.YS_BC1C ->{
                getDeviceModuleSuccess(context, AddDeviceType.OBLATIX_YS_BC1C)
                return true
            }
            deviceModel == DeviceModel.FALL_RADAR ->{
                getDeviceModuleSuccess(context, AddDeviceType.ANTI_FALL_RADAR)
                return true
            }
            // Alarm-panel prefixes apply only in the HPP edition; elsewhere such models fall
            // through and may return false.
            model.startsWith("DS-PWA") && DeviceAccessConfig.isHPP() ->{
                getDeviceModuleSuccess(context,AddDeviceType.ALARM_AX2)
                return true
            }
            (model.startsWith("DS-PHA") || model.startsWith("CTRL-NEX")) && DeviceAccessConfig.isHPP() ->{
                getDeviceModuleSuccess(context,AddDeviceType.AX_HYBRID_PRO)
                return true
            }
            // Speakers are split by isNetworkAmplifier into the amplifier flow or the plain
            // speaker flow; both return true.
            deviceModel == DeviceModel.HIK_NETWORK_SPEAKER ->{
                if(isNetworkAmplifier(model)){
                    getDeviceModuleSuccess(context,AddDeviceType.NETWORK_AMPLIFIER)
                }else{
                    getDeviceModuleSuccess(context,AddDeviceType.HIK_NETWORK_SPEAKER)
                }
                return true
            }
            // The cloud bridge flow is gated on HPP. The smoke alarm and gateway models that
            // follow have no edition check.
            deviceModel == DeviceModel.CLOUD_NET_BRIDGE && DeviceAccessConfig.isHPP() ->{
                getDeviceModuleSuccess(context,AddDeviceType.CLOUD_NET_BRIDGE)
                return true
            }
            deviceModel == DeviceModel.WIFI_SMOKE_ALARM ->{
                getDeviceModuleSuccess(context,AddDeviceType.WIFI_SMOKE_ALARM)
                return true
            }
            deviceModel == DeviceModel.GATEWAY_SMOKE_ALARM ->{
                getDeviceModuleSuccess(context,AddDeviceType.GATEWAY_SMOKE_ALARM)
                return true
            }
            deviceModel == DeviceModel.GATEWAY_INTERNET ->{
                getDeviceModuleSuccess(context,AddDeviceType.GATEWAY_INTERNET)
                return true
            }
            else-> return false
        }
    }

    // 判断是否为kv6113
    private fun isKv6113(searchDevice: SearchDeviceInfo,useStringAbility:Boolean): Boolean {
        // The LTS build matches by model prefix alone, including the LTH-30xM models. Other builds
        // also require ability mode 1 and accept only the DS-KV6113-WPE1 prefix.
        if (isHCPLts) {
            if (searchDevice.model?.startsWith("DS-KV6113-WPE1") == true || searchDevice.model?.startsWith("LTH-303M") == true ||
                searchDevice.model?.startsWith("LTH-301M") == true || searchDevice.model?.startsWith("LTH-302M") == true
            ) {
                return true
            }
        } else {
            // A null device support or a mode other than 1 returns false, whatever the model is.
            if(searchDevice.getDeviceSupport(useStringAbility)?.getSupportApRmVericodeMode() == 1){
                if(searchDevice.model?.startsWith("DS-KV6113-WPE1") == true){
                    return true
                }
                return false
            }
            return false
        }
        return false
    }

    /**
     * 型号匹配 DS-QA.1A 的为网络功放
     */
    private fun isNetworkAmplifier(model:String?):Boolean{
        // The cheap prefix test rejects null, empty and non-DS-QA models before the regex runs.
        if(model.isNullOrEmpty() || !model.startsWith("DS-QA")){
            return false
        }
        // The dot in the pattern matches any single character and find searches anywhere. For
        // example, "DS-QA21A" matches through "DS-QA" + "2" + "1A", but "DS-QA12" does not. The
        // pattern is compiled on every call.
        return Pattern.compile("DS-QA.1A").matcher(model).find();
    }


    /**
     * 按设备子类别处理设备接入
     */
    fun handleDeviceAccessBySubCategory(
        context: Activity, useStringAbility:Boolean,serialNoStr: String, searchDevice: SearchDeviceInfo,
        endCallback: () -> Unit, nextCallback: () -> Unit,
        specialType: (AddDeviceType, DeviceModel) -> Unit,
    ) {
        // Without a sub-category no model can be resolved here, so the caller's next strategy
        // takes over at once.
        if (searchDevice.deviceSubCategory.isNullOrEmpty()) {
            nextCallback()
            return
        }


        // Resolution uses the serial number and sub-category only. A null result, or a model with
        // no branch below, reaches the final else and calls nextCallback.
        val deviceModel =
            DeviceModel.getDeviceModelBySubCategory(serialNoStr, searchDevice.deviceSubCategory)
        when (deviceModel) {
            // Inside this branch deviceModel equals AX_ECO, so the non-null assertion holds.
            DeviceModel.AX_ECO -> {
                specialType.invoke(
                    AddDeviceType.AX_ECO,
                    deviceModel!!
                )
            }
            DeviceModel.AXIOM2 -> {
                // A CTRL-NEX model reported under the AXIOM2 sub-category is handed to the caller
                // as AX_HYBRID_PRO, with the model replaced to match.
                if (searchDevice.model.startsWith("CTRL-NEX")) {
                    specialType.invoke(
                        AddDeviceType.AX_HYBRID_PRO,
                        DeviceModel.AX_HYBRID_PRO
                    )
                } else {
                    specialType.invoke(
                        AddDeviceType.ALARM_AX2,
                        DeviceModel.AXIOM2
                    )
                }
            }
            DeviceModel.AX_HYBRID_PRO -> {
                specialType.invoke(
                    AddDeviceType.AX_HYBRID_PRO,
                    DeviceModel.AX_HYBRID_PRO
                )
            }
            DeviceModel.YS_LC1 -> {
                // One exact model or the LC1C sub-category selects the OBLATIX flow. Any other LC1
                // goes to the custom flow.
                if(searchDevice.model.equals("CS-LC1-A0-1B2WPFRL") || searchDevice.deviceSubCategory.equals("LC1C")){
                    getDeviceModuleSuccess(context, AddDeviceType.OBLATIX_YS_LC1)
                }else{
                    getDeviceModuleSuccess(context, AddDeviceType.CUSTOM_YS_LC1)
                }
                endCallback()
            }
            DeviceModel.YS_C3N -> {
                getDeviceModuleSuccess(context, AddDeviceType.C3N_IPC)
                endCallback()
            }
            DeviceModel.YS_C3WN -> {
                getDeviceModuleSuccess(context, AddDeviceType.C3WN_IPC)
                endCallback()
            }
            DeviceModel.YS_C1C -> {
                getDeviceModuleSuccess(context, AddDeviceType.C1C_IPC)
                endCallback()
            }
            DeviceModel.YS_C6N -> {
                // Only the exact sub-category "OEMIPC" selects the custom C6N flow; any other C6N
                // sub-category opens the OBLATIX flow.
                if (searchDevice.deviceSubCategory == "OEMIPC")
                    getDeviceModuleSuccess(context, AddDeviceType.CUSTOM_C6N_IPC)
                else
                    getDeviceModuleSuccess(context, AddDeviceType.OBLATIX_C6N_IPC)
                endCallback()
            }
            DeviceModel.PASSWORD_FREE_ENTRANCE_DOOR -> {
                // Branch order matters. The specific DS-K1T321, DS-K1T502DB and DS-K1T805 checks
                // come before the generic DS-K1T check, which would also match them. The mode
                // value (1 or 0) decides which group a model can reach, and a null device support
                // matches no branch and ends in nextCallback.
                when{
                    searchDevice.getDeviceSupport(useStringAbility)?.getSupportApRmVericodeMode() == 1
                            && searchDevice.model?.startsWith("DS-K1T321") ==true ->{
                        getDeviceModuleSuccess(
                            context,
                            AddDeviceType.AP_321_ENTRANCE
                        )
                        endCallback()
                    }
                    searchDevice.getDeviceSupport(useStringAbility)?.getSupportApRmVericodeMode() == 1
                            && searchDevice.model?.startsWith("DS-K1T502DB") ==true ->{
                        getDeviceModuleSuccess(
                            context,
                            AddDeviceType.AP_502_ENTRANCE
                        )
                        endCallback()
                    }
                    // The mode-0 models are passed to the caller's special handling rather than
                    // opened here, and only in the listed editions.
                    searchDevice.getDeviceSupport(useStringAbility)?.getSupportApRmVericodeMode() == 0
                            && searchDevice.model?.startsWith("DS-K2300") ==true
                         && (DeviceAccessConfig.IS_HC_TEAM()) ->{
                        specialType.invoke(
                            AddDeviceType.AP_2300_ENTRANCE,
                            deviceModel!!
                        )
                    }
                    searchDevice.getDeviceSupport(useStringAbility)?.getSupportApRmVericodeMode() == 0
                            && searchDevice.model?.startsWith("DS-K1T809") ==true
                            && (DeviceAccessConfig.IS_HC_TEAM() || DeviceAccessConfig.isHPP()) ->{
                        specialType.invoke(
                            AddDeviceType.AP_809_ENTRANCE,
                            deviceModel!!
                        )
                    }
                    searchDevice.getDeviceSupport(useStringAbility)?.getSupportApRmVericodeMode() == 1
                            && searchDevice.model?.startsWith("DS-K1T805") == true ->{
                        getDeviceModuleSuccess(
                            context,
                            AddDeviceType.AP_502_ENTRANCE
                        )
                        endCallback()
                    }
                    // Any other DS-K1T model with mode 1 gets the 321 flow. The event is logged
                    // only when the purpose is device add.
                    searchDevice.getDeviceSupport(useStringAbility)?.getSupportApRmVericodeMode() == 1
                            && searchDevice.model?.startsWith("DS-K1T") == true ->{ //321
                        if (AddDeviceDataInstance.instance
                                .netConfigPurpose === NetConfigPurpose.DEVICE_ADD
                        ) {
                                EventLog.event(
                                    190104,
                                    DeviceAddEventExtraInfo(serialNoStr, searchDevice.model)
                                        .toMapWithInfo()
                                )
                            }
                        getDeviceModuleSuccess(
                            context,
                            AddDeviceType.AP_321_ENTRANCE
                        )
                        endCallback()
                    }
                    else -> nextCallback()
                }
            }
            // Only a mode-0 DS-K2220 in the HC team edition opens here. Any other elevator
            // controller goes to nextCallback.
            DeviceModel.ELEVATOR_CONTROL ->{
                when{
                    searchDevice.getDeviceSupport(useStringAbility)?.getSupportApRmVericodeMode() == 0 &&
                       searchDevice.model?.startsWith("DS-K2220") == true &&
                            DeviceAccessConfig.IS_HC_TEAM() -> {
                        getDeviceModuleSuccess(context,AddDeviceType.ELEVATOR_CONTROL_K2220)
                        endCallback()
                    }
                    else -> nextCallback()
                }
            }
            DeviceModel.EXTERNAL_UNIT, DeviceModel.INDOOR_STATION -> {
                // Exact string equality: only these full model strings select the OBLATIX HP7 and
                // DP2 flows, and any suffix variation falls through to the intercom checks.
                if (searchDevice.model == "CS-HP7-R105-1W2TFC") {
                    getDeviceModuleSuccess(
                        context,
                        AddDeviceType.OBLATIX_YS_HP7
                    )
                    endCallback()
                }else if(searchDevice.model == "CS-DP2-R100-6E3WPFBS" || searchDevice.model == "CS-DP2-A0-6E2WPFBS") {
                    getDeviceModuleSuccess(
                        context,
                        AddDeviceType.OBLATIX_YS_DP2
                    )
                    endCallback()
                }else{
                    // isKv6113 runs before the mode-1 prefix list, so in the LTS build the
                    // LTH-30xM models and DS-KV6113-WPE1 open the KV6113 flow even without ability
                    // mode 1.
                    if (isKv6113(searchDevice,useStringAbility)) {
                        getDeviceModuleSuccess(
                            context,
                            AddDeviceType.EXTERNAL_KV6113
                        )
                        endCallback()
                    }else{
                        when{
                            // These checks require ability mode 1. A DS-KV model with any other
                            // mode, or a non-DS-KV model, ends in nextCallback.
                            searchDevice.getDeviceSupport(useStringAbility)?.getSupportApRmVericodeMode() == 1
                                    && searchDevice.model?.startsWith("DS-KV8113-WME1") == true -> {
                                getDeviceModuleSuccess(
                                    context,
                                    AddDeviceType.EXTERNAL_KV8113
                                )
                                endCallback()
                            }
                            searchDevice.getDeviceSupport(useStringAbility)?.getSupportApRmVericodeMode() == 1
                                    && searchDevice.model?.startsWith("DS-KV8213-WME1") == true -> {
                                getDeviceModuleSuccess(
                                    context,
                                    AddDeviceType.EXTERNAL_KV8213
                                )
                                endCallback()
                            }
                            searchDevice.getDeviceSupport(useStringAbility)?.getSupportApRmVericodeMode() == 1
                                    && searchDevice.model?.startsWith("DS-KV8413-WME1") == true -> {
                                getDeviceModuleSuccess(
                                    context,
                                    AddDeviceType.EXTERNAL_KV8413
                                )
                                endCallback()
                            }
                            // Any remaining mode-1 DS-KV model opens the EXTERNAL_KV8413 flow
                            // after the event is logged for device-add purposes.
                            searchDevice.getDeviceSupport(useStringAbility)?.getSupportApRmVericodeMode() == 1
                                    && searchDevice.model?.startsWith("DS-KV") ==true -> { //其他的
                                if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                                    EventLog.event(
                                        190103,
                                        DeviceAddEventExtraInfo(
                                            serialNoStr,
                                            searchDevice.model
                                        ).toMapWithInfo()
                                    )
                                }
                                getDeviceModuleSuccess(
                                    context,
                                    AddDeviceType.EXTERNAL_KV8413
                                )
                                endCallback()
                            }
                            else ->{
                                nextCallback()
                            }
                        }
                    }
                }
            }
            DeviceModel.FALL_RADAR -> {
                // The manual operate-code flag is cleared before navigation starts. The
                // model-based FALL_RADAR path opens the same flow without touching this flag.
                ApBootBlock.setNeedManualSetOperateCode(false)
                getDeviceModuleSuccess(
                    context,
                    AddDeviceType.ANTI_FALL_RADAR
                )
                endCallback()
            }
            DeviceModel.WIRELESS_DOORBELL -> {
                // The LTS build tests the sub-category for a DS-HD2 substring and opens the
                // YS_DS_HD2_2 flow. Other builds need an exact match with BDoorBell_HD2 and open
                // YS_DS_HD2. Anything else goes to nextCallback.
                if (isHCPLts) {
                    if (searchDevice.deviceSubCategory?.contains("DS-HD2") == true) {
                        getDeviceModuleSuccess(
                            context,
                            AddDeviceType.YS_DS_HD2_2
                        )
                        endCallback()
                    } else {
                        nextCallback.invoke()
                    }
                } else {
                    if (searchDevice.deviceSubCategory == DeviceSubCategory.BDoorBell_HD2) {
                        getDeviceModuleSuccess(
                            context,
                            AddDeviceType.YS_DS_HD2
                        )
                        endCallback()
                    } else {
                        nextCallback.invoke()
                    }
                }
            }
            DeviceModel.HIK_NETWORK_SPEAKER ->{
                getDeviceModuleSuccess(context,AddDeviceType.HIK_NETWORK_SPEAKER)
                endCallback()
            }
            DeviceModel.YS_BC1C -> {
                getDeviceModuleSuccess(
                    context,
                    AddDeviceType.OBLATIX_YS_BC1C
                )
                endCallback()
            }
            DeviceModel.YS_H8C -> {
                getDeviceModuleSuccess(
                    context,
                    AddDeviceType.OBLATIX_YS_H8C
                )
                endCallback()
            }
            DeviceModel.YS_H3C -> {
                getDeviceModuleSuccess(
                    context,
                    AddDeviceType.OBLATIX_YS_H3C
                )
                endCallback()
            }
            DeviceModel.YS_TY1 -> {
                getDeviceModuleSuccess(
                    context,
                    AddDeviceType.OBLATIX_YS_TY1
                )
                endCallback()
            }
            DeviceModel.YS_EB3 -> {
                getDeviceModuleSuccess(context, AddDeviceType.OBLATIX_YS_EB3)
                endCallback()
            }
            DeviceModel.NVR ->{
                // The WIFINVS and PLC-NVS sub-categories open their NVS flows. Every other NVR
                // sub-category opens LINE_IPC.
                if (searchDevice.deviceSubCategory == "WIFINVS") {

                    getDeviceModuleSuccess(
                        context,
                        AddDeviceType.NVS
                    )
                    endCallback()
                }else if(searchDevice.deviceSubCategory == "PLC-NVS"){
                    getDeviceModuleSuccess(
                        context,
                        AddDeviceType.PLC_NVS
                    )
                    endCallback()
                } else {
                    getDeviceModuleSuccess(
                        context,
                        AddDeviceType.LINE_IPC
                    )
                    endCallback()
                }
            }
            else -> nextCallback()
        }


    }

    /**
     * Used as the final step of every non-callback match above.
     */
    fun getDeviceModuleSuccess(context: Activity, deviceModel: AddDeviceType) {
        // When the chooser finds no screen for the type, the failure is only logged. Callers still
        // invoke endCallback, so no further strategy runs.
        if (!DeviceTypeChooseHelper.handleDeviceType(deviceModel, context)) {
            LogUtil.e(TAG, "cant find what activity to navigate !!!")
        }
    }

    /**
     * 格式化设备版本兼容函数
     */
    fun formatDeviceVersion(version: String): String {
        // Lowercases, drops every "v", and turns "_" into "build" so both separators split alike.
        // Example: "V1.5.0 build 250217" becomes "1.5.0 build 250217", which is then split to
        // "1.5.0.250217".
        return version.lowercase()
            .replace("v", "")
            .replace("_", "build")
            .let {
                // The return inside let exits formatDeviceVersion directly with the try result.
                return try {
                    // Without a "build" separator the split has one part, list[1] throws, and the
                    // catch returns the lowercased, v-stripped string unchanged, such as "1.5.0"
                    // from "V1.5.0".
                    it.split("build").let { list ->
                        "${list[0].trim()}.${list[1].trim()}"
                    }
                } catch (exception: Exception) {
                    System.out.print(exception)
                    it
                }
            }
    }

    //判断当前版本是否低于给定要求的某一个版本
    fun versionLower(currentVersion: String, upgradeVersion: String): Boolean {
        // Both inputs go through the same formatting, so "1.5.0_250218" and "V1.5.0 build 250218"
        // both compare as 1.5.0.250218.
        val currentVersion = formatDeviceVersion(currentVersion)
        val upgradeVersion = formatDeviceVersion(upgradeVersion)
        try {

            // Builds nested pairs ((a to b) to c) to d from the first four dot parts. Missing
            // parts become 0, and parts beyond the fourth are ignored. A non-numeric third or
            // fourth part becomes 0. A non-numeric first or second part throws into the outer
            // catch, so the method returns false.
            val current = currentVersion.split(".").let {
                (it.getOrNull(0)?.toInt() ?: 0) to
                        (it.getOrNull(1)?.toInt() ?: 0) to
                        (it.getOrNull(2)
                            ?.let { s -> return@let try { s.toInt() } catch (exception: Exception) { 0 } }
                            ?: 0)to
                        (it.getOrNull(3)
                            ?.let { s -> return@let try { s.toInt() } catch (exception: Exception) { 0 } }
                            ?: 0)
            }

            val upgrade = upgradeVersion.split(".").let {
                (it.getOrNull(0)?.toInt() ?: 0) to
                        (it.getOrNull(1)?.toInt() ?: 0) to
                        (it.getOrNull(2)?.let { s -> return@let try { s.toInt() } catch (exception: Exception) { 0 } }
                            ?: 0)to
                        (it.getOrNull(3)
                            ?.let { s -> return@let try { s.toInt() } catch (exception: Exception) { 0 } }
                            ?: 0)
            }

            when{
                // first.first.first is part a, first.first.second is part b, first.second is part
                // c, and second is part d. Parts are compared in that order, and the first part
                // that differs decides.
                current.first.first.first > upgrade.first.first.first -> return false
                current.first.first.first < upgrade.first.first.first -> return true
                current.first.first.second > upgrade.first.first.second -> return false
                current.first.first.second < upgrade.first.first.second -> return true
                current.first.second > upgrade.first.second -> return false
                current.first.second < upgrade.first.second -> return true
                // Only the fourth part is compared for "lower"; when all four parts are equal, the
                // else returns false, so equal versions are never lower.
                current.second < upgrade.second -> return true
                else -> return false
            }
        } catch (exception: Exception) {
            // The exception is printed and the method falls through to false, treating the version
            // as not lower.
            System.out.print(exception)
        }
        return false
    }


}
