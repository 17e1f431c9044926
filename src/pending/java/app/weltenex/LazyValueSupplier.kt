package app.weltenex

import android.telephony.TelephonyManager
import android.text.TextUtils
import app.telephony.LazyServices
import hik.common.os.alarm.hc.usecase.dto.personal.BatchTipsDataDto
import hik.common.os.alarm.hc.usecase.dto.personal.CheckUpgradeDataDto
import hik.common.os.alarm.hc.usecase.dto.personal.HcAddSubDeviceReqDto
import hik.common.os.alarm.hc.usecase.dto.personal.HcDeleteSubDeviceReqDto
import hik.common.os.alarm.hc.usecase.dto.personal.HcModifySubDeviceReqDto
import hik.common.os.alarm.hc.usecase.dto.personal.HcScanSubDeviceReqDto
import hik.common.os.alarm.hc.usecase.dto.personal.HcSubDeviceListRespDto
import hik.common.os.alarm.hc.usecase.dto.personal.LowPowerMultiPropShadowRespDto
import hik.common.os.alarm.hc.usecase.dto.personal.MultiPropShadowReqDto
import hik.common.os.alarm.hc.usecase.dto.personal.UpgradeTriggerResDto
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeInfo
import hik.common.os.axalarmmodule.http.api.kmp.hpp.HppApiService
import hik.common.os.axalarmmodule.setting.network.NetworkConfigActivity
import hik.common.os.axalarmmodule.webconfig.handler.WebConfigInterceptHandler
import hik.common.os.commonwidget.util.HuaweiCompatDetector
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackPanelPortFragment
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackRecordListFragment

/**
 * Lazy initializer that produces the value chosen by [selector].
 */
class LazyValueSupplier(
    val selector: Int,
) : () -> Any? {

    /**
     * Each selector maps to one fixed value, and callers must cast the Any? result for the
     * selector they passed. Any selector not listed, including negatives, falls through to the SIM
     * operator lookup, which yields an Int.
     */
    override fun invoke(): Any? =
        when (selector) {
            0 -> OSVPPlaybackPanelPortFragment.createLazyValue()
            1 -> OSVPPlaybackRecordListFragment.createLazyValue()
            2 -> BatchTipsDataDto.listSerializer()
            3 -> CheckUpgradeDataDto.listSerializer()
            4 -> HcAddSubDeviceReqDto.paramSerializer()
            5 -> HcAddSubDeviceReqDto.createChildSerializers()
            6 -> HcDeleteSubDeviceReqDto.createChildSerializers()
            7 -> HcModifySubDeviceReqDto.createChildSerializers()
            8 -> HcScanSubDeviceReqDto.subParamListSerializer()
            9 -> HcScanSubDeviceReqDto.SubParamDto.intListSerializer()
            10 -> HcSubDeviceListRespDto.superDeviceItemListSerializer()
            11 -> HcSubDeviceListRespDto.SubDeviceItemDto.stringMapSerializer()
            12 -> HcSubDeviceListRespDto.SuperDeviceItemDto.subDeviceItemListSerializer()
            13 -> LowPowerMultiPropShadowRespDto.createDataListSerializer()
            14 -> MultiPropShadowReqDto.queryListSerializer()
            15 -> MultiPropShadowReqDto.multiDevicePropReqListSerializer()
            16 -> UpgradeTriggerResDto.createChildSerializers()
            17 -> SubDeviceUpgradeInfo.signalTypeSerializer()
            18 -> SubDeviceUpgradeInfo.tipTypeSerializer()
            19 -> SubDeviceUpgradeInfo.disableReasonsSerializer()
            20 -> SubDeviceUpgradeInfo.moduleTypeSerializer()
            21 -> SubDeviceUpgradeInfo.upgradeStatusSerializer()
            22 -> HppApiService.provideKmpDependencies()
            23 -> NetworkConfigActivity.provideKmpDependencies()
            24 -> WebConfigInterceptHandler.provideKmpDependencies()
            25 -> HuaweiCompatDetector.isHuaweiCompatDevice()
            26 -> throw UninitializedPropertyAccessException("lateinit property context has not been initialized")
            27 -> throw UninitializedPropertyAccessException("lateinit property context has not been initialized")
            28 -> throw UninitializedPropertyAccessException("lateinit property context has not been initialized")
            else -> run {
                System.nanoTime()
                // Stays 0 when the SIM is not ready or the tertiaryLazy value is null, so callers
                // get 0 rather than null.
                var operatorCode = 0
                // 5 = TelephonyManager.SIM_STATE_READY
                if (
                    LazyServices.tertiaryLazy.value?.let { it.simState == 5 } == true
                ) {
                    // getSimOperator gives MCC plus MNC as digits, e.g. "310260" becomes 310260. A
                    // missing operator is read as "" and ends as 0.
                    val fullOper = LazyServices.tertiaryLazy.value?.getSimOperator() ?: ""
                    // The isEmpty check is needed because TextUtils.isDigitsOnly("") returns true,
                    // and "".toInt() would throw NumberFormatException.
                    operatorCode = if ((fullOper.isEmpty() || !TextUtils.isDigitsOnly(fullOper))) {
                        0
                    } else {
                        // Only digit-only strings reach here. A five- or six-digit MCC plus MNC
                        // fits in Int, and leading zeros in the MNC are lost.
                        fullOper.toInt()
                    }
                }
                operatorCode
            }
        }
}
