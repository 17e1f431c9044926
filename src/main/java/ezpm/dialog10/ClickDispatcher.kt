package ezpm.dialog10

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.setting.system.SystemConfigActivity
import com.hikvision.hikconnect.axiom2.setting.system.SystemOptionActivity
import ezpm.armprocess.AlarmHostStatusManager
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.dialog.RemoteMaintenancePop
import hik.business.os.convergence.component.widget.dialog.ResDownloadingDialog
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.PaceTestResultActivity
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.fragment.PaceTestFragment
import hik.business.os.convergence.feature.device.arming.AddGroupActivity
import hik.business.os.convergence.feature.device.arming.ArmingGroupListActivity
import hik.business.os.convergence.feature.me.about.PromotionDialog
import hik.common.os.videoplayer.view.doorcontrol.OSVPDoorControlPortFragment

/** Routes a click to the host object; [kind] selects which host type and action apply. */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
  /**
   * The cast in each branch throws ClassCastException unless target is the type that kind expects,
   * so kind and target must be passed as a matching pair.
   */
  override fun onClick(v: View) {
    val host: Any = target
    // Any kind without a branch (7 to 15 included) goes to the else branch and is cast to OSVPDoorControlPortFragment.
    when (kind) {
      0 -> {
        val d = host as RemoteMaintenancePop
        d.dismiss()
      }

      1 -> {
        val d = host as ResDownloadingDialog
        // The cancel callback runs before the dialog closes. When the callback is null, the click
        // only dismisses.
        d.cancelCallback?.invoke()
        d.dismiss()
      }

      2 -> {
        host as UpgradeDialog
        // UpgradeDialog.onCreate assigns checkBox before it attaches this listener, so the value
        // is non-null by the time this runs.
        val checkBox = host.checkBox!!
        checkBox.isSelected = !checkBox.isSelected
      }

      3 -> {
        host as PaceTestFragment
        // With no IPC zones (the rows the result screen lists) a toast is shown instead of
        // opening the result screen.
        if (AlarmHostStatusManager.ipcZoneIds.isEmpty()) {
          host.showOSCVGToast(host.getString(R.string.kOSCVGNoZoneExists))
        } else {
          host.startActivity(Intent(host.getContext(), PaceTestResultActivity::class.java))
        }
      }

      4 -> {
        host as ArmingGroupListActivity
        // The result from AddGroupActivity returns to onActivityResult with request code 100.
        host.startActivityForResult(
          Intent(host, AddGroupActivity::class.java),
          100
        )
      }

      // Kind 5: ArmingOperationRecordActivity's record reload, written against another version of it (its view model has no reload); nothing builds it

      6 -> {
        host as PromotionDialog
        host.dismiss()
      }

      // Kinds 7-15: the click lambdas of AddUserMgrDetailDialogFragment / ChangeUserMgrDetailDialogFragment (btnComplete), NotificationDetailTypeSettingActivity (save),
      // WizardEnterTipFragmentDialog (btnGotoConfig), WizardExitTipFragmentDialog (btnExitOk), IconTextComponent / ImageTextDownComponent (skip), ImageTextUpComponent and
      // BleDeviceVerifyActivity (verifyBtn): their bodies stand inline in those hosts; nothing builds these kinds.

      16 -> {
        host as SystemConfigActivity
        host.finish()
      }

      17 -> {
        host as SystemOptionActivity
        host.onBackPressed()
      }

      else -> {
        // This branch receives every kind not listed above.
        host as OSVPDoorControlPortFragment
        OSVPDoorControlPortFragment.onDoorControlClick(host as OSVPDoorControlPortFragment, v)
      }
    }
  }
}
