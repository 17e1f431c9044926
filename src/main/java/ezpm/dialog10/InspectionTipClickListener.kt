/*
 * Handles the confirm click of a CommonDialog2: a configured positive listener runs and closes the
 * dialog, and a configured extra action starts a device inspection task.
 */
package ezpm.dialog10

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.callback6.AccountPrefs
import ezpm.text.format.ReflectionHelpers
import app.ui.DialogHelper
import hik.business.os.convergence.component.widget.dialog.CommonDialog2
import hik.business.os.convergence.feature.flutter.service.DeviceServiceImpl
import hik.business.os.convergence.model.bean.param.DeviceSerialNameParam
import kotlin.jvm.internal.Ref

class InspectionTipClickListener(val dialog: CommonDialog2) : View.OnClickListener {
  override fun onClick(v: View) {
    with(dialog) {
      // If both positiveListener and extra are set, both run in turn.
      dialogConfig.positiveListener?.let {
        it.onClick()
        dismiss()
      }

      dialogConfig.extra?.let { action ->
        val deviceServiceImpl = action.owner as DeviceServiceImpl
        val dialogHelper = action.source as DialogHelper
        // Every field of the extra action is cast to a fixed type; a mismatch throws
        // ClassCastException before the dialog closes.
        val insNo = action.holder as Ref.ObjectRef<*>
        val insDeviceList = action.extra as ArrayList<*>
        val gwAllDevList = action.extraSecond as ArrayList<*>
        dismissAllowingStateLoss()
        // Stores inspection_tips = true in the account preferences before the task starts.
        ReflectionHelpers.putBooleanApply(AccountPrefs.getInstance().prefs, "inspection_tips", true)
        // The activity comes from the ObjectRef's element, and the device serial lists come from
        // unchecked ArrayList casts.
        deviceServiceImpl.startInspectionTask(
          dialogHelper,
          insNo.element as FragmentActivity,
          insDeviceList as ArrayList<String>,
          gwAllDevList as ArrayList<DeviceSerialNameParam>
        )
        dismiss()
      }
    }
  }
}
