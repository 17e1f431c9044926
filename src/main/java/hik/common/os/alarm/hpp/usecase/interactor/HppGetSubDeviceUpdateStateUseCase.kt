/*
 * Builds each sub-device's firmware upgrade state on the HPP platform, keyed by serial. execute
 * resolves a device context and runs the batch version and batch tip queries concurrently. It
 * indexes each response by serial and passes each serial's pair of results to buildState.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import com.base.fundation.vvue.BaseUseCase

import hik.common.os.alarm.hpp.usecase.HppPlatformServiceImpl
import hik.common.os.alarm.transparent.usecase.dto.BatchTipDto
import hik.common.os.alarm.transparent.usecase.dto.DeviceVersionDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.upgrade.GetSubDeviceUpdateStateUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * HPP 平台批量查询外设固件升级状态。
 *
 * 版本与升级提示两个批量查询并发执行，结果按序列号聚合。
 */
class HppGetSubDeviceUpdateStateUseCase(
    dispatcher: CoroutineDispatcher,
    private val platformServiceImpl: HppPlatformServiceImpl,
    private val contextProvider: CloudDeviceContextProvider,
) : BaseUseCase<GetSubDeviceUpdateStateUseCase.Param, Map<String, GetSubDeviceUpdateStateUseCase.SubDeviceUpgradeState>>(dispatcher), GetSubDeviceUpdateStateUseCase {

    override suspend fun execute(params: GetSubDeviceUpdateStateUseCase.Param):
        Map<String, GetSubDeviceUpdateStateUseCase.SubDeviceUpgradeState> {
        val deviceSerials = params.deviceSerials
        // An empty serial list returns at once, so no context is resolved and no platform call is
        // made.
        if (deviceSerials.isEmpty()) return emptyMap()

        val context = contextProvider(params.deviceId)
        // coroutineScope waits for both async calls. If either one throws, the other is cancelled
        // and the error reaches the caller.
        return coroutineScope {
            val localVersionsDef = async {
                platformServiceImpl.batchDeviceVersion(context, deviceSerials)
            }
            val tipsDef = async {
                // 提示文案语言固定为 "en"
                platformServiceImpl.batchTips(context, deviceSerials, "en")
            }
            // associateBy keeps the last entry when a response lists the same serial twice.
            val byDeviceVersion = localVersionsDef.await().associateBy { it.deviceSerial }
            val byDeviceTips = tipsDef.await().associateBy { it.deviceSerial }
            // Every requested serial gets an entry, even one missing from both responses.
            // Duplicate input serials collapse into one key through toMap.
            deviceSerials.mapNotNull { serial ->
                serial to buildState(byDeviceVersion[serial], byDeviceTips[serial])
            }.toMap()
        }
    }

    /**
     * 由单个外设的版本信息与升级提示组装升级状态；两者都缺失时返回默认状态。
     */
    private fun buildState(
        version: DeviceVersionDto?,
        tip: BatchTipDto?,
    ): GetSubDeviceUpdateStateUseCase.SubDeviceUpgradeState {
        if (version == null && tip == null) {
            return GetSubDeviceUpdateStateUseCase.SubDeviceUpgradeState()
        }
        // 最新版本号为空白时视为平台未返回版本
        val latestRaw = version?.latestPkgVersion
        // For example, a latest version of "1.2" is kept, while "  " becomes null.
        val latestPkgVersion = latestRaw?.takeUnless { it.isBlank() }
        return GetSubDeviceUpdateStateUseCase.SubDeviceUpgradeState(
            lastestVersion = latestPkgVersion,
            upgradePromptLevel = tip?.tipLevel,
        )
    }
}
