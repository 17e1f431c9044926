package ezpm.functiondocs

import android.view.View


import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.FuncDocsAnalysis
import hik.business.os.convergence.feature.functiondocs.widget.HowToVideoDialog

/**
 * Type 0 logs the close event and does not dismiss. Any other value logs the open event, then
 * dismisses. A key missing from funcDocsByPage is logged with a null value.
 */
class HowToVideoDialogClickListener(private val dialog: HowToVideoDialog, private val type: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                FlurryReporter.logEventChecked(
                    FuncDocsAnalysis.EventMapId.FUNC_DOCS_VIDEO_POP_CLOSE.eventId,
                    mapOf<String, String?>(
                        FuncDocsAnalysis.Key.FUNC_TYPE.key to FuncDocsAnalysis.funcDocsByPage[dialog.interfaceKey]
                    )
                )
            }
            else -> {
                FlurryReporter.logEventChecked(
                    FuncDocsAnalysis.EventMapId.FUNC_DOCS_VIDEO_POP_OPEN.eventId,
                    mapOf<String, String?>(
                        FuncDocsAnalysis.Key.FUNC_TYPE.key to FuncDocsAnalysis.funcDocsByPage[dialog.interfaceKey]
                    )
                )
                dialog.dismiss()
            }
        }
    }
}
