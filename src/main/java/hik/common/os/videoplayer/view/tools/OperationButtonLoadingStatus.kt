/*
 * Status code that applyRequestLoadingUi sets on a button while loading.
 */
package hik.common.os.videoplayer.view.tools

object OperationButtonLoadingStatus {
    const val LOCAL_LOADING = 1001
}
