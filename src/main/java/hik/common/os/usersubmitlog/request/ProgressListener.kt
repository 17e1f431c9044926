/*
 * Callback that reports bytes transferred so far against the total byte count.
 */
package hik.common.os.usersubmitlog.request

interface ProgressListener {
    fun onProgress(currBytes: Long, totalBytes: Long)
}
