/*
 * Serializable request data: language, productId, clientSource and a list of version strings.
 */
package hik.business.os.convergence.model.bean

data class AppUpdateInfoParam(
    val language: String,
    val productId: Int,
    val clientSource: Int,
    val versions: List<String>) : java.io.Serializable
