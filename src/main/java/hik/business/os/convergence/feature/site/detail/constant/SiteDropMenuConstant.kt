/*
 * Gives each site drop-down menu action its own fixed integer value, numbered one through ten.
 */
package hik.business.os.convergence.feature.site.detail.constant

enum class SiteDropMenuConstant(val value: Int) {
    TOPOLOGY(1),
    REQUEST_AUTHORIZATION(2),
    CANCEL_HOST(3),
    DELETE_SITE(4),
    DEVICE_MOVE(5),
    SITE_SHARE(6),
    SITE_SHARE_CANCEL(7),
    BATCH_APPLY_PERMISSION(8),
    ADD_DEVICE(9),
    SITE_DETAIL(10)
}
