/*
 * Pairs the register guide view, which can show its list and dismiss, with a presenter that offers
 * getModel.
 */
package hik.common.os.axalarmmodule.add.registermode

import hik.common.os.axalarmmodule.common.base.BaseContract

class RegisterGuideDialogContract {

    interface IRegisterGuideDialogView : BaseContract.View {

        fun showList()

        fun dismissDialog()
    }

    interface IRegisterGuideDialogPresenter : BaseContract.Presenter {

        fun getModel()
    }
}
