/*
 * Back-press callback that starts disabled and has an empty handler, so enabling it only absorbs
 * back presses.
 */
package hik.business.os.convergence.feature.functiondocs.controller

import androidx.activity.OnBackPressedCallback

/**
 * 功能介绍: 返回键拦截
 */
class BackPressedCallback() : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
    }
}
