/*
 * Maps the integer codes 0, 1 and 2 to the three transfer modes; from finds the mode by code and
 * throws IllegalArgumentException for any other value.
 */
package hik.business.os.convergence.feature.site.invite.model

enum class TransMode(val value: Int) {
    Share(2), //授权
    Tenant(1), //租借
    HandOver(0); //过户


    companion object {
        fun from(intValue: Int): TransMode {
            return TransMode.values().find { it.value == intValue }
                    ?: throw IllegalArgumentException("unknown TransMode type $intValue")
        }
    }
}
