package adapter

import android.view.View
import androidx.databinding.BindingAdapter

/**
 * The "visible" binding attribute of the switch screens' layouts.
 */
object VisibilityBindings {

    /**
     * Shows the view when [visible] is true and removes it from the layout (GONE) otherwise.
     */
    @JvmStatic
    @BindingAdapter("visible")
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
