package ezpm.devicesite

/**
 * Source of a site's Oblatix info; SiteOblatixInfoProvider is the one implementation. Callers use
 * the provider object itself, so the type declares nothing of its own.
 */
interface OblatixInfoSource
