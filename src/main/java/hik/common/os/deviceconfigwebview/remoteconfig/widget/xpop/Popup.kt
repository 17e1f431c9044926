/*
 * Builds and shows a SingleCheckedPopup through the XPopup builder, passing the title, rows,
 * optional height and selection callback unchanged.
 */
package hik.common.os.deviceconfigwebview.remoteconfig.widget.xpop

import android.content.Context

import com.lxj.xpopup.XPopup

object Popup {

    fun <T> showBottomPopCheckList(
        context: Context, title: String,
        data: List<SingleCheckedPopup.PopViewModel<out T>>,
        maxHeight: Int? = null,
        onSelect: (T, position: Int) -> Unit
    ) {
        XPopup.Builder(context).asCustom(
            SingleCheckedPopup(context, title, data, maxHeight, onSelect)
        ).show()
    }
}
