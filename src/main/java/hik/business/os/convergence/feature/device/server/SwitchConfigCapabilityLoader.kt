/*
 * Works out which switch configuration features a device supports and reports them through the
 * callback as four flags. If the device domains fail to load, all flags are false. Otherwise the
 * L2, port and log domains the device supports are queried in turn, and a flag becomes true only
 * when a matching action identifier is present.
 */
package hik.business.os.convergence.feature.device.server

import hik.business.os.convergence.feature.device.detail.model.SwitchConfigCapability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 汇聚交换机配置 feature 能力加载器
 *
 * 加载设备支持的交换机配置 feature 能力。
 * 依次查询设备域及 L2 管理、端口管理、日志管理的功能列表并聚合结果。
 */
internal class SwitchConfigCapabilityLoader(
    private val callback: (SwitchConfigCapability) -> Unit,
    private val siteId: String,
    private val deviceSerial: String
) {

    /**
     * Each async is awaited right away, so the queries run one after another, and the callback is
     * called once on either return path.
     */
    suspend fun load(scope: CoroutineScope) {
        // 设备域获取失败 -> 回调全 false，不调后续接口
        val domainsResult = scope.async { deviceDomainsDeferred(siteId, deviceSerial) }.await()

        val domains = domainsResult.getOrNull()
        if (domains == null) {
            callback(SwitchConfigCapability(false, false, false, false))
            return
        }

        // 依次调用受支持的域
        var hasVlanConfig = false
        var hasPortLineStatus = false
        var hasSecurityLog = false
        var hasUploadFileLog = false

        if (domains.supportL2Mgr) {
            val l2Result = scope.async { l2mgrFunctionsDeferred(siteId, deviceSerial) }.await()
            // A failed query leaves its flag false without stopping the later checks. Any one of
            // the five identifiers is enough for VLAN support.
            l2Result.onSuccess { dto ->
                hasVlanConfig = dto.actions.any {
                    it.identifier in listOf("SearchVLAN", "ModifyBatchPortVLAN", "SearchPortVLAN", "DeleteVLAN", "AddVLAN")
                }
            }
        }

        if (domains.supportPortMgr) {
            val portResult = scope.async { portMgrFunctionsDeferred(siteId, deviceSerial) }.await()
            portResult.onSuccess { dto ->
                hasPortLineStatus = dto.actions.any { it.identifier == "GetPortLineStatus" }
            }
        }

        if (domains.supportLogMgr) {
            val logResult = scope.async { logMgrFunctionsDeferred(siteId, deviceSerial) }.await()
            logResult.onSuccess { dto ->
                hasSecurityLog = dto.actions.any { it.identifier == "SearchSecurityLog" }
                hasUploadFileLog = dto.actions.any { it.identifier == "SearchUploadLog" }
            }
        }

        // The argument order is VLAN, port line status, security log, then upload-file log.
        callback(
            SwitchConfigCapability(
                hasVlanConfig,
                hasPortLineStatus,
                hasSecurityLog,
                hasUploadFileLog
            )
        )
    }
}
