/*
 * Declares the MVP view contract for a screen that redraws its user permission rows when told to.
 */
package hik.business.os.convergence.feature.site.invite.permission.contract

import hik.business.os.convergence.component.mvp.BaseView

interface ConfigHcUserPermissionContract {

    interface View : BaseView {

        fun refreshUserPermissions()
    }
}
