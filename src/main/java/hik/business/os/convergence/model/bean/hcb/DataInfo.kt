/*
 * Holds one required key/value pair of strings.
 */
package hik.business.os.convergence.model.bean.hcb

data class DataInfo(
    val key: String,
    val value: String,
)
