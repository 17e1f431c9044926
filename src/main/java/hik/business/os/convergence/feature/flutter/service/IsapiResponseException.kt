/*
 * Holds the error code and the response map along with the message.
 */
package hik.business.os.convergence.feature.flutter.service

data class IsapiResponseException(
    val errorCode: Int,
    val response: Map<String, Any>,
    override val message: String
) : Exception(message)
