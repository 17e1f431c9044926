/*
 * Clusters time bar marks by handing a copy of them to the presenter, which returns the result
 * through a callback. An empty input is answered at once with an empty list.
 */
package hik.common.os.videoplayer.view.download

import hik.common.os.timebar.ClusterCallback
import hik.common.os.timebar.IMarkClusterStrategy
import hik.common.os.timebar.MarkRect

internal class RecordClusterStrategy(private val activity: OSVPRecordDownloadActivity) : IMarkClusterStrategy {
    override fun cluster(marks: List<MarkRect>, callback: ClusterCallback) {
        if (marks.isEmpty()) {
            callback.clusterFinish(emptyList())
            return
        }
        // The copy gives the presenter its own mutable list, separate from the time bar's list.
        activity.presenter?.markCluster(ArrayList<MarkRect>(marks)) { finishCluster(callback, it) }
    }

    private fun finishCluster(callback: ClusterCallback, marks: List<MarkRect>) {
        callback.clusterFinish(marks)
    }
}
