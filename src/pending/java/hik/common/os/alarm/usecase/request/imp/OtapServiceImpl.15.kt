package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.SystemFaultRespDto
import hik.common.os.alarm.usecase.dto.otap.UserConfigListRespDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

/**
 * Holds no state; each call builds its client from the given context, so one instance can serve
 * any number of devices.
 */
internal class OtapServiceImpl() : OtapService {
    private companion object

    override suspend fun getSystemFaultInfo(context: CloudDeviceContext): CommonResult<SystemFaultRespDto> {
        val api = api(context)
        // Headers are read from the context on every call, so each request carries that device's
        // own headers.
        val headers = context.headers


        // Only String results are fetched without a serializer
        return if (SystemFaultRespDto::class != String::class){
            // The DTO serializer decodes the response straight into SystemFaultRespDto.
            api.client.operate("SystemDetectionMgr", "GetSystemFaultInfo", "{}","global",0,"global",headers,SystemFaultRespDto.serializer())
        }else{
            api.client.operate<SystemFaultRespDto>("SystemDetectionMgr", "GetSystemFaultInfo", "{}","global",0,"global",headers,null)
        }
    }

    override suspend fun getUserList(context: CloudDeviceContext): CommonResult<UserConfigListRespDto> {
        val api = api(context)
        val headers = context.headers


        // Only String results are fetched without a serializer
        return if (UserConfigListRespDto::class != String::class){
            // The user list is read with getAttribute on UserMgr, not through an operate call.
            api.client.getAttribute("UserMgr", "UserInfoCfgList","global", 0,"global",false,headers, UserConfigListRespDto.serializer())
        }else{
            api.client.getAttribute<UserConfigListRespDto>("UserMgr", "UserInfoCfgList","global", 0,"global",false,headers, null)
        }
    }

}
