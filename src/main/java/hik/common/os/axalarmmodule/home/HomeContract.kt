/*
 * Declares the home screen's view contract, adding nothing to the base view.
 */
package hik.common.os.axalarmmodule.home

import hik.common.os.axalarmmodule.common.base.BaseContract

class HomeContract {

    interface View : BaseContract.View {

    }
}
