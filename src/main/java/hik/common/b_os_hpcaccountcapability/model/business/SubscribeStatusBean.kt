/*
 * Holds a mutable subscription flag whose constructor default is false.
 */
package hik.common.b_os_hpcaccountcapability.model.business

data class SubscribeStatusBean(
    var subscribeStatus: Boolean = false
)
