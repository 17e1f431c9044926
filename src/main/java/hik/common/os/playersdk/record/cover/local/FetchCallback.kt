/*
 * Receives the result of a cover fetch for a given file path.
 */
package hik.common.os.playersdk.record.cover.local

import hik.common.os.errorcode.management.ErrorEntity

interface FetchCallback {
    fun onSuccess(filePath: String)

    fun onFail(filePath: String, error: ErrorEntity)
}
