package hik.pm.business.switches.view

import android.view.View

/** Written from its callers (SwitchDetailActivity's empty view): hides a view, taking no space. */
internal fun View.gone() {
    visibility = View.GONE
}

/** Written from its callers (SwitchDetailActivity's empty view): shows a view. */
internal fun View.visible() {
    visibility = View.VISIBLE
}
