/*
 * Either no data yet, or a refresh carrying one UploadData snapshot.
 */
package hik.common.os.usersubmitlog.dev.upload

sealed class UploadState {
    object Empty : UploadState()
    data class Refresh(val data: UploadData) : UploadState()
}
