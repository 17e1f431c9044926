package hik.business.os.convergence.manager.datamanager

/**
 * Starts the data managers of this package; App calls init once from onCreate. The device type
 * icon cache loads its saved file in the background from here.
 */
object DataManagerRegistry {

    @JvmStatic
    fun init() {
        DeviceTypeIconCacheManager.doInit()
    }
}
