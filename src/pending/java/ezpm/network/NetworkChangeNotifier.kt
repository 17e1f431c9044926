package ezpm.network

import ezpm.tasks.TaskRunner

class NetworkChangeNotifier {


    fun notifyChanged(last: NetworkInfo2, current: NetworkInfo2, vendorChanged: Boolean) {

        // Uses NetworkInfo2.equals, which ignores wifiRssi.
        val statusChanged = last != current

        NetworkSession.sessionLazy

        TaskRunner.post(NetworkStatusUpdater(statusChanged, vendorChanged))

    }
}
