/*
 * A feedback panel that forwards hide and confirm to a BlurPopView it creates for the same
 * controller.
 */
package ezpm.feedback.callback

// 将调用转交给 BlurPopView
class DelegatingPopView(context: FloatingBallController) : FeedbackPanel {

    private val blurPopView = BlurPopView(context)

    override fun hide() = blurPopView.hide()

    override fun confirm() = blurPopView.confirm()
}
