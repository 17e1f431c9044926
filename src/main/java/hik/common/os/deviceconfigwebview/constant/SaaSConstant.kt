/*
 * Holds one SaaS request path as a constant.
 */
package hik.common.os.deviceconfigwebview.constant

object SaaSConstant {

    const val THIRD_PARTY_FIRM_OUI = "deviceaccess/v1/switch/thirdpartyfirmOui/list"
}
