/*
 * Builds the status page of a remote control that is a sub-device of an alarm device, from three
 * shadow properties fetched in one request (basic info, status and linkage params).
 * `getExtDeviceStatus` stores each returned payload in its own field and merges them through
 * `convertRemoteControlToStatusInfo` into `mStatusInfo`. `generateStatusList` then turns that into
 * display rows for the view. `getExtInfoCache` and `handleRefreshData` fill or patch the same
 * `mStatusInfo` from the cache or from pushed config, then render the same way. The merged result
 * is cached under the key "deviceId-serial" when each request finishes.
 */
package hik.common.os.axalarmmodule.status.extdev.presenter

import android.content.Context
import android.text.TextUtils
import hik.common.os.alarm.entiies.model.PlatformUserInfo
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.AlarmModuleManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.utils.getFormatString
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.constant.SingleKeyFunctionEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.RemoteCtrlStatusResp
import hik.common.os.axalarmmodule.http.resp.RemoteLinkageParamsResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.model.KeyFunction
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusContract
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusPresenter
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo
import hik.common.os.axalarmmodule.status.model.applyToExtDevStatusInfo

/**
 * 遥控器状态信息
 */
class RemoteControlStatusPresenter(
    view: ExtDeviceStatusContract.View,
    private val kmpDeviceId: String,
) : ExtDeviceStatusPresenter(view) {


    /**
     * Filled only from payloads whose propId is "UserInfoCfgList"; it is cleared whenever a list
     * payload arrives.
     */
    private val userInfoList = ArrayList<UserInfo>()

    /**
     * Resolved from the provider on first access and reused for the life of the presenter.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * Looked up once for `kmpDeviceId` on first use; it is passed to `getDisplayName` when the
     * associated users are listed.
     */
    private val hcUserInfo: PlatformUserInfo? by lazy {
        kmpDependencies.getPlatformUserInfo.invoke(kmpDeviceId)
    }

    /**
     * The three responses below keep the last value received. A later request that lacks one of
     * them still merges with the value from an earlier request.
     */
    private var extDevBasicResp: BaseExtDevBasicResp? = null
    private var remoteStatusResp: RemoteCtrlStatusResp? = null
    private var remoteLinkageParam: RemoteLinkageParamsResp? = null

    /**
     * This reference is the one used for context, header updates, dialogs and the status list;
     * `forwardDeviceInfo` goes through the base `mView` instead.
     */
    var view: ExtDeviceStatusContract.View = view

    /**
     * Starts from the status response, then copies user IDs, key functions and combination keys
     * into it, and applies the basic info last. `remoteLinkageParamsResp` may be null, in which
     * case no key functions are set.
     */
    private fun convertRemoteControlToStatusInfo(
        extDevBasicResp: BaseExtDevBasicResp,
        remoteCtrlStatusResp: RemoteCtrlStatusResp,
        remoteLinkageParamsResp: RemoteLinkageParamsResp?,
    ): ExtDevStatusInfo {
        // The basic fields come from the status response, so every other step adds to or
        // overwrites this object.
        val statusInfo = convertBaseExtDevStatusToStatusInfo(remoteCtrlStatusResp)


        // Replaces the list contents rather than appending, so the result holds exactly the IDs
        // from the basic response. A null list from the response leaves the existing value
        // untouched.
        extDevBasicResp.userIDList?.apply {
            if (statusInfo.userIDList == null) {
                statusInfo.userIDList = arrayListOf()
            }
            statusInfo.userIDList?.clear()
            statusInfo.userIDList?.addAll(this)
        }
        // Only key IDs 1 and 2 are mapped, to the first and second function keys; any other ID is
        // ignored. If an ID repeats, the later entry wins.
        remoteLinkageParamsResp?.singleKeys?.forEach {
            if (it.keyID == 1) {
                statusInfo.firstKeyFun = KeyFunction(it.keyID, it.singleFunction)
            } else if (it.keyID == 2) {
                statusInfo.secKeyFun = KeyFunction(it.keyID, it.singleFunction)
            }
        }

        // For both arm and disarm keys, only the entry with key ID 1 is used.
        remoteLinkageParamsResp?.armKeys?.forEach {
            if (it.keyID == 1) {
                statusInfo.armKeyFun = KeyFunction(it.keyID, it.singleFunction)
            }
        }
        remoteLinkageParamsResp?.disarmKeys?.forEach {
            if (it.keyID == 1) {
                statusInfo.disarmKeyFun = KeyFunction(it.keyID, it.singleFunction)
            }
        }

        remoteLinkageParam?.combKeys?.apply {
            if (statusInfo.combKeysList == null) {
                statusInfo.combKeysList = arrayListOf()
            }
            statusInfo.combKeysList?.clear()
            statusInfo.combKeysList?.addAll(this)
        }

        // Called after the key fields are set, so anything it writes takes precedence over the
        // values above.
        convertExtDevBasicInfoToStatusInfo(extDevBasicResp, statusInfo)

        return statusInfo
    }

    /**
     * Returns an empty list and leaves the view untouched when there is no context. Otherwise it
     * always refreshes the header first, then adds rows in a fixed display order.
     */
    private fun generateStatusList(): List<ExternalDeviceItemInfo> {
        val statusList = mutableListOf<ExternalDeviceItemInfo>()
        val context = view.currentContext ?: return statusList

        // Runs even when `mStatusInfo` is null, in which case the header receives nulls and the
        // list comes back empty.
        view.updateDeviceNoAndFaultNum(mStatusInfo?.deviceNo, mStatusInfo?.faultNum)
        view.updateTitleName(mStatusInfo?.name)
        mStatusInfo?.apply {
            // A battery status of "miss" shows a battery-loss row instead of the value row.
            if (batteryStatus == "miss") {
                ItemStatusHelper.addBatteryLoss(context, statusList)
            } else {
                ItemStatusHelper.addBattery(
                    batteryValue,
                    batteryStatus,
                    null,
                    context,
                    statusList,
                )
            }
            ItemStatusHelper.addViaRepeater(isViaRepeater, repeaterName, context, statusList)

            userIDList?.apply {
                // Precedence is template-configured device (masked), then no linked users ("not
                // related"), then a comma-joined list of names. For example, IDs [1, 5], where
                // only user 1 is in `UserManager`, give just user 1's display name; unknown IDs
                // are skipped silently.
                val userDes = when {
                    AlarmDeviceRuntimeRegistry.dataManager(mDeviceId).isTemplateConfigDevice() -> {
                        "*****"
                    }

                    isEmpty() -> {
                        getString(R.string.ax_alarm_not_related)
                    }

                    else -> {
                        val stringBuilder = StringBuilder()
                        forEach { userId ->
                            UserManager.getAllUserList().firstOrNull {
                                it.userId == userId
                            }?.apply {
                                // Adds the separator only before the second and later names, so
                                // there is never a leading ", ".
                                if (stringBuilder.isNotEmpty()) {
                                    stringBuilder.append(", ")
                                }
                                stringBuilder.append(
                                    this.getDisplayName(
                                        hcUserInfo, mDeviceId
                                    )
                                )
                            }
                        }
                        stringBuilder.toString()
                    }
                }
                statusList.add(
                    ExternalDeviceItemInfo(
                        iconResId = R.drawable.ax2_icon_title_list_associated_users,
                        nameResId = R.string.ax_alarm_linkage_user,
                        statusDesc = userDes,
                    )
                )
            }

            // 功能键 I
            firstKeyFun?.apply {
                // A function code that `SingleKeyFunctionEnum` does not recognise shows an empty
                // description rather than dropping the row.
                val functionName =
                    SingleKeyFunctionEnum.getKeyFunction(function)?.let { context.getString(it.resId) }
                        ?: ""
                statusList.add(
                    ExternalDeviceItemInfo(
                        R.drawable.ax2_icon_title_list_key_one, -1, statusDesc = functionName

                    ).also {
                        // `nameResId` is -1, so the label is set here as formatted text with the
                        // Roman numeral "I".
                        it.name = context.getFormatString(R.string.ax_alarm_function_key_format, "I"
                        )
                    }
                )
            }
            // 功能键 II
            secKeyFun?.apply {
                val functionName =
                    SingleKeyFunctionEnum.getKeyFunction(function)?.let { context.getString(it.resId) }
                        ?: ""
                statusList.add(
                    ExternalDeviceItemInfo(
                        R.drawable.ax2_icon_title_list_key_two, -1, statusDesc = functionName

                    ).also {
                        // Same as key I, but with the icon and numeral for the second key.
                        it.name = context.getFormatString(R.string.ax_alarm_function_key_format, "II"
                        )
                    }
                )
            }
            // 一键布防
            armKeyFun?.apply {
                val functionName = SingleKeyFunctionEnum.getKeyFunction(function)
                    ?.let { context.getString(it.resId) }
                    ?: ""
                val item = ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_key_arm_icon, -1, statusDesc = functionName
                )
                // The arm and disarm rows use fixed labels, unlike the function-key rows, which
                // format the key numeral into their label.
                item.name = context.getString(R.string.ax_alarm_arm_key)
                statusList.add(item)
            }
            // 一键撤防
            disarmKeyFun?.apply {
                val functionName =
                    SingleKeyFunctionEnum.getKeyFunction(function)?.let { context.getString(it.resId) }
                        ?: ""
                val item = ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_key_disarm_icon, -1, statusDesc = functionName
                )
                item.name = context.getString(R.string.ax_alarm_disarm_key)
                statusList.add(item)
            }
            // 组合键
            setCombKey(combKeysList, context, statusList)
            ItemStatusHelper.addDeactivationAndOneTimeDeactivationMode(
                deactivationMode, oneTimeDeactivationMode, context, statusList
            )

            // 将当前最后一个item标记为底部
            statusList.lastOrNull()?.apply {
                bottom = true
            }

            ItemStatusHelper.addDeviceVersion(version, addedStatus, context, statusList)

            ItemStatusHelper.addSubDeviceSerial(serialNumber, context, statusList)


        }
        return statusList
    }


    /**
     * Maps combination codes 1–4 to a label built from localized pieces; any other code or null
     * gives an empty label. For example, code 3 formats the function-key string with "I + II".
     */
    private fun getCombKeyDesc(context: Context, combKey: Int?): String {
        return when (combKey) {
            1 -> context.getString(R.string.ax_alarm_action_arm) + " + " + context.getFormatStringSafely(R.string.ax_alarm_function_key_format, "I"
            ) + " "

            2 -> context.getString(R.string.ax_alarm_disarm) + " + " + context.getFormatStringSafely(R.string.ax_alarm_function_key_format, "II"
            )

            3 -> context.getFormatStringSafely(R.string.ax_alarm_function_key_format, "I + II"
            )

            4 -> context.getFormatStringSafely(R.string.ax_alarm_function_key_format,
                context.getString(R.string.ax_alarm_action_arm) + " + " + context.getString(R.string.ax_alarm_defend_disarming)
            )

            else -> ""
        }

    }

    private fun setCombKey(
        combKeyList: MutableList<RemoteLinkageParamsResp.CombKeysBean>?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>,
    ) {
        // Adds one row per combination key in list order. A null list adds nothing.
        combKeyList?.forEach { combKey ->

            val functionName = if (TextUtils.isEmpty(combKey.combFunction)) {
                context.getString(R.string.ax_alarm_disable)
            } else {
                SingleKeyFunctionEnum.getKeyFunction(combKey.combFunction)
                    ?.let { context.getString(it.resId) }
                    ?: ""
            }
            val item = ExternalDeviceItemInfo(
                R.drawable.ax_alarm_key_combination_icon, -1, statusDesc = functionName
            )
            item.name = getCombKeyDesc(context, combKey.combKey)
            statusList.add(item)
        }
    }

    /**
     * Does nothing when the serial is null or empty, and then shows no dialog. `showLoading` only
     * controls the waiting dialog; the dialog is always dismissed in `finally_`.
     */
    override fun getExtDeviceStatus(extDevice: ExtDeviceInfo?, showLoading: Boolean) {
        val serialNumber = extDevice?.serialNumber
        if (serialNumber.isNullOrEmpty()) return
        if (showLoading) {
            view.showWaitingDialog()
        }

        // The sub-device key is "deviceId-serial", for example "ABC" and "123" give "ABC-123". The
        // same form is used for the cache in `finally_` and `getExtInfoCache`.
        val subDeviceSerial = "$mDeviceId-$serialNumber"
        // One request asks for three "RemoteMgr" properties of the sub-device: basic info, status,
        // and linkage params for arm/disarm and combination keys.
        val observable = OtapHelper.getMultiPropFromShadow(
            mDeviceId,
            mutableListOf(subDeviceSerial),
            MultiPropShadowReq().apply {
                // 基本信息
                multiDevicePropReqList?.add(
                    MultiPropShadowReq.MultiDevicePropReqListDTO(
                        deviceSerial = subDeviceSerial,
                        domainId = "RemoteMgr",
                        propId = "SingleRemoteBasicInfo"
                    )
                )

                // 状态信息
                multiDevicePropReqList?.add(
                    MultiPropShadowReq.MultiDevicePropReqListDTO(
                        deviceSerial = subDeviceSerial,
                        domainId = "RemoteMgr",
                        propId = "SingleRemoteStatus"
                    )
                )
                // 一键布撤防, 组合键
                multiDevicePropReqList?.add(
                    MultiPropShadowReq.MultiDevicePropReqListDTO(
                        deviceSerial = subDeviceSerial,
                        domainId = "RemoteMgr",
                        propId = "RemoteLinkageParam"
                    )
                )

            }
        )
        subscribeAsync(observable, object :
            AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(view, false, deviceSerial = mDeviceId) {
            // Ends the pull-to-refresh state in addition to the base error handling.
            override fun onError(e: Throwable) {
                super.onError(e)
                view.stopScrollRefresh(true)
            }

            // Each payload is sorted into a field by its runtime type. Payloads of other types are
            // ignored unless they are lists.
            override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                val resultMap = hashMapOf<String, MultiPropShadowResp.PropShadowItem>()
                t.forEach { item ->
                    resultMap[subDeviceSerial] = item

                    val data = item.data
                    if (data is List<*>) {
                        userInfoList.clear()
                        data.forEach { userConfigDto ->
                            if (item.propId == "UserInfoCfgList") {
                                if (userConfigDto is UserConfigDTO) {
                                    userInfoList.add(UserInfo().copy(userConfigDto))
                                }
                            }
                        }
                    } else if (data is BaseExtDevBasicResp) {
                        // The three responses are stored in fields rather than locals, so they
                        // carry over between calls.
                        extDevBasicResp = data
                    } else if (data is RemoteCtrlStatusResp) {
                        remoteStatusResp = data
                    } else if (data is RemoteLinkageParamsResp) {
                        remoteLinkageParam = data
                    }
                }
                // Basic info and status are both required to build `mStatusInfo`; linkage params
                // are optional. If either required one is missing, the list is not re-rendered,
                // but `forwardDeviceInfo` still runs.
                if (extDevBasicResp != null && remoteStatusResp != null) {
                    mStatusInfo = convertRemoteControlToStatusInfo(
                        extDevBasicResp!!,
                        remoteStatusResp!!,
                        remoteLinkageParam
                    )
                    view.onGetStatus(generateStatusList())
                }
                mView.forwardDeviceInfo(resultMap)

            }

            // Runs after success or failure. It caches whatever `mStatusInfo` currently holds,
            // which after an error can be the value from an earlier load.
            override fun finally_() {
                view.dismissWaitingDialog()
                mStatusInfo?.also {
                    AlarmModuleManager.instance.setExtDevStatusInfo(subDeviceSerial, it)
                }
            }
        })
    }

    /**
     * Uses the cached status under "deviceId-serial" if present, otherwise converts the device
     * info passed in. A null serial yields the key "deviceId-".
     */
    override fun getExtInfoCache(extDeviceInfo: ExtDeviceInfo?) {
        mStatusInfo = AlarmModuleManager.instance.getExtDevStatusInfo(
            mDeviceId + "-" + extDeviceInfo?.serialNumber.orEmpty()
        ) ?: extDeviceInfo?.applyToExtDevStatusInfo()
        view.onGetStatus(generateStatusList())
    }

    /**
     * 基础更新,更新下状态
     */
    override fun handleRefreshData(extDevConfigInfo: RefreshExtDevConfigInfo) {
        // The base update runs first, then the remote-control fields are patched on top. When
        // `mStatusInfo` is null, every patch below is skipped, but the list is still regenerated.
        super.handleRefreshData(extDevConfigInfo)

        // Each field is replaced only when the pushed config carries it. Lists are cleared and
        // refilled, while absent fields keep their current values.
        extDevConfigInfo.userIDList?.apply {
            if (mStatusInfo?.userIDList == null) {
                mStatusInfo?.userIDList = arrayListOf()
            }
            mStatusInfo?.userIDList?.clear()
            mStatusInfo?.userIDList?.addAll(this)
        }

        extDevConfigInfo.firstKeyFunction?.apply {
            mStatusInfo?.firstKeyFun = KeyFunction(keyId, function)
        }
        extDevConfigInfo.secKeyFunction?.apply {
            mStatusInfo?.secKeyFun = KeyFunction(keyId, function)
        }
        extDevConfigInfo.disarmKeyFunction?.apply {
            mStatusInfo?.disarmKeyFun = KeyFunction(keyId, function)
        }
        extDevConfigInfo.armKeyFunction?.apply {
            mStatusInfo?.armKeyFun = KeyFunction(keyId, function)
        }

        extDevConfigInfo.combKeysList?.apply {
            if (mStatusInfo?.combKeysList == null) {
                mStatusInfo?.combKeysList = arrayListOf()
            }
            mStatusInfo?.combKeysList?.clear()
            mStatusInfo?.combKeysList?.addAll(this)
        }
        // Renders after every refresh, even if nothing was patched.
        view.onGetStatus(generateStatusList())
    }
}
