/*
 * Serializable reply that pairs a language with a nullable list of VersionUpdate entries.
 */
package hik.business.os.convergence.model.bean

data class AppUpdateInfoResponse(
    val language: String,
    val updateInfoList: List<VersionUpdate>?) : java.io.Serializable
