package bindingadapter

import android.widget.ImageView
import androidx.databinding.BindingAdapter

/**
 * The "state" binding attribute of the topology root list: the item's icon follows its selected
 * state (the icon's drawable tells the selected and the normal look apart).
 */
object IconBindings {

    @JvmStatic
    @BindingAdapter("state")
    fun bindState(view: ImageView, selected: Boolean) {
        view.isSelected = selected
    }
}
