package ezpm.task

import cloud.quaroro.roam.test.impl.RoamTestImpl
import cloud.quaroro.roam.test.model.RoamTestEvent
import cloud.quaroro.roam.test.model.event.NetworkChangeInfo
import hik.business.os.convergence.app.update.app.InstallApkTrampolineActivity
import hik.common.os.commonresourceupdate.CommonResourceUpdateManager

/**
 * One Runnable for several posted actions. kind picks the action and fixes the runtime types of
 * arg1 and arg2; every branch casts them unchecked, so a mismatch throws.
 */
class TaskRunnable(
  val kind: Int,
  val arg1: Any?,
  val arg2: Any?
) : Runnable {
  override fun run() {
    when (kind) {
      // kind 0: body inline in HPPPTZComp.hidePage's postDelayed toolbar reset; nothing builds it
      1 -> {
        val self = arg1 as RoamTestImpl
        val param = arg2 as NetworkChangeInfo?

        if (param != null) {
          // apDeviceInfo is cleared so it is left out of the event JSON. A null param is still
          // dispatched, serialized by Gson as null.
          if (param.apDeviceInfo != null) {
            param.apDeviceInfo = null
          }
        }
        self.dispatchEvent(RoamTestEvent("onRoamNetworkChange", self.gson.toJson(param)))
      }
      // kind 2: Firebase Crashlytics' rollouts-state write (UserMetadata), merged here by R8; its only builder is app/process/RolloutsStateUpdater, an uncalled copy of that library.
      // kind 3: play-services-tasks' own Tasks.call runnable (the callable's result or exception into a TaskCompletionSource; ezpm.tasks holds that library's copy), merged here by R8; nothing in the program builds it
      // kinds 4, 5: bodies inline in BleLoginEntryActivity.checkActiveState's runOnUiThread block and BleLoginManager's mainHandler.post { callback(result) }; kinds 6, 7: inline in OSVPPtzCruisePortControlFragment's ThreadUtils.runOnUiThread toast blocks; nothing builds them

      else -> {
        // A null or blank module name skips removal. The activity is finished in every case.
        val activity = arg1 as InstallApkTrampolineActivity
        val moduleName = arg2 as String?
        if (moduleName != null && !moduleName.isBlank()) {
          CommonResourceUpdateManager.removeModule(
            activity.applicationContext, moduleName
          )
          moduleName.equals(
            "pda",
            ignoreCase = true
          )
        }
        activity.finish()
      }

    }
  }
}
