/*
 * Converts integer share-mode codes to constants, with unknown codes read as DEFAULT.
 */
package hik.business.os.convergence.feature.site.list.model

/**
 * 共享类型
 */
enum class ShareModelEnum(val value: Int) {
    DEFAULT(0),// 非共享
    PEER_SHARE(1),// 同侪共享
    NON_PEER_SHARE(2) // 非同侪共享

    ;

    companion object {

        @JvmStatic
        fun from(value: Int): ShareModelEnum = values().firstOrNull { value == it.value }
            ?: DEFAULT

        /**
         * True only for codes 1 and 2; for example, 7 gives false.
         */
        @JvmStatic
        fun isB2CShare(value: Int): Boolean = from(value) != DEFAULT
    }
}
