/*
 * Reports a cover fetch result: saved file path or error code.
 */
package hik.common.os.playersdk.worker

interface CoverCallback {

    fun onCoverFetchFailed(errorCode: String)

    fun onCoverFetched(filePath: String)
}
