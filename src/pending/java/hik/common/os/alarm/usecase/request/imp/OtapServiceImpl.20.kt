package hik.common.os.alarm.usecase.request.imp

import androidx.compose.runtime.internal.StabilityInferred

import hik.common.os.alarm.usecase.dto.otap.OneKeyAlarmReqDto
import hik.common.os.alarm.usecase.dto.otap.UserPushParamDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult
import kotlinx.serialization.serializer

@StabilityInferred(parameters = 0)
internal class OtapServiceImpl : OtapService {

    /**
     * Both requests address the "global" child and resource at local index 0.
     */
    override suspend fun modifyUserPushParam(
        context: CloudDeviceContext,
        req: UserPushParamDto,
    ): CommonResult<Unit> = operate<Unit>(
        context = context,
        domain = "EventMessageMgr",
        function = "ModifyUserPushParam",
        requestBody = req,
        childId = "global",
        resourceType = "global",
        localIndex = 0,
    )

    override suspend fun oneKeyAlarm(
        context: CloudDeviceContext,
        req: OneKeyAlarmReqDto,
    ): CommonResult<Unit> = operate<Unit>(
        context = context,
        domain = "OneKeyAlarmMgr",
        function = "SendOneKeyAlarmOrder",
        requestBody = req,
        childId = "global",
        resourceType = "global",
        localIndex = 0,
    )

    /**
     * Inline and reified so that T's class and serializer are known at each call site.
     */
    internal suspend inline fun <reified T> operate(
        context: CloudDeviceContext,
        domain: String,
        function: String,
        requestBody: Any?,
        childId: String,
        resourceType: String,
        localIndex: Int,
    ): CommonResult<T> {
        val api = api(context)
        val headers = context.headers
        // String responses are passed through without a serializer
        return if (T::class == String::class) {
            // The cast holds because T is String in this branch.
            @Suppress("UNCHECKED_CAST")
            api.client.operate<String>(
                domain,
                function,
                requestBody,
                childId,
                localIndex,
                resourceType,
                headers,
                null,
            ) as CommonResult<T>
        } else {
            // Arguments are positional, and localIndex comes before resourceType here, unlike this
            // method's own order. serializer<T>() throws at call time if T has no serializer; Unit
            // has a built-in one.
            api.client.operate(
                domain,
                function,
                requestBody,
                childId,
                localIndex,
                resourceType,
                headers,
                serializer<T>(),
            )
        }
    }

}
