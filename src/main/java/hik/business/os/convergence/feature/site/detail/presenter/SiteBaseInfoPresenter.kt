/*
 * Presenter for the site base-info view; its empty body leaves all behaviour to AbsPresenter,
 * which receives the possibly null view.
 */
package hik.business.os.convergence.feature.site.detail.presenter

import hik.business.os.convergence.component.mvp.AbsPresenter
import hik.business.os.convergence.component.mvp.BaseView
import hik.business.os.convergence.feature.site.detail.contract.ISiteBaseInfoContract

class SiteBaseInfoPresenter(view: ISiteBaseInfoContract.View?) :
        AbsPresenter<ISiteBaseInfoContract.View>(view) {
}
