/*
 * Handles clicks on the blur pop's buttons. Code 0 logs a close event with the current page's
 * function type and then hides the ball; any other code just hides the ball.
 */
package ezpm.feedback.callback

import android.view.View
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.FuncDocsAnalysis

class PopClickListener(
    private val manager: FloatingBallController,
    private val button: Int
) : View.OnClickListener {

    override fun onClick(v: View?) = when (button) {
        0 -> {
            // currentPage is looked up in FuncDocsAnalysis.funcDocsByPage to fill the FUNC_TYPE
            // parameter of the FUNC_DOCS_TIPS_CLOSE event.
            FlurryReporter.logEventChecked(
                FuncDocsAnalysis.EventId.FUNC_DOCS_TIPS_CLOSE.eventId,
                mapOf(
                    FuncDocsAnalysis.Key.FUNC_TYPE.key to manager.currentPage.let {
                        // A page missing from funcDocsByPage reports a null function type.
                        FuncDocsAnalysis.funcDocsByPage.asSequence()
                            .firstOrNull { entry -> entry.key == it }
                            ?.value
                    }
                )
            )
            manager.hideBall()
        }
        else -> manager.hideBall()
    }
}
