/*
 * Routes clicks on an arming-group row, with the position argument picking the action. 0 deletes
 * the row's group, 1 renames it and 2 edits its time task, each through the list activity's view
 * model. Any other value opens the group's detail screen.
 */
package arming.ui

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import app.arming.ArmingGroupItemViewModel
import hik.business.os.convergence.feature.device.arming.ArmingGroupListActivity
import hik.business.os.convergence.feature.device.arming.GroupDetailActivity
import hik.business.os.convergence.feature.device.arming.adapter.ArmingGroupListAdapter

class GroupListClickListener(
    val adapter: ArmingGroupListAdapter,
    val itemViewModel: ArmingGroupItemViewModel,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View){
        when (position) {
            // Every branch does nothing when the adapter has no itemListener, and throws if the
            // listener's host is not an ArmingGroupListActivity.
            0 -> adapter.itemListener?.let {
                (it.host as ArmingGroupListActivity).groupListViewModel.deleteGroup(itemViewModel.groupId)
            }
            1 -> adapter.itemListener?.let {
                (it.host as ArmingGroupListActivity).groupListViewModel.renameGroup(itemViewModel.groupId)
            }
            2 -> adapter.itemListener?.let {
                (it.host as ArmingGroupListActivity).groupListViewModel.editTimeTask(itemViewModel.groupId)
            }
            else -> adapter.itemListener?.let {
                val activity: ComponentActivity = it.host as ArmingGroupListActivity
                val intent = Intent(activity, GroupDetailActivity::class.java)
                    .putExtra("group_id", itemViewModel.groupId)
                    .putExtra("name_key", itemViewModel.groupName)
                // The detail screen gets the group id and name as extras and is started with
                // request code 100.
                activity.startActivityForResult(intent, 100)
            }
        }
    }
}
