package hik.common.os.accountmodel.kmp.installer

/**
 * 第三方应用 Bean
 */
data class OemConnectBean (
        /**
         * 类型
         */
        val type: Int = 0,
        val name: String = "",
        /**
         * 图标url
         */
        val url: String = "",
)
