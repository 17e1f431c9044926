/*
 * Pairs each AP-configurable device kind with an integer type code; the codes skip 3 to 5.
 */
package hik.business.os.convergence.feature.device.add.model

enum class APConfigDeviceEnum(val type:Int) {
    AXHome(0),
    AXPro(1),
    AXHybrid(2),
    ACCESS_809(6)
}
