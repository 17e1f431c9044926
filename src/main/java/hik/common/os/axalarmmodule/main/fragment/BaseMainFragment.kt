/*
 * Gives main-screen fragments a default IMainFragment. It stores the parent view, reports
 * pull-to-refresh from a mutable flag that starts true, and ignores device updates.
 */
package hik.common.os.axalarmmodule.main.fragment

import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.main.AXEcoOldContract

open class BaseMainFragment : BaseFragment(), IMainFragment {

    var mParentView: AXEcoOldContract.View? = null

    var mCanPullToRefresh = true

    override fun getCanPullToRefresh(): Boolean = mCanPullToRefresh

    override fun setParentView(view: AXEcoOldContract.View) {
        mParentView = view
    }

    override fun deviceUpdate() {

    }
}
