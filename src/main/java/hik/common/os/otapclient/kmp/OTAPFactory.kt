/*
 * Builds OTAP API objects from an OTAPParam, constructing a new instance on every call, so no two
 * calls share one.
 */
package hik.common.os.otapclient.kmp

import hik.common.os.otapclient.kmp.api.OTAPCloudApi
import hik.common.os.otapclient.kmp.api.OTAPOriginalApi
import hik.common.os.otapclient.kmp.entity.OTAPParam

/**
 * OTAP客户端工厂类，根据传入的[OTAPParam]创建实例
 */
object OTAPFactory {
    /**
     * 创建Cloud实例
     * @param initialParam 初始参数
     */
    fun createCloud(
        initialParam: OTAPParam
    ): OTAPCloudApi {
        return OTAPCloudApi(initialParam)
    }

    /**
     * Deprecated alias that builds the same OTAPCloudApi as createCloud; createOriginalNative
     * likewise mirrors createOriginal.
     */
    @Deprecated("使用 createCloud 代替，现在支持通过 serializeMode 参数控制序列化")
    fun createCloudNative(
        initialParam: OTAPParam
    ): OTAPCloudApi {
        return OTAPCloudApi(initialParam)
    }

    /**
     * 创建Original实例
     */
    fun createOriginal(
        initialParam: OTAPParam.OTAPParamOriginal
    ): OTAPOriginalApi {
        // Only OTAPParamOriginal is accepted, so other parameter kinds fail to compile.
        return OTAPOriginalApi(initialParam)
    }

    @Deprecated("使用 createOriginal 代替，现在支持通过 serializeMode 参数控制序列化")
    fun createOriginalNative(
        initialParam: OTAPParam.OTAPParamOriginal
    ): OTAPOriginalApi {
        return OTAPOriginalApi(initialParam)
    }
}
