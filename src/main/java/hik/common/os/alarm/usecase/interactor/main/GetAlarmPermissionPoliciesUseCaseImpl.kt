/*
 * Loads a device's user permission capability list and replaces that device's entries in the
 * policy store. The device id is resolved to a cloud context, which is passed to
 * otapService.getUserPermissionCapList. On success, every item is mapped with
 * toAlarmPermissionPolicy and stored through replace. On error, an AlarmException carrying the
 * service's error code is thrown, and the store is left untouched.
 */
package hik.common.os.alarm.usecase.interactor.main

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.entiies.store.AlarmPermissionPolicyStore
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

/**
 * 获取设备主机用户权限列表的 UseCase 实现类
 */
internal class GetAlarmPermissionPoliciesUseCaseImpl(
    private val otapService: OtapService,
    private val policyStore: AlarmPermissionPolicyStore,
    private val contextProvider: CloudDeviceContextProvider,
    // 注入协程调度器，基类要求实现类必须传入该参数
    dispatcher: CoroutineDispatcher
) : BaseUseCase<String, Unit>(dispatcher), GetAlarmPermissionPoliciesUseCase {

    /**
     * 执行获取设备主机用户权限列表的核心业务逻辑，并将结果写入存储
     *
     * @param params 设备 ID 参数 (String 类型)
     * @throws AlarmException 请求失败时抛出，携带异常码
     */
    override suspend fun execute(params: String) {
        // 构建获取设备上下文信息请求参数
        val contextInput = params
        // 获取设备上下文信息
        val cloudDeviceContext = contextProvider(contextInput)
        // 调用 Otap 服务获取用户权限列表
        val resultRaw = otapService.getUserPermissionCapList(cloudDeviceContext)
        when (resultRaw) {
            is CommonResult.Success -> {
                // If a success result carries null data, the !! throws a NullPointerException
                // before the store is changed.
                val dto = resultRaw.data!!
                // 将 Otap 用户权限列表转换为 AlarmPermissionPolicy 列表
                val policyEntityList = dto.items.map {
                    // The mapping keeps item order and count. An empty items list reaches replace
                    // as an empty list.
                    it.toAlarmPermissionPolicy()
                }
                // 清空旧的权限数据并写入新的权限数据
                policyStore.replace(params, policyEntityList)
                return
            }

            is CommonResult.Error -> {
                // 抛出异常，封装异常码
                throw AlarmException(
                    errorCode = resultRaw.exception.code
                )
            }
        }
    }
}
