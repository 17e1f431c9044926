package ezpm.ruletip

import android.view.View
import androidx.fragment.app.FragmentActivity
import ezpm.dialog10.DialogBuilder
import hik.business.os.convergence.R

/**
 * Tap on an invalid linkage-rule row of the device detail page: shows the row's collected invalid
 * tip in a one-button prompt, as the linkage rule list shows its rows' tips.
 */
class InvalidRuleClickListener(
    private val activity: FragmentActivity,
    private val tip: String,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val builder = DialogBuilder()
        builder.mode = 0
        builder.hint = ""
        builder.title = tip
        builder.button = activity.getString(R.string.kOSCVGOK)
        builder.cancelable = true
        builder.buildPrompt().show(activity.supportFragmentManager, "")
    }
}
