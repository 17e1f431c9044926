/*
 * Builds a help popup whose text is filled in once at construction and whose single view is reused
 * by every show() call. The init block writes step messages into tv1 to tv4. Depending on
 * GlobalUtil.isSupportWebsite(), it then either makes tv5 a span whose click handler calls
 * scanCallback.gotoOfficialSite(), or lists the supported models in tv5. show() detaches the
 * cached view from any earlier parent and hands it to GlobalUtil.commonWidget.
 */
package hik.common.os.arinfodisplay.switchboard.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import hik.common.os.arinfodisplay.R
import hik.common.os.arinfodisplay.switchboard.view.tool.ClickModifier
import hik.common.os.arinfodisplay.switchboard.view.tool.setSpan
import hik.common.os.arinfodisplay.util.GlobalUtil
import hik.common.os.arinfodisplay.util.ResourceUtil
import hik.common.os.arinfodisplay.view.IScanCallback

internal class HelpNotesPopup(
    val context: ComponentActivity,
    private val scanCallback: IScanCallback
) {

    /**
     * Inflated with no root, so the view has no parent until show() passes it on.
     */
    private val customView: View = LayoutInflater.from(context)
        .inflate(
            R.layout.os_arid_help_notes_custom_view, null
        )

    /**
     * Android allows a view only one parent, so a view still attached from an earlier show() is
     * removed first. If commonWidget is null, nothing is displayed.
     */
    fun show() {
        (customView.parent as? ViewGroup)?.removeView(customView)
        GlobalUtil.commonWidget?.showPopup(
            context,
            ResourceUtil.getString(R.string.arid_help_desc_name),
            customView,
            ResourceUtil.getString(R.string.kOSCVGIKnown),
            { true },
            { }
        )
    }


    /**
     * Runs after customView is set only because it is declared below it; moving it above that
     * property would touch an uninitialized view.
     */
    init {
        customView.findViewById<TextView>(R.id.tv1).text =
            ResourceUtil.getString(R.string.arid_help_notes_step1_msg)
        customView.findViewById<TextView>(R.id.tv2).text =
            ResourceUtil.getString(R.string.arid_help_notes_step2_msg)
        customView.findViewById<TextView>(R.id.tv3).text =
            ResourceUtil.getString(R.string.arid_help_notes_step2_sub1_msg)
        customView.findViewById<TextView>(R.id.tv4).text =
            ResourceUtil.getString(R.string.arid_help_notes_step3_msg)
        val tv5 = customView.findViewById<TextView>(R.id.tv5)
        // In the else branch, a null switchCapability or supportModels leaves tv5 empty. Models
        // ["A", "B"] become "1、A" and "2、B" on separate lines.
        if (GlobalUtil.isSupportWebsite()) {
            tv5.setSpan(
                ResourceUtil.getString(R.string.arid_help_notes_step3_sub1_msg),
                ClickModifier(
                    Color.parseColor("#2196F3"),
                ) {
                    scanCallback.gotoOfficialSite()
                }
            )
        } else {
            // Numbered list of the supported models, one per line
            tv5.text = GlobalUtil.switchCapability?.supportModels.orEmpty().mapIndexed { index, value ->
                "${index + 1}、${value}"
            }.joinToString("\n")
        }
    }
}
