/*
 * Reports a cover fetch's result per file path; cancel and failure handlers default to doing
 * nothing.
 */
package hik.common.os.playersdk.record.cover

import hik.common.os.errorcode.management.ErrorEntity

interface CoverCallback {

    fun onCoverFetched(filePath : String)

    fun onCancelled(filePath : String) {}

    fun onFetchFail(filePath : String, error : ErrorEntity?){}
}
