/*
 * A feedback panel whose hide sets the root of the controller's pop binding to GONE, and whose
 * confirm only writes a debug log. Reading bindingLazy.value creates the binding if it does not
 * exist yet.
 */
package ezpm.feedback.callback

import android.view.View
import app.log.Logger2

class BlurPopView(private val context: FloatingBallController) : FeedbackPanel {

    override fun hide() {
        context.bindingLazy.value.root.visibility = View.GONE
    }

    override fun confirm() {
        Logger2.d("悬浮球", "屏蔽 popFirst")
    }

    companion object {
        // 类加载时初始化首次弹窗记录
        private val firstPopPrefs = FirstPopPrefs()
    }
}
