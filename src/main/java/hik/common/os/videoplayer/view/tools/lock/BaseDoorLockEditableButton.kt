/*
 * Base unlock button for door-lock components: it starts hidden, disabled and inactive under the
 * unlock label, and each subclass picks the lock it opens through lockIndex.
 */
package hik.common.os.videoplayer.view.tools.lock

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.tools.CustomEditableButton

/**
 * 抽象类
 *
 * 门锁组件的基本按钮类
 */
abstract class BaseDoorLockEditableButton(
    val component: BaseViewComp /*门锁组件*/
) :
    CustomEditableButton(component) {

    override var buttonActivated: Boolean = false

    override var buttonEnable: Boolean = false

    override var isVisible: Boolean = false

    override var buttonNameRes: Int = R.string.osvp_unlock_name

    abstract val lockIndex: Int

    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        // Unlock is requested only when a play resource is selected, and a null control also skips
        // the call; both checks run after the base click handling.
        component.curPlayResource?.let {
            (component.curCompControl as OSVPLockControl?)?.unlock(lockIndex, it)
        }
    }
}
