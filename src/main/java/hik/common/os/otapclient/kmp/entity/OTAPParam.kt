package hik.common.os.otapclient.kmp.entity

import hik.common.os.otapclient.kmp.consts.CloudScene
import io.ktor.client.HttpClient

/**
 * A when over OTAPParam needs all five subclasses or an else branch. concurrencyLimit sits in the
 * base body, so subclass equals, hashCode, toString and copy ignore it; a copy starts again at 5.
 */
sealed class OTAPParam {

    /**
     * 直连参数
     * @param address 设备ip
     * @param port 设备seed port
     * @param username 设备用户名
     * @param password 设备密码
     */
    data class OTAPParamOriginal(
        val address: String,
        val port: Int,
        val username: String,
        val password: String
    ) : OTAPParam()

    /**
     * 国内小c参数
     * @param deviceSerial 设备序列号
     * @param accessToken 接口用到的accessToken
     * @param httpClient 网络client instance，需自行传入
     */
    data class OTAPParamOblatix(
        val deviceSerial: String,
        val accessToken: String,
        val httpClient: HttpClient
    ) : OTAPParam()


    /**
     * Saas参数
     *
     * @param deviceSerial 设备序列号
     * @param httpClient 网络client instance，需自行传入
     * @param sceneType 区域地址，各家saas地址不一样
     */
    data class OTAPParamSaas(
        val deviceSerial: String,
        val httpClient: HttpClient,
        val sceneType: CloudScene = CloudScene.Default // 区域，默认saas
    ) : OTAPParam()

    data class OTAPParamHCT(
        val deviceSerial: String,
        val httpClient: HttpClient
    ): OTAPParam()

    data class OTAPParamHC(
        val deviceSerial: String,
        val httpClient: HttpClient
    ): OTAPParam()

    /**
     * 最大并发量,默认5
     */
    var concurrencyLimit = 5
}
