/*
 * Holds a hotspot's name plus an optional password and hotPermanent flag, both defaulting to null.
 */
package hik.common.os.deviceaccess.base.ap.activity

data class HotspotInfo(
    val wifiName: String,
    val password: String?=null,
    val hotPermanent: Boolean? = null
)
