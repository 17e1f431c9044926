/*
 * Dispatches clicks on the message list screen by a fixed action code from the companion, acting
 * directly on the activity's binding, adapter and selection. Code 0 toggles select-all and enables
 * the process button only while everything is selected. Code 2 hands off to the activity's
 * select-mode handler, code 3 opens add-device with an empty string, and code 1 finishes the
 * activity. Any other code, such as 4, processes the current selection.
 */
package app.message.list

import android.view.View
import app.wrappers.ActionDispatcher
import hik.business.os.convergence.feature.pridatia.MessageListActivity
import hik.business.os.convergence.feature.pridatia.model.EventModel
import hik.business.os.convergence.feature.pridatia.ui.filter.SelectProcessResultPop
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusType
import hik.business.os.convergence.feature.manager.view.BusinessViewManager

class MessageClickListener(private val activity: MessageListActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            QUIT_SELECT_MODE -> {
                // binding.h is the select-all icon and binding.b the process button (as onMessageItemClick reads them).
                activity.binding.h.isSelected = !activity.binding.h.isSelected
                val isSelectAll = activity.binding.h.isSelected
                activity.selectAll(isSelectAll)
                // Every row is redrawn so that each one shows the new selection state.
                activity.messageListAdapter.notifyDataSetChanged()
                activity.binding.b.isEnabled = isSelectAll
            }
            CANCEL_SELECT_MODE -> {
                MessageListActivity.onSelectModeClick(activity, v)
            }
            GO2_ADD_DEVICE -> {
                // 跳转店点，带到添加设备页面
                BusinessViewManager.openAddDeviceForSite(activity, "")
            }
            GO2_MESSAGE_FILTER_PAGE -> activity.finish()
            else -> {
                val selectItemList = activity.getSelectedModels()
                // Exactly one selected item opens the single-item handle pop, and only if it is an
                // EventModel. Zero or several items open the multi-select result pop with their
                // ids.
                if (selectItemList.size == 1) {
                    (selectItemList[0] as? EventModel)?.let { activity.showHandlePop(it) }
                } else {
                    val selectedIdList = selectItemList.map { it.id }
                    val fragmentManager = activity.supportFragmentManager
                    // The pop reads only the callback's target (the activity) to deliver the result.
                    val callback = ActionDispatcher(activity, 12)
                    val pop = SelectProcessResultPop()
                    // A fresh pop is configured before show: FIXED as the starting status, the
                    // selected ids, and multi mode on.
                    pop.currentStatus = MessageStatusType.FIXED
                    pop.selectedList = selectedIdList
                    pop.multiMode = true
                    if (pop.changeCallback != callback) {
                        pop.changeCallback = callback
                    }
                    pop.show(fragmentManager)
                }
            }
        }
    }

    companion object {

        // 返回到筛选界面
        const val GO2_MESSAGE_FILTER_PAGE = 1
        // 选择列表全选
        const val QUIT_SELECT_MODE = 0
        //进入多条处理弹窗
        const val ENTRY_PROCESS_RESULT_SELECT_POP = 4
        //离开选择模式
        const val CANCEL_SELECT_MODE = 2
        //去添加设备页面
        const val GO2_ADD_DEVICE = 3
    }

}
