/*
 * Holds an address string alongside two separate lists of rule strings.
 */
package hik.business.os.convergence.model.bean.account

import androidx.annotation.Keep

@Keep
data class ElbRule(
    val elbAddress: String,
    val elbRules: List<String>,
    val cdnRules: List<String>
)
