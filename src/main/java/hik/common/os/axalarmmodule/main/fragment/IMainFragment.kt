/*
 * Declares what a main-screen fragment exposes to its parent view.
 */
package hik.common.os.axalarmmodule.main.fragment

import hik.common.os.axalarmmodule.main.AXEcoOldContract

interface IMainFragment {

    fun setParentView(view: AXEcoOldContract.View)

    fun deviceUpdate()

    fun getCanPullToRefresh(): Boolean
}
