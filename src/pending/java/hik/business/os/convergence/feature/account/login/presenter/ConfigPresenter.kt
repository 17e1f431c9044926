package hik.business.os.convergence.feature.account.login.presenter

import hik.business.os.convergence.component.mvp.AbsPresenter
import hik.business.os.convergence.component.mvp.BaseView
import hik.business.os.convergence.feature.account.login.contract.IConfigContract

/**
 * Adds no behaviour beyond AbsPresenter; its view type is IConfigContract.View.
 */
class ConfigPresenter(view: IConfigContract.View) : AbsPresenter<IConfigContract.View>(view) {

}
