package ui

import android.view.View

/**
 * A step posted on a view's message queue, one object per (view, kind). Written from its caller.
 * Kind 4: SiteDetailInfoActivity posts it on the share container right after adding the inflated
 * share view; it lays the share view out again on that later message, as the page package's
 * WhatIsOpsService does with `view.post { view.requestLayout() }` (an inference from that
 * sibling: no file holds this kind's body).
 */
class ViewPostRunnable(private val view: View, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            4 -> view.requestLayout()
            else -> throw IllegalStateException("ViewPostRunnable kind $kind")
        }
    }
}
