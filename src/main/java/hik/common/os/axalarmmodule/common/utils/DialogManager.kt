/*
 * Queues bottom dialogs by tag and shows them one at a time through a shared FragmentManager.
 * showDialogFragment stores each dialog under a soft reference, hooks its dismiss listener and
 * calls showNextDialog. The listener drops the entry and calls showNextDialog again, which adds
 * the next live dialog unless the one in currentShowDialog is still reachable. The shown dialog
 * stays in the map until it is dismissed, and getInstance must supply a manager before anything
 * can be added.
 */
package hik.common.os.axalarmmodule.common.utils

import androidx.fragment.app.FragmentManager
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.base.OnDialogDismissListener
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.lang.ref.SoftReference

class DialogManager private constructor() {

    val TAG = "DialogManager"

    val showDialogFragmentMap =
        HashMap<String, SoftReference<BaseBottomFragmentDialog>>()

    var currentShowDialog: Pair<String, SoftReference<BaseBottomFragmentDialog>>? = null

    //默认显示map中的第一个dialog
    private fun findNextDialogToShow(): Pair<String, SoftReference<BaseBottomFragmentDialog>>? {
        // HashMap iteration order decides which entry is first, so the next dialog need not be the
        // earliest one queued. Entries whose dialog was collected are removed during the search.
        var next = showDialogFragmentMap.entries.firstOrNull()
        while (next != null && next.value.get() == null) {
            showDialogFragmentMap.remove(next.key)
            next = showDialogFragmentMap.entries.firstOrNull()
        }
        if (next == null) {
            UserSubmitLog.d(TAG, "findNextDialogToShow：next为空了")
        } else if (next.value == null) {
            UserSubmitLog.d(TAG, "findNextDialogToShow：next.value为空了")
        } else if (next.value.get() == null) {
            UserSubmitLog.d(TAG, "findNextDialogToShow：next.value.get为空了")
        }
        if (next != null && next.value != null && next.value.get() != null){
            return Pair(next.key, next.value)
        }
        return null
    }

    fun clear() {
        showDialogFragmentMap.forEach {
            it.value.clear()
        }
        showDialogFragmentMap.clear()
        // Only references are dropped; a dialog already added stays on screen, and its listener
        // still runs when it is dismissed.
        currentShowDialog?.second?.clear()
        currentShowDialog = null
    }


    fun showDialogFragment(dialogFragment: BaseBottomFragmentDialog, tag: String) {

        val soft = SoftReference(dialogFragment)

        // A second dialog under the same tag replaces the first in the queue.
        showDialogFragmentMap[tag] = soft

        dialogFragment.onDialogDismissListener = (object : OnDialogDismissListener {
            override fun onDialogDismissed() {
                UserSubmitLog.d(TAG, "OnDialogDismissListener")
                currentShowDialog = null
                // This is an identity check: if the tag now holds a newer dialog, dismissing the
                // older one leaves the newer one queued.
                if (showDialogFragmentMap[tag] === soft) {
                    showDialogFragmentMap.remove(tag)
                }
                //隐藏当前dialog，继续显示新的dialog
                showNextDialog()
            }
        })

        UserSubmitLog.d(TAG, "showDialogFragment:$tag")
        //只显示一个dialog，其余的等待
        showNextDialog()
    }

    fun showNextDialog() {
        val next = findNextDialogToShow()
        if (next != null) {
            UserSubmitLog.d(TAG, "${next.first}" + "showNextDialog：")
        }
        //当前dialog仍在显示
        currentShowDialog?.let {
            if (it.second.get() != null) {
                return
            }
        }
        //通过软引用判断,是否存在
        if (next != null && next.second != null) {
            next.second.get()?.let {
                // The fragment is added without a tag, and commitAllowingStateLoss lets the commit
                // go through even after the host has saved its state.
                mFragmentManager?.beginTransaction()?.add(it, null)?.commitAllowingStateLoss()
                currentShowDialog =  Pair(next.first, SoftReference(it))
            }
        }
    }

    companion object {

        @Volatile
        private var instance: DialogManager? = null

        private var mFragmentManager: FragmentManager? = null

        fun getInstance(fragmentManager: FragmentManager): DialogManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = DialogManager()
                    }
                }
            }
            // The manager is one static field, so the most recent caller's manager is used for
            // every later add.
            if (mFragmentManager != fragmentManager) {
                mFragmentManager = fragmentManager
            }
            return instance!!
        }

    }
}
