/*
 * Declares an MVP view contract that adds no members beyond those of BaseView.
 */
package hik.business.os.convergence.feature.site.detail.contract

import hik.business.os.convergence.component.mvp.BaseView

interface ISiteBaseInfoContract {

    interface View : BaseView {

    }
}
