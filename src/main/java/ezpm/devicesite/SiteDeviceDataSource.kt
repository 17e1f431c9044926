package ezpm.devicesite

/**
 * Source of site and device data; SiteDeviceRepository is the one implementation. Callers cast
 * back to the repository for its requests, so the type declares nothing of its own.
 */
interface SiteDeviceDataSource
