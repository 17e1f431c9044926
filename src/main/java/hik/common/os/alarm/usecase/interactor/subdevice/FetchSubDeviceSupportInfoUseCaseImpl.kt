/*
 * Resolves the cloud device context for a device identifier, builds the two support-info property
 * requests from it, and sends them through the multi-property shadow use case. The response is
 * then split into keypad and extension-module entries and merged into one result.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import com.base.fundation.vvue.BaseUseCase

import kotlinx.coroutines.CoroutineDispatcher

import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.main.GetMultiPropFromShadowUseCase

/**
 * 查询主机设备支持的子设备型号信息实现类。
 *
 * 调用 [GetMultiPropFromShadowUseCase] 获取影子数据，
 * 是 FetchSubDeviceSupportInfoUseCase 的实现类。
 *
 * @param getMultiPropFromShadowUseCase 获取多属性影子的 UseCase
 * @param contextProvider 云设备上下文 provider
 * @param dispatcher 协程调度器
 *
 * @see FetchSubDeviceSupportInfoUseCase
 */
class FetchSubDeviceSupportInfoUseCaseImpl(
    private val getMultiPropFromShadowUseCase: GetMultiPropFromShadowUseCase,
    private val contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<String, FetchSubDeviceSupportInfoResult>(dispatcher), FetchSubDeviceSupportInfoUseCase {

    /**
     * 查询主机的子设备支持信息。
     *
     * @param params 设备标识
     * @return [FetchSubDeviceSupportInfoResult]
     */
    override suspend fun execute(params: String): FetchSubDeviceSupportInfoResult {
        val context = contextProvider(params)
        // The same identifier is passed on as the shadow query's device id, while the context
        // supplies the serial used inside each property request.
        val request = GetMultiPropFromShadowUseCase.Param(
            params,
            buildSupportInfoPropRequests(context)
        )
        val multiPropRespModel = getMultiPropFromShadowUseCase(request)
        val payload = multiPropRespModel.toSupportInfoPayload()
        // Keypad entries come first, then extension-module entries. For example, two keypad models
        // and one extension model give a list of three in that order. If both parts are empty, the
        // list is empty.
        return FetchSubDeviceSupportInfoResult(payload.keypadSupport + payload.extensionSupport)
    }
}
