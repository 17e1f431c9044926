/*
 * Groups HTTP status codes, their reply messages and the method and MIME type strings. Codes 504,
 * 403 and 500 each have a matching RESPONSE_MSG constant, while 200 and 1009 have none.
 */
package hik.common.os.deviceconfigwebview.constant

object HttpConstant {
    const val STATUS_200 = 200
    const val STATUS_500 = 500
    const val STATUS_504 = 504
    const val STATUS_403 = 403
    const val STATUS_HTTP_1009 = 1009

    const val RESPONSE_MSG_504 = "Time out"
    const val RESPONSE_MSG_403 = "Invalid Operation"
    const val RESPONSE_MSG_500 = "Device Error"

    const val HTTP_METHOD_GET = "GET"
    const val HTTP_METHOD_POST = "POST"
    const val HTTP_METHOD_PUT = "PUT"
    const val HTTP_METHOD_DELETE = "DELETE"

    const val MIME_TYPE_JSON = "application/json"
    const val MIME_TYPE_XML = "application/xml"
    const val MIME_TYPE_OCTET_STREAM = "application/octet-stream"
    const val MIME_TYPE_URLENCODED = "application/x-www-form-urlencoded"

}
