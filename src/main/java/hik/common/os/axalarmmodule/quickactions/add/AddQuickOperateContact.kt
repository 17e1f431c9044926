/*
 * Pairs the view and presenter of the add-quick-operation screen. The presenter loads all
 * sub-systems and saves a chosen list. The view shows items with tab titles, takes the saved list
 * with an optional relay response, or shows an empty state.
 */
package hik.common.os.axalarmmodule.quickactions.add

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.resp.RelayQuickOperateEventResp
import hik.common.os.axalarmmodule.quickactions.model.QuickOperateInfo
import hik.common.os.axalarmmodule.quickactions.model.TabTitleInfo

class AddQuickOperateContact {
    interface IAddQuickOperateView: BaseContract.View {
        /**
         * `relaySize` defaults to 0 when omitted.
         */
        fun showAllSubSystem(list: MutableList<QuickOperateInfo>, tabList: MutableList<TabTitleInfo>, relaySize: Int? = 0)
        fun updateAllSubSystem(list: MutableList<QuickOperateInfo>)
        fun afterSaveQuickOperateInfo(list: MutableList<QuickOperateInfo>, relayDeviceResp: RelayQuickOperateEventResp? = null)
        fun showEmptyView()
    }

    interface IAddQuickOperatePresenter: BaseContract.Presenter{
        fun getAllSubSystem()
        fun saveQuickOperateInfo(list: MutableList<QuickOperateInfo>)
    }
}
