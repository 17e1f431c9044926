/*
 * Clickable span for the tip dialog's text. A tap opens a fixed video link in the in-app web
 * screen, and the span draws its text in a fixed blue.
 */
package app.transfer.listener

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import hik.business.os.convergence.feature.home.view.ToolWebActivity
import hik.business.os.convergence.feature.site.transfer.ui.TransferTipDialog

class TransferTipLinkSpan(
    private val dialog: TransferTipDialog
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // 打开外部链接
        val title = ""
        val url = "https://www.youtube.com/watch?v=zbxebKg1kj8&list=PLjUbnqQyb6_ts6lLRFGwwT8B21WOtI4jc&index=18"
        val intent = Intent(dialog.activity, ToolWebActivity::class.java)
        // The extras carry the title, the URL and a false show_bottom_button flag to the web
        // screen.
        intent.putExtra("INTENT_TITLE", title)
        intent.putExtra("INTENT_URL", url)
        intent.putExtra("show_bottom_button", false)
        dialog.activity.startActivity(intent)
    }
    override fun updateDrawState(ds: TextPaint) {
        // Only the color is set, and super is not called, so ClickableSpan's default styling is
        // skipped and the link is not underlined.
        ds.color = Color.parseColor("#2196f3")
    }
}
