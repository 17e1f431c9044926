/*
 * Holds an optional error code and description for a failed request.
 */
package hik.common.os.isapiclient.request

data class ISAPIRequestException(
    val errorCode: Int? = null,
    val des: String? = null
)
