package hik.common.os.usersubmitlog.type

/**
 * Which bodies a privacy rule masks: the request's, the response's, or both.
 */
enum class BodyType {
    Request,
    Response,
    RequestResponse;

    fun containsRequest(): Boolean = this == Request || this == RequestResponse

    fun containsResponse(): Boolean = this == Response || this == RequestResponse
}
