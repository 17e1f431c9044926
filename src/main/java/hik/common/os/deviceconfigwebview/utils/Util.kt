/*
 * Adds a DialogFragment through a transaction only when it is not already added, visible, being
 * removed or tagged. Before adding, it resets the fragment's dismissed and shown flags through
 * reflection so the same instance can be shown again.
 */
package hik.common.os.deviceconfigwebview.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.lang.reflect.Field

object Util {


    fun showDialogFragment(
        fragment: Fragment,
        fragmentManager: FragmentManager,
        tag: String
    ) {
        if (!fragment.isAdded && !fragment.isVisible && !fragment.isRemoving && fragment.tag == null) {
            try { //管理dialog的mShownByMe和mDismiss属性
                // The cast is inside the try, so a non-dialog Fragment is logged and still added
                // under the tag.
                val dialogFragment: DialogFragment = fragment as DialogFragment
                val mDismiss: Field =
                    DialogFragment::class.java.getDeclaredField("mDismissed")
                mDismiss.isAccessible = true
                // The private fields are looked up by name; if they are missing, the exception is
                // caught and the add still goes ahead.
                mDismiss.set(dialogFragment, false)
                val mShownByMe: Field =
                    DialogFragment::class.java.getDeclaredField("mShownByMe")
                mShownByMe.isAccessible = true
                mShownByMe.set(dialogFragment, false)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            val ft: FragmentTransaction = fragmentManager.beginTransaction()
            // Adding with no container ID attaches the fragment without placing its view in a
            // layout, the same way DialogFragment.show does.
            ft.add(fragment, tag)
            //使用commitAllowingStateLoss忽略异常
            ft.commitAllowingStateLoss()
        }
    }
}
