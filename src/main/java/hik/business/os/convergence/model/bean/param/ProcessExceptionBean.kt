/*
 * Holds processed exception ids with result code, handling account, installer name and time.
 */
package hik.business.os.convergence.model.bean.param

data class ProcessExceptionBean(
    val ids: List<String>,
    val eventResult: Int,
    val treatAccount: String,
    val treatInstallerName: String,
    val treatTime: Long
)
