package hik.business.os.convergence.feature.site.invite.permission

import hik.business.os.convergence.feature.site.list.model.SiteModel

/**
 * The site permission checks that ConfigHcUsePermissionActivity and SiteDetailInfoActivity ask
 * (one helper, imported under two names). Written from those callers.
 */
object PermissionHelper {

    object GeneralPermissionHelper {

        /**
         * Whether the site offers the general section (the end-user device-share permission).
         * Which sites do is in no file (a permission check fails closed), so
         * the section stays hidden.
         */
        @JvmStatic
        fun isGeneralPermissionVisible(siteModel: SiteModel?): Boolean = supportsEndUserShare(siteModel)

        /**
         * Whether the site supports letting end users share its devices. The condition is in no
         * file; it fails closed (false), as a permission check does here.
         */
        @JvmStatic
        fun supportsEndUserShare(siteModel: SiteModel?): Boolean = false
    }
}
