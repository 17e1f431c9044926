/*
 * Immutable OEM connection record where only oemId is required and enabled defaults to true.
 */
package hik.business.os.hpp.domain.model

data class HPPOemConnectInfo(
    val oemId: String,
    val oemName: String? = null,
    val enabled: Boolean = true
)
