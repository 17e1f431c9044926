/*
 * Data class carrying a device serial and its acNumber; equality compares both.
 */
package hik.business.os.convergence.model.bean.param

data class SetArcRelevanceAcNumberParam(
    val deviceSerial: String,
    val acNumber: String
)
