/*
 * Compares two network readings for a status change and passes that flag, with the interface flag,
 * to a background task.
 */
package ezpm.network

import ezpm.task.TaskRunner

class NetworkChangeNotifier {


    fun notifyChanged(last: NetworkInfo2, current: NetworkInfo2, vendorChanged: Boolean) {

        val statusChanged = last != current

        NetworkSnapshotReporter.sessionLazy

        TaskRunner.run(NetworkStatusUpdater(statusChanged, vendorChanged))

    }
}
