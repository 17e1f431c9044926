/*
 * Base dialog for picking a talk type. It reports the chosen type code and any user-driven close
 * through listener. Its show override bypasses DialogFragment's own show: it resets the private
 * dismiss state and adds the fragment in a transaction that tolerates state loss.
 */
package hik.common.os.videoplayer.view.walkie

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

open class OSVPWalkieTypeDialog : DialogFragment() {
    var listener: OnTalkTypeSelectListener? = null

    interface OnTalkTypeSelectListener {
        fun onTalkTypeSelectListener(type: Int)
        fun onManualDismiss()
    }

    private fun showDialogFragment(dialogFragment: Fragment, fragmentManager: FragmentManager, tag: String) {
        // Any of these states means this instance is already shown or was already given a tag, so
        // a repeated show call is ignored.
        if (dialogFragment.isAdded || dialogFragment.isVisible || dialogFragment.isRemoving || dialogFragment.tag != null) {
            return
        }

        // Resets the private dismiss flags through reflection before adding the fragment.
        try {
            dialogFragment.also {
                DialogFragment::class.java.getDeclaredField("mDismissed").apply {
                    isAccessible = true
                }.set(it, false)
                DialogFragment::class.java.getDeclaredField("mShownByMe").apply {
                    isAccessible = true
                }.set(it, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val transaction = fragmentManager.beginTransaction()
        transaction.add(dialogFragment, tag)
        // commitAllowingStateLoss lets the dialog be shown after the host has saved its state, at
        // the cost that the add can be lost when the state is restored.
        transaction.commitAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A null tag is turned into an empty string because showDialogFragment takes a non-null
        // tag.
        showDialogFragment(this, manager, tag ?: "")
    }
}
