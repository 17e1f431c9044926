/*
 * Binds each list item into a row for one of three popup kinds, chosen by style: 0 for
 * AttachListPopupView, 1 for BottomListPopupView and any other value for CenterListPopupView. The
 * popupView must have the matching type, and each item must be a String, or the casts throw at
 * bind time. Every row hides its image view and shows the item text. The bottom and center styles
 * then colour the text and show or hide a check view by comparing the row position with the
 * popup's g field.
 */
package app.popup.list

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.easyadapter.EasyAdapter
import com.lxj.easyadapter.ViewHolder
import com.lxj.xpopup.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.AttachListPopupView
import com.lxj.xpopup.impl.BottomListPopupView
import com.lxj.xpopup.impl.CenterListPopupView
import com.lxj.xpopup.widget.CheckView
import ezpm.theme.ColorPalette

/**
 * The constructor does no type check, so a style that does not match the popupView type only fails
 * when the first row is bound.
 */
class PopupListAdapter(
    val popupView: BasePopupView,
    list: List<*>, layoutId: Int, val style: Int
) : EasyAdapter<Any?>(list, layoutId) {
    /**
     * A null or non-String item makes the `as String` cast throw for every style.
     */
    public override fun c(holder: ViewHolder, item: Any?, position: Int) {
        when (style) {
            0 -> {
                val data = item as String
                (holder.a<View>(R.id.tv_text) as TextView).text = data

                // The safe call lets a layout without iv_image bind without a crash.
                val ivImage = holder.b<ImageView>(R.id.iv_image)
                val popupView = popupView as AttachListPopupView
                ivImage?.visibility = View.GONE
                // When l is 0, the text takes the dark colour and the row layout takes gravity m;
                // for any other l, the text keeps the colour the layout gives it.
                if (popupView.l == 0) {
                    (holder.a<View>(R.id.tv_text) as TextView).setTextColor(
                        popupView.resources.getColor(
                            R.color._xpopup_dark_color
                        )
                    )
                    (holder.a<View>(R.id._ll_temp) as LinearLayout).gravity = popupView.m
                }
            }

            1 -> {
                val data = item as String
                (holder.a<View>(R.id.tv_text) as TextView).text = data

                val ivImage = holder.b<ImageView>(R.id.iv_image)
                val popupView = popupView as BottomListPopupView
                ivImage?.visibility = View.GONE
                // With g = 2, the row at position 2 shows its check view and gets darkBackground
                // text, while the row at position 0 hides it and gets the title colour. When g is
                // -1, no check view shows and the text is centred.
                if (popupView.g != -1) {
                    if (holder.b<View?>(R.id.check_view) != null) {
                        holder.a<View>(R.id.check_view)
                            .visibility = if (position == popupView.g) View.VISIBLE else View.GONE
                        (holder.a<View>(R.id.check_view) as CheckView).setColor(
                            ColorPalette.darkBackground
                        )
                    }
                    (holder.a<View>(R.id.tv_text) as TextView).setTextColor(
                        if (position == popupView.g) ColorPalette.darkBackground else popupView.resources.getColor(
                            R.color._xpopup_title_color
                        )
                    )
                } else {
                    if (holder.b<View?>(R.id.check_view) != null) {
                        holder.a<View>(R.id.check_view).visibility = View.GONE
                    }
                    (holder.a<View>(R.id.tv_text) as TextView).gravity = Gravity.CENTER
                }
                // This runs after the selection colouring, so when f is 0 every row, the one at
                // position g included, ends with the dark colour.
                if (popupView.f == 0) {
                    (holder.a<View>(R.id.tv_text) as TextView).setTextColor(
                        popupView.resources.getColor(
                            R.color._xpopup_dark_color
                        )
                    )
                }

            }

            else -> {
                val data = item as String
                (holder.a<View>(R.id.tv_text) as TextView).text = data

                val ivImage = holder.b<ImageView>(R.id.iv_image)
                val popupView = popupView as CenterListPopupView
                ivImage?.visibility = View.GONE
                // This follows the same rule as style 1, using this popup's g field.
                if (popupView.g != -1) {
                    if (holder.b<View?>(R.id.check_view) != null) {
                        holder.a<View>(R.id.check_view)
                            .visibility = if (position == popupView.g) View.VISIBLE else View.GONE
                        (holder.a<View>(R.id.check_view) as CheckView).setColor(
                            ColorPalette.darkBackground
                        )
                    }
                    (holder.a<View>(R.id.tv_text) as TextView).setTextColor(
                        if (position == popupView.g) ColorPalette.darkBackground else popupView.resources.getColor(
                            R.color._xpopup_title_color
                        )
                    )
                } else {
                    if (holder.b<View?>(R.id.check_view) != null) {
                        holder.a<View>(R.id.check_view).visibility = View.GONE
                    }
                    (holder.a<View>(R.id.tv_text) as TextView).gravity = Gravity.CENTER
                }
                // As in style 1, this override comes last, so it wins over the colour set for the
                // row at position g.
                if (popupView.c_2 == 0) {
                    (holder.a<View>(R.id.tv_text) as TextView).setTextColor(
                        popupView.resources.getColor(
                            R.color._xpopup_dark_color
                        )
                    )
                }

            }
        }
    }
}
