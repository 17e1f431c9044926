package ezpm.devicesite

/**
 * Source of shared-site data; SiteShareRepository is the one implementation. Callers use the
 * repository itself, so the type declares nothing of its own.
 */
interface SiteShareDataSource
