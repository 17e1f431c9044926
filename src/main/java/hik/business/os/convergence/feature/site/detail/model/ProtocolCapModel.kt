/*
 * Read-only contract that exposes two integer capability values to implementing models.
 */
package hik.business.os.convergence.feature.site.detail.model

interface ProtocolCapModel {
    val supportIsapi: Int
    val supportOtap: Int
}
