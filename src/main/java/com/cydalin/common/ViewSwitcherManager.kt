package com.cydalin.common

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import ezpm.devicewebview.DispatchTask

/**
 * Switches the pages of the debug screens inside their containers, like a small fragment
 * manager for plain views: a transaction adds a page under a tag into a container and hides the
 * page shown before; with addToBackStack, popBackStack removes it again and shows the earlier
 * page. Pages hear onShow/onHide through their visibility (BaseDebugLayout).
 */
class ViewSwitcherManager {

    private val views = LinkedHashMap<String, View>()
    private val backStack = ArrayDeque<ViewTransaction>()

    /** The tag of the page shown last, or null before the first transaction. */
    var currentViewTag: String? = null
        private set

    fun getView(viewTag: String?): View? = if (viewTag == null) null else views[viewTag]

    fun beginTransaction(): ViewTransaction = ViewTransaction(this)

    /** Undoes the last transaction kept on the back stack and shows the page before it. */
    fun popBackStack(): Boolean = pop(showPrevious = true)

    /**
     * Undoes the last transaction kept on the back stack without showing the page before it (a
     * caller that replaces it at once with another page).
     */
    fun popBackStackSilent(): Boolean = pop(showPrevious = false)

    private fun pop(showPrevious: Boolean): Boolean {
        val transaction = backStack.removeLastOrNull() ?: return false
        val view = transaction.view ?: return true
        transaction.container?.removeView(view)
        if (views[transaction.viewTag] === view) {
            views.remove(transaction.viewTag)
        }
        currentViewTag = transaction.previousTag
        if (showPrevious) {
            getView(transaction.previousTag)?.visibility = View.VISIBLE
        }
        return true
    }

    /**
     * One change of the shown page. [commit] applies it on the main thread (at once when called
     * there).
     */
    class ViewTransaction(private val manager: ViewSwitcherManager) {
        internal var viewTag: String? = null
        internal var view: View? = null
        internal var container: ViewGroup? = null
        internal var previousTag: String? = null
        private var keepOnBackStack = false

        fun add(viewTag: String, view: View, container: ViewGroup): ViewTransaction {
            this.viewTag = viewTag
            this.view = view
            this.container = container
            return this
        }

        fun addToBackStack(): ViewTransaction {
            keepOnBackStack = true
            return this
        }

        fun commit() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                apply()
            } else {
                Handler(Looper.getMainLooper()).post(DispatchTask(this, 24))
            }
        }

        private fun apply() {
            val tag = viewTag ?: return
            val newView = view ?: return
            previousTag = manager.currentViewTag
            manager.getView(previousTag)?.takeIf { it !== newView }?.visibility = View.GONE
            (newView.parent as? ViewGroup)?.takeIf { it !== container }?.removeView(newView)
            if (newView.parent == null) {
                container?.addView(newView)
            }
            newView.visibility = View.VISIBLE
            manager.views[tag] = newView
            manager.currentViewTag = tag
            if (keepOnBackStack) {
                manager.backStack.addLast(this)
            }
        }

        companion object {
            /** Applies a transaction posted to the main thread. */
            @JvmStatic
            fun dispatch(transaction: ViewTransaction) {
                transaction.apply()
            }
        }
    }
}
