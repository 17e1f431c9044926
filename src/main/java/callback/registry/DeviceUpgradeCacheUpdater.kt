/*
 * Replaces the pending upgrade queue with each incoming result list, then handles every device
 * whose upgrade ended in failure or success and which still has an upgrade cache entry. For such a
 * device it drops that entry and strips its serial from every serial list in the status cache. All
 * three UpgradeCache collections are changed in place.
 */
package callback.registry

import app.device.server.ResultCallback
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel

// Stores the latest upgrade list and removes devices whose upgrade has ended from the caches.
class DeviceUpgradeCacheUpdater : ResultCallback {
    override fun onResult(siteId: String, result: List<*>) {
        @Suppress("UNCHECKED_CAST")
        val upgradeModelList = result as List<DeviceUpgradeModel>
        // Clearing before addAll makes the queue hold exactly the latest result, so an empty
        // result leaves it empty.
        UpgradeCache.pendingQueue.clear()
        UpgradeCache.pendingQueue.addAll(upgradeModelList)

        for (model in upgradeModelList) {
            // Devices still upgrading, or with no upgrade cache entry, are left untouched in both
            // caches.
            if (UpgradeCache.upgradeCache[model.deviceSerial] != null && (model.statueType == DeviceUpgradeModel.StatueType.UPGRADE_FAIL ||
                            model.statueType == DeviceUpgradeModel.StatueType.UPGRADE_SUCCESS)) {
                if (UpgradeCache.upgradeCache.containsKey(model.deviceSerial)) {
                    UpgradeCache.upgradeCache.remove(model.deviceSerial)
                }

                val iterator: Iterator<*> = UpgradeCache.statusCache.entries.iterator()

                while (iterator.hasNext()) {
                    val entry = iterator.next() as Map.Entry<*, *>
                    // The copy is what gets written back, so each status entry is replaced by a
                    // new list rather than edited.
                    var list = ArrayList<String>()

                    var serialList = entry.value as ArrayList<String>?
                    if (serialList != null) {
                        list.addAll(serialList)
                    }

                    serialList = entry.value as ArrayList<String>?
                    if (!(serialList == null || serialList.isEmpty())) {
                        for (element in serialList) {
                            val serial = element
                            if (serial == model.deviceSerial) {
                                // Each call removes one occurrence, but it runs once per match, so
                                // ["A","B","A"] for serial A becomes ["B"].
                                list.remove(serial)
                            }
                        }
                    }

                    // An entry whose value was null is stored back as an empty list.
                    UpgradeCache.statusCache[entry.key!!] = list
                }
            }
        }
    }
}
