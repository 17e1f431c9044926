/*
 * Clicking shows a second bubble popup above the anchor text, offering actions on the given text.
 * The XPopup builder pins it to the anchor with no dimmed background and a 4dp vertical offset,
 * and passes along gap and the outer popup's clickX.
 */
package ezpm.popup

import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import hik.business.os.convergence.component.utils.DimenUtils
import hik.business.os.convergence.feature.account.upgrade.view.popup.ContactUsBubbleAttachPopup
import hik.business.os.convergence.feature.account.upgrade.view.popup.CopyActionBubbleAttachPopup

class BubbleCopyClickListener constructor(val popup: ContactUsBubbleAttachPopup, val anchor: TextView,
                                          val text: String, val gap: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val builder = XPopup.Builder(popup.context)
        builder.atView(anchor)
        builder.popupPosition(PopupPosition.Top)
        builder.hasShadowBg(false)
        builder.offsetY(DimenUtils.dp2px(popup.context, 4f))
        val bubble: BasePopupView = CopyActionBubbleAttachPopup(popup.context, text, gap, anchor, popup.clickX)
        // asCustom hands the builder's anchor, position and offset settings to the bubble, so it
        // has to run before show() for them to take effect.
        builder.asCustom(bubble)
        bubble.show()

    }

}
