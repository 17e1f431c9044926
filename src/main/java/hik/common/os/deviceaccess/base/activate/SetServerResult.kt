/*
 * Holds the outcome of the server setup step: a success flag and its error code.
 */
package hik.common.os.deviceaccess.base.activate

class SetServerResult {
    var isSuccess: Boolean = false
    var errorCode: Int = 0
}
