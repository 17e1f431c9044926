/*
 * Reads a device's property set from its shadow over OTAP and returns the multi-property response.
 * execute waits for the device in the alarm store, builds its cloud context and gets the mode from
 * resolveMode, which subclasses may override. For a LowPower device it runs the shadow read and
 * the low-power property query in parallel and merges the two results. Other devices take a single
 * shadow read. A failed shadow read raises an AlarmException carrying the error code.
 */
package hik.common.os.alarm.usecase.interactor.main

import com.base.fundation.vvue.BaseUseCase
import hik.common.os.alarm.entiies.model.AlarmEnergyMode
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.consts.MultiAttributeMode
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 从设备影子查询指定属性集的公共用例骨架。
 *
 * - [otapService]：OTAP 读取通道
 * - [resolveMode]：MultiAttributeMode 选择，默认 NORMAL，子类可覆写
 * - [queryLowPowerProperty]：低功耗设备的属性补充查询
 */
public abstract class AbstractGetMultiPropFromShadowUseCase(
    private val otapService: OtapService,
    private val alarmStore: AlarmStore,
    private val contextProvider: CloudDeviceContextProvider,
    private val queryLowPowerProperty: QueryLowPowerPropertyUseCase,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<GetMultiPropFromShadowUseCase.Param, MultiPropRespModel>(dispatcher), GetMultiPropFromShadowUseCase {

    /**
     * 根据设备 deviceId 选择 MultiAttributeMode，默认 NORMAL。
     */
    public open fun resolveMode(deviceId: String): MultiAttributeMode =
        MultiAttributeMode.NORMAL

    override suspend fun execute(params: GetMultiPropFromShadowUseCase.Param): MultiPropRespModel {
        // The wait runs before getDevice, so the energy-mode check reads the store only after this
        // call returns.
        alarmStore.awaitDevice(params.deviceId)
        val context  = contextProvider(params.deviceId)
        val device   = alarmStore.getDevice(params.deviceId)
        // A device missing from the store gives null here, so it compares false and takes the
        // single shadow-read path.
        val isLowPow = device?.energyMode == AlarmEnergyMode.LowPower
        val mode     = resolveMode(params.deviceId)

        if (isLowPow) {
            // 低功耗设备：影子查询与低功耗属性查询并发执行，结果合并
            val lowPowerReqs = params.req.toLowPowerReqs()
            // If either async child fails, coroutineScope cancels the other and rethrows, so no
            // partial merge is returned.
            return coroutineScope {
                val shadowDeferred = async {
                    when (val result = otapService.getMultiPropFromShadow(context, params.req, mode)) {
                        is CommonResult.Success -> result.data!!
                        is CommonResult.Error -> throw AlarmException(result.exception.code)
                    }
                }
                val lowPowerDeferred = async {
                    queryLowPowerProperty(QueryLowPowerPropertyUseCase.Param(params.deviceId, lowPowerReqs))
                }
                // The shadow response is passed first and the low-power result second.
                mergeLowPowerIntoShadow(shadowDeferred.await(), lowPowerDeferred.await())
            }
        }
        return when (val result = otapService.getMultiPropFromShadow(context, params.req, mode)) {
            is CommonResult.Success -> result.data!!
            is CommonResult.Error -> throw AlarmException(result.exception.code)
        }
    }
}
