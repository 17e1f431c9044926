package hik.common.os.playersdk.param.account

/**
 * Description: 全局ck的api
 */
interface OblatixGlobalAccount {

    /**
     * region信息
     */
    fun serverAddress(): String

    /**
     * sessionId accessToken信息
     */
    fun sessionId(): String?

    /**
     * userId信息
     */
    fun userId(): String?

    /**
     * appkey信息
     */
    fun appKey(): String?

    /**
     * 获取全部的accessToken
     */
    fun accessTokens(): List<String>?

    /**
     * 是否是开放平台
     */
    fun isOpenPlatform(): Boolean
}
