/*
 * Tells the permission title row which section heading to show.
 */
package hik.business.os.convergence.feature.site.invite.model

enum class PermissionTitleEnum {
    SITE_PERMISSION_TITLE, DEVICE_PERMISSION_TITLE
}
