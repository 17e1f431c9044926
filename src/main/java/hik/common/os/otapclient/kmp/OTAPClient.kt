package hik.common.os.otapclient.kmp

import kotlinx.serialization.KSerializer
import hik.common.os.commonlogic.kmp.CommonException
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.consts.MultiAttributeMode
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel
import hik.common.os.otapclient.kmp.entity.MultiPropSetReqModel
import hik.common.os.otapclient.kmp.entity.MultiPropSetShadowRespModel
import hik.common.os.otapclient.kmp.entity.OTAPParam
import hik.common.os.otapclient.kmp.entity.PropReqModel
import hik.common.os.otapclient.kmp.entity.listmode.TableListRespModel
import hik.common.os.otapclient.kmp.entity.original.LoginResp

/**
 * Only operate, setAttribute and getAttribute must be implemented; every other member has a
 * default. In those three, localIndex comes before resourceType, unlike their KDoc order, so
 * positional callers must follow the signature.
 */
interface OTAPClient {

    /**
     * 更新OTAP参数配置
     */
    suspend fun updateParam(param: OTAPParam) {}

    /**
     * 登出 - OTAPParam Original模式下有效
     * @return 返回登出结果封装类
     */
    suspend fun logout(): CommonResult<Unit> {
        // This is the default for clients without session support. It returns an error instead of
        // throwing, so callers must check the result.
        return CommonResult.error(CommonException("OSCVG000099", null))
    }

    /**
     * 登录 - OTAPParam Original模式下有效
     * @return 返回登录结果封装类
     */
    suspend fun login(): CommonResult<LoginResp> {
        // This uses the same error code as logout; an implementation that supports login overrides
        // it.
        return CommonResult.error(CommonException("OSCVG000099", null))
    }

    /**
     * 调度Operate请求 - OTAPParam Original模式下该接口只能调用协议等于OPERATE_OTAP_PROTOCOL的接口
     * @param domain [String] 协议中的Domain字段
     * @param function [String] 协议中的Function字段
     * @param requestBody [Any?] 请求体，可为空
     * @param childId [String] 子设备ID，默认"global"
     * @param resourceType [String] 资源类型，默认"global"
     * @param localIndex [Int] 本地索引，默认0
     * @param headers [Map] 请求头
     * @param kSerializer 序列化器，可为空
     * @return [CommonResult] [T] 返回封装为CommonResult的响应数据
     */
    suspend fun <T> operate(
        domain: String,
        function: String,
        requestBody: Any? = null,
        childId: String = "global",
        localIndex: Int = 0,
        resourceType: String = "global",
        headers: Map<String, String> = emptyMap(),
        kSerializer: KSerializer<T>? = null
    ): CommonResult<T>

    /**
     * 调度Setting请求 - OTAPParam Original模式下该接口只能调用协议等于ATTRIBUTE_SET_OTA_PROTOCOL的接口
     * @param domain [String] 协议中的Domain字段
     * @param function [String] 协议中的Function字段
     * @param childId [String] 子设备ID，默认"global"
     * @param resourceType [String] 资源类型，默认"global"
     * @param requestBody [Any?] 请求体
     * @param localIndex [localIndex] 本地索引，默认为0
     * @param headers [headers] 请求头
     * @param isSetToDevice [isSetToDevice] 是否先发送到设备
     * @return [CommonResult] 返回封装为CommonResult的响应数据
     */
    suspend fun setAttribute(
        domain: String,
        function: String,
        requestBody: Any?,
        childId: String = "global",
        localIndex: Int = 0,
        resourceType: String = "global",
        isSetToDevice: Boolean = true,
        headers: Map<String, String> = emptyMap()
    ): CommonResult<Unit>

    /**
     * 调度Attribute请求 - OTAPParam Original模式下该接口只能调用协议等于ATTRIBUTE_GET_OTAP_PROTOCOL的接口
     * @param domain [String] 协议中的Domain字段
     * @param function [String] 协议中的Function字段
     * @param childId [String] 子设备ID，默认"global"
     * @param resourceType [String] 资源类型，默认"global"
     * @param isFromDevice [isFromDevice] 是否从设备获取
     * @param localIndex [localIndex] 本地索引，默认为0
     * @param headers [headers] 请求头
     * @param kSerializer 序列化器，可为空
     * @return [CommonResult] [T] 返回封装为CommonResult的响应数据
     */
    suspend fun <T> getAttribute(
        domain: String,
        function: String,
        childId: String = "global",
        localIndex: Int = 0,
        resourceType: String = "global",
        isFromDevice: Boolean = true,
        headers: Map<String, String> = emptyMap(),
        kSerializer: KSerializer<T>? = null
    ): CommonResult<T>

    /**
     * 批量获取设备影子属性，适用于一次获取大量存储在影子的属性
     * @param req 批量请求属性列表
     * @param mode 批量获取的模式，Normal：普通属性；Passenger： 乘客属性
     * @return 返回批量请求属性结果
     */
    suspend fun getMultiAttribute(
        req: List<PropReqModel>,
        mode: MultiAttributeMode = MultiAttributeMode.NORMAL
    ): CommonResult<MultiPropRespModel> {
        // Unlike the other defaults, this reports success with an empty model, so an unsupported
        // call looks the same as an empty result.
        return CommonResult.success(MultiPropRespModel())
    }

    /**
     * 批量配置属性到影子
     * @param req 批量配置属性到影子
     */
    suspend fun setMultiAttributeToShadow(req: List<MultiPropSetReqModel>): CommonResult<MultiPropSetShadowRespModel> {
        // Unlike getMultiAttribute, this reports an error by default.
        return CommonResult.error(CommonException("OSCVG000099", null))
    }

    /**
     * 分页获取列表数据
     * @param req 请求参数
     * @param pageIndex 当前请求的页码
     * @param pageSize 列表大小
     */
    suspend fun getTableListByPage(
        req: PropReqModel,
        pageIndex: Int,
        pageSize: Int,
    ): CommonResult<TableListRespModel> {
        // This reports success with no data, so callers must accept a null payload when this
        // method is not overridden.
        return CommonResult.success(null)
    }

    /**
     * 释放OTAPClient内部资源，使用方须在不再使用OTAPClient前调用
     */
    fun close() {}

}
