/*
 * Handles clicks on the group detail screen. Kind 0 opens a drop-down menu anchored to the clicked
 * view. Kinds 1 and 2 forward to the view model's primary and secondary actions, and every other
 * kind goes to its tertiary action.
 */
package app.arming.callbacks

import android.view.View
import com.xujiaji.happybubble.Auto
import com.xujiaji.happybubble.BubbleDialog
import ezpm.handlers.MenuSelectionListener
import app.site.transfer.ui.MenuItem2
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.droppopmenu.DropPopMenu
import hik.business.os.convergence.feature.device.arming.GroupDetailActivity

class GroupDetailMenuClickListener(
    val activity: GroupDetailActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
        val menu = DropPopMenu(activity)
                // Each entry pairs an id from 0 to 3 with a label. Renumbering or reordering
                // changes which id each label carries to the selection callback.
                menu.setMenuItems(listOf(
                    MenuItem2(0, activity.getString(R.string.kOSCVGAddDevice)),
                    MenuItem2(1, activity.getString(R.string.kOSCVGEditGroup)),
                    MenuItem2(2, activity.getString(R.string.kOSCVGOperationRecords)),
                    MenuItem2(3, activity.getString(R.string.kOSCVGDeleteGroup))
                ))
                menu.callback = MenuSelectionListener(20, activity, menu)
                // The bubble is placed below the clicked view, can switch between below and above,
                // and uses a transparent background.
                menu.setPosition(BubbleDialog.Position.BOTTOM)
                    .autoPosition(Auto.UP_AND_DOWN)
                    .setClickedView(view)
                    .setTransParentBackground()
                    .show()
            }
            1 -> {
        activity.groupDetailViewModel.onPrimaryActionClick()
            }
            2 -> {
        activity.groupDetailViewModel.onSecondaryActionClick()
            }
            else -> {
        activity.groupDetailViewModel.onTertiaryActionClick()
            }
        }
    }
}
