/*
 * Remembers which sub-devices of each device have had their second-wakeup notice, as device id to
 * a set of sub-device ids, with every access inside lock.withLock.
 */
package hik.common.os.alarm.viewmodel.subdeviceupgrade

import hik.common.os.alarm.util.PlatformLock

class SubDeviceUpgradeNoticeTrackerImpl : SubDeviceUpgradeNoticeTracker {
    /**
     * Device keys are never removed; clearing leaves an empty set behind.
     */
    private val noticed = LinkedHashMap<String, MutableSet<String>>()
    private val lock = PlatformLock()

    override fun markSecondWakeupNoticed(deviceId: String, subDeviceId: String) {
        lock.withLock {
            noticed.getOrPut(deviceId) { LinkedHashSet() }.add(subDeviceId)
        }
    }

    override fun hasNoticedSecondWakeup(deviceId: String, subDeviceId: String): Boolean {
        return lock.withLock {
            noticed[deviceId]?.contains(subDeviceId) == true
        }
    }

    override fun clearSecondWakeup(deviceId: String, subDeviceId: String) {
        lock.withLock {
            noticed[deviceId]?.remove(subDeviceId)
        }
    }

    /**
     * Returns a copy; an unknown device gives an empty set.
     */
    override fun dumpSecondWakeup(deviceId: String): Set<String> {
        return lock.withLock {
            noticed[deviceId]?.toSet() ?: emptySet()
        }
    }
}
