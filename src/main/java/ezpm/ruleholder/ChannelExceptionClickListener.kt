package ezpm.ruleholder

import android.view.View
import app.util3.AppUtils2
import ezpm.aichat2.SwitchedCallback
import hik.business.os.convergence.feature.site.eventrule.holder.EventRuleHolder
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel

/**
 * Tap on a rule row's channel-exception area (EventRuleHolder): offers the exception classes that
 * the row's channels have (ExceptionChooseDialog, type 1: no operation class); a chosen class
 * opens the channels-exception sheet for that rule (SwitchedCallback case 12, which skips fast
 * repeated taps and rules the activity refuses to edit).
 */
class ChannelExceptionClickListener(val holder: EventRuleHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Without a presenter the click is ignored.
        val presenter = holder.presenter ?: return
        val activity = presenter.activity
        val rule = activity.eventRuleAdapter!!.data[holder.adapterPosition] as EventRuleModel
        AppUtils2.showExceptionChooser(
            activity,
            { SwitchedCallback(rule, activity, 12).invoke() },
            1,
            rule,
            false
        )
    }
}
