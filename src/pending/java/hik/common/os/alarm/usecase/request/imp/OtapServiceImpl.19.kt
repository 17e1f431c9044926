package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.UserConfigDto
import hik.common.os.alarm.usecase.dto.otap.UserCtrlParamDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult
import kotlinx.serialization.builtins.serializer

/**
 * 描述: OTAP 接口请求类
 */
class OtapServiceImpl : OtapService {

	/**
	 * 设置用户控制参数
	 */
	override suspend fun modifyUserCtrlParam(
		context: CloudDeviceContext,
		req: UserCtrlParamDto,
	): CommonResult<Unit> {
		val cloudApi = api(context)
		val headers = context.headers
		// Unit.serializer() means no response payload is read, only success or failure; the result
		// is cast to CommonResult<Unit> to match the interface.
		return cloudApi.client.operate(
			"EventMessageMgr", "ModifyUserCtrlParam", req, "global", 0, "global",
			headers, Unit.serializer(),
		) as CommonResult<Unit>
	}

	/**
	 * 修改单个用户信息
	 */
	override suspend fun modifyUserInfo(
		context: CloudDeviceContext,
		req: UserConfigDto,
	): CommonResult<Unit> {
		val cloudApi = api(context)
		val headers = context.headers
		// Same call shape as modifyUserCtrlParam, but sent to UserMgr as ModifyUserInfoCfg.
		return cloudApi.client.operate(
			"UserMgr", "ModifyUserInfoCfg", req, "global", 0, "global",
			headers, Unit.serializer(),
		) as CommonResult<Unit>
	}
}
