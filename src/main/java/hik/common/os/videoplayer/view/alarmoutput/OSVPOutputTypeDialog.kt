/*
 * Base dialog for choosing an alarm-output type, with subclasses providing the landscape and
 * portrait forms. It replaces DialogFragment.show with its own fragment transaction. Selection and
 * manual dismissal are reported through OnTypeSelectListener.
 */
package hik.common.os.videoplayer.view.alarmoutput

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

open class OSVPOutputTypeDialog : DialogFragment() {

    var listener: OnTypeSelectListener? = null

    interface OnTypeSelectListener {
        fun onTypeSelectListener(type: Int)

        fun onManualDismiss()
    }

    private fun showDialogFragment(dialogFragment: Fragment, manager: FragmentManager, tag: String) {
        // An instance is added only if it is not yet added, visible or being removed and has never
        // been given a tag. Otherwise the call does nothing.
        if (!dialogFragment.isAdded &&
            !dialogFragment.isVisible &&
            !dialogFragment.isRemoving &&
            dialogFragment.tag == null
        ) {
            try {
                // 通过反射 在新建的 DialogFragment 实例上设置 mDismissed = false, mShownByMe = false
                val instance = DialogFragment::class.java.getConstructor().newInstance()
                val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
                dismissedField.isAccessible = true
                dismissedField.set(instance, false)
                val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
                shownByMeField.isAccessible = true
                shownByMeField.set(instance, false)

            } catch (e: Exception) {
                // A reflection failure is only printed, so the dialog is still added below.
                e.printStackTrace()
            }

            val ft = manager.beginTransaction()
            ft.add(dialogFragment, tag)
            // Allowing state loss means show does not throw after the host's state is saved, but
            // the added dialog may not survive state restoration.
            ft.commitAllowingStateLoss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        showDialogFragment(this, manager, tag ?: "")
    }
}
