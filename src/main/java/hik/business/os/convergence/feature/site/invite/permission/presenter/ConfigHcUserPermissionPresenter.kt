/*
 * Binds a ConfigHcUserPermissionContract.View to AbsPresenter without adding any members of its
 * own, so it behaves exactly like the base presenter.
 */
package hik.business.os.convergence.feature.site.invite.permission.presenter

import hik.business.os.convergence.component.mvp.AbsPresenter
import hik.business.os.convergence.feature.site.invite.permission.contract.ConfigHcUserPermissionContract

class ConfigHcUserPermissionPresenter(view: ConfigHcUserPermissionContract.View) :
        AbsPresenter<ConfigHcUserPermissionContract.View>(view)
