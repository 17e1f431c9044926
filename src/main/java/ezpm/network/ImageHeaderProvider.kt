package ezpm.network

/**
 * The Koin-bound source of the extra HTTP headers for image requests. The search cards only
 * resolve it (a missing binding falls back to no headers) and call nothing on it.
 */
interface ImageHeaderProvider
