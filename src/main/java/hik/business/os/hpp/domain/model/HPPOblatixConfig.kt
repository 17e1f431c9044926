package hik.business.os.hpp.domain.model

/**
 * 萤石云服务配置。
 */
data class HPPOblatixConfig(
    /** 萤石服务地址。 */
    val oblatixServerUrl: String,
    /** 萤石 accessToken。 */
    val oblatixAccessToken: String,
)
