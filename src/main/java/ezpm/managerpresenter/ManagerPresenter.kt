package ezpm.managerpresenter

import app.ui.BasePresenter2
import ezpm.managerview.IManagerView

/**
 * Written from its one caller (app.ui.manualadd.MultiCallback kind 9, an error consumer): it reads
 * isViewAttached and the view through the two static accessors below. No other member is called.
 */
open class ManagerPresenter : BasePresenter2<IManagerView>() {

    companion object {
        // Gives the error consumer the view whose loading state it ends.
        @JvmStatic
        fun getLoadingView(presenter: ManagerPresenter): IManagerView? = presenter.mView

        // Gives the error consumer the view that shows the error.
        @JvmStatic
        fun getErrorView(presenter: ManagerPresenter): IManagerView? = presenter.mView
    }
}
