/*
 * Runnable that makes one layout change to a view, picked by id. Most ids set a top margin of 0,
 * 44, 139 or 164 dp, converted to pixels by SystemUtils.dpToPx. Id 4 only asks for a new layout
 * pass, and id 6 focuses the view and shows the keyboard. The margin branches need the view's
 * parent to be a FrameLayout.
 */
package app.ui

import android.view.View
import android.widget.FrameLayout
import ezpm.util6.SystemUtils
import com.google.android.material.internal.ViewUtils

class LayoutMarginTask(val view: View, val id: Int) : Runnable {

    override fun run() {
        when (id) {
            0, 3 -> {
                // The params type follows the parent, so this cast throws ClassCastException when
                // the view sits in any other layout.
                val layoutParams = view.layoutParams as FrameLayout.LayoutParams
                layoutParams.setMargins(0, SystemUtils.dpToPx(view.context, 139f), 0, 0) //4个参数按顺序分别是左上右下
                // Assigning layoutParams again is what makes the view lay out with the new margin;
                // changing the object alone would not.
                view.layoutParams = layoutParams
            }

            1, 2, 7 -> {
                val layoutParams = view.layoutParams as FrameLayout.LayoutParams
                layoutParams.setMargins(0, SystemUtils.dpToPx(view.context, 44f), 0, 0) //4个参数按顺序分别是左上右下
                view.layoutParams = layoutParams
            }

            4 -> {
                // BottomAppBar's onLayout lambda.
                view.requestLayout()
            }

            5 -> {
                val layoutParams = view.layoutParams as FrameLayout.LayoutParams
                layoutParams.setMargins(0, SystemUtils.dpToPx(view.context, 0f), 0, 0) //4个参数按顺序分别是左上右下
                // A zero top margin removes any offset set by the other ids. Like every margin
                // branch, it also sets left, right and bottom to 0.
                view.layoutParams = layoutParams
            }

            6 -> {
                // DateSelector.showKeyboardWithAutoHideBehavior's delayed focus.
                ViewUtils.requestFocusAndShowKeyboard(view, false)
            }

            8 -> {
                val layoutParams = view.layoutParams as FrameLayout.LayoutParams
                layoutParams.setMargins(0, SystemUtils.dpToPx(view.context, 164f), 0, 0) //4个参数按顺序分别是左上右下
                view.layoutParams = layoutParams
            }

            9 -> {
                val layoutParams = view.layoutParams as FrameLayout.LayoutParams
                layoutParams.setMargins(0, SystemUtils.dpToPx(view.context, 164f), 0, 0) //4个参数按顺序分别是左上右下
                view.layoutParams = layoutParams
            }

            else -> {
                val layoutParams = view.layoutParams as FrameLayout.LayoutParams
                layoutParams.setMargins(0, SystemUtils.dpToPx(view.context, 164f), 0, 0) //4个参数按顺序分别是左上右下
                view.layoutParams = layoutParams
            }
        }

    }
}
