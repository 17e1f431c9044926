/*
 * Arming states, each with an integer code. The declaration order differs from the code order, so
 * ordinal never equals value beyond STATUS_NO_OP.
 */
package hik.business.os.convergence.feature.device.arming.vo

enum class ArmingStatus(val value: Int) {
    STATUS_NO_OP(0),
    STATUS_DISARMING(3),
    STATUS_DISARMING_COMPLETED(4),
    STATUS_ARMING(1),
    STATUS_ARMING_COMPLETED(2);

    companion object {

    }
}
