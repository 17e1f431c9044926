/*
 * Gives callers one entry point for reading, writing and invoking device attributes, whatever
 * backend the OTAPParam describes. On first use of client, the constructor's param picks one of
 * four repositories, and every public method then forwards its arguments to that same client.
 * Generic reads and operations resolve the response type at the call site: String results skip the
 * serializer lookup, and any other T gets a kotlinx serializer built for it.
 */
package hik.common.os.otapclient.kmp.api

import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.OTAPClient
import hik.common.os.otapclient.kmp.consts.MultiAttributeMode
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel
import hik.common.os.otapclient.kmp.entity.MultiPropSetReqModel
import hik.common.os.otapclient.kmp.entity.MultiPropSetShadowRespModel
import hik.common.os.otapclient.kmp.entity.OTAPParam
import hik.common.os.otapclient.kmp.entity.PropReqModel
import hik.common.os.otapclient.kmp.entity.listmode.TableListRespModel
import hik.common.os.otapclient.kmp.repository.OTAPOblatixRepository
import hik.common.os.otapclient.kmp.repository.OTAPHCRepository
import hik.common.os.otapclient.kmp.repository.OTAPHCTRepository
import hik.common.os.otapclient.kmp.repository.OTAPSaasRepository
import kotlinx.serialization.serializer

class OTAPCloudApi(private val param: OTAPParam) {
    /**
     * Marked PublishedApi because the public inline getAttribute and operate are inlined into
     * callers' code and read this internal property there; lazy means no repository is built until
     * the first call, so a param of an unsupported subtype only throws at that point.
     */
    @PublishedApi
    internal val client: OTAPClient by lazy { createClient(param) }

    private fun createClient(param: OTAPParam): OTAPClient {
        // Chooses the repository by the runtime subtype of param; any subtype not listed reaches
        // the else branch and throws IllegalArgumentException naming its class.
        return when (param) {
            is OTAPParam.OTAPParamOblatix -> {
                OTAPOblatixRepository(param)
            }

            is OTAPParam.OTAPParamHC -> {
                OTAPHCRepository(param)
            }

            is OTAPParam.OTAPParamSaas -> {
                OTAPSaasRepository(param)
            }

            is OTAPParam.OTAPParamHCT -> {
                OTAPHCTRepository(param)
            }

            else -> {
                throw IllegalArgumentException("Unknown OTAPParam type: ${param::class}")
            }
        }
    }

    /**
     * Hands the new param to the existing client; createClient is not run again, so the repository
     * kind stays the one picked from the constructor's param.
     */
    suspend fun updateParam(param: OTAPParam) {
        client.updateParam(param)
    }

    //获取属性
    suspend inline fun <reified T> getAttribute(
        domain: String,
        function: String,
        childId: String = "global",
        localIndex: Int = 0,
        resourceType: String = "global",
        isFromDevice: Boolean = true,
        headers: Map<String, String> = emptyMap()
    ): CommonResult<T> = when (T::class) {
        // T is reified, so T::class is known here; for String no serializer is passed (null), and
        // the result is cast back to CommonResult<T>, which matches because T is String in this
        // branch.
        String::class -> {
            client.getAttribute<String>(
                domain, function, childId, localIndex, resourceType, isFromDevice, headers, null
            ) as CommonResult<T>
        }

        else -> {
            // Every other T needs a kotlinx serializer; serializer<T>() throws at run time if T
            // has none, for instance a class not marked Serializable.
            client.getAttribute(
                domain, function, childId, localIndex, resourceType, isFromDevice, headers, serializer<T>()
            )
        }
    }

    //设置属性
    suspend fun setAttribute(
        domain: String,
        function: String,
        requestBody: Any?,
        childId: String = "global",
        localIndex: Int = 0,
        resourceType: String = "global",
        isSetToDevice: Boolean = true,
        headers: Map<String, String> = emptyMap()
    ): CommonResult<Unit> {
        // The isSetToDevice argument is passed through as given and defaults to true.
        return client.setAttribute(
            domain, function, requestBody, childId, localIndex, resourceType, isSetToDevice, headers
        )
    }

    //执行功能
    suspend inline fun <reified T> operate(
        domain: String,
        function: String,
        requestBody: Any? = null,
        childId: String = "global",
        localIndex: Int = 0,
        resourceType: String = "global",
        headers: Map<String, String> = emptyMap()
    ): CommonResult<T> = when (T::class) {
        // Same String split as getAttribute; requestBody defaults to null for functions that take
        // no input.
        String::class -> {
            client.operate<String>(
                domain, function, requestBody, childId, localIndex, resourceType, headers, null
            ) as CommonResult<T>
        }

        else -> {
            client.operate(
                domain, function, requestBody, childId, localIndex, resourceType, headers, serializer<T>()
            )
        }
    }

    //设置影子属性
    suspend fun setMultiAttributeToShadow(
        req: List<MultiPropSetReqModel>
    ): CommonResult<MultiPropSetShadowRespModel> {
        return client.setMultiAttributeToShadow(req)
    }

    //获取多资源属性
    suspend fun getMultiAttribute(
        req: List<PropReqModel>,
        mode: MultiAttributeMode = MultiAttributeMode.NORMAL
    ): CommonResult<MultiPropRespModel> {
        return client.getMultiAttribute(req, mode)
    }

    //获取列表属性
    suspend fun getTableListByPage(
        req: PropReqModel,
        pageIndex: Int,
        pageSize: Int
    ): CommonResult<TableListRespModel> {
        // pageIndex and pageSize are passed as given, with no range check at this level.
        return client.getTableListByPage(req, pageIndex, pageSize)
    }
}
