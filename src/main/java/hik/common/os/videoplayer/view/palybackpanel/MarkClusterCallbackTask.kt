/*
 * Passes the result list to the callback unchanged and synchronously, on the calling thread.
 */
package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.timebar.MarkRect

internal fun markClusterCallbackTask(
    callback: (sortedMarkList: List<MarkRect>?) -> Unit,
    result: List<MarkRect>?,
) {
    callback.invoke(result)
}
