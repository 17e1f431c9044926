package ezpm.ruleholder

import android.view.View
import app.deferred.MultiCall
import app.util3.AppUtils2
import hik.business.os.convergence.feature.site.eventrule.holder.EventRuleHolder
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel

/**
 * Tap on a rule row's device-exception area (EventRuleHolder): offers the exception classes that
 * the row's device has (ExceptionChooseDialog, device side); a chosen class opens the
 * device-exception sheet for that row (MultiCall kind 3, which skips fast repeated taps and rules
 * the activity refuses to edit).
 */
class DeviceExceptionClickListener(val holder: EventRuleHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Without a presenter the click is ignored.
        val presenter = holder.presenter ?: return
        val activity = presenter.activity
        val position = holder.adapterPosition
        val rule = activity.eventRuleAdapter!!.data[position] as EventRuleModel
        AppUtils2.showExceptionChooser(
            activity,
            { MultiCall(rule, position, activity, 3).invoke() },
            0,
            rule,
            true
        )
    }
}
