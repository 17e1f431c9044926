/*
 * Maps three alarm-panel generations to integer type codes, with AX_HOME using 0.
 */
package hik.business.os.convergence.feature.site.detail.model

enum class ArcPermissionDeviceTypeEnum(val type: Int) {
    /**
     * AX_PRO 1代
     */
    AXPRO_1Generation(1),

    /**
     * AX_PRO 2代
     */
    AXPRO_2Generation(2),

    /**
     * AX_HOME
     */
    AX_HOME(0);
}
