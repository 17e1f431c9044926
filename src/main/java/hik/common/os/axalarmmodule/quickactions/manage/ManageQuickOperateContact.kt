/*
 * Pairs the view and presenter of the manage-quick-operation screen. The presenter loads saved
 * entries and deletes one by position. The view shows or refreshes the list, takes a deletion's
 * position and entry, or shows an empty state.
 */
package hik.common.os.axalarmmodule.quickactions.manage

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.quickactions.model.QuickOperateInfo

class ManageQuickOperateContact {
    interface IManageQuickOperateView: BaseContract.View {
        fun showManageQuickOperateList(list: MutableList<QuickOperateInfo>)
        fun updateAllSubSystem(list: MutableList<QuickOperateInfo>)
        fun afterDeleteQuickOperateInfo(position: Int, info: QuickOperateInfo)
        fun showEmptyView()
    }

    interface IManageQuickOperatePresenter: BaseContract.Presenter{
        fun getQuickOperateInfo()
        fun deleteQuickOperateInfo(position: Int?, info: QuickOperateInfo?)
    }
}
