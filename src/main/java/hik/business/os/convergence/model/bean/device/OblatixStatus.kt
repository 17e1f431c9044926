/*
 * Holds two non-null flags, deviceStatus and enable, and a non-null verifyCode string.
 */
package hik.business.os.convergence.model.bean.device

data class OblatixStatus(val deviceStatus: Boolean,
                       val enable: Boolean,
                       val verifyCode: String)
