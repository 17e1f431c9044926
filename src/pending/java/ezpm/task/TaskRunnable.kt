package ezpm.task

import cloud.quaroro.roam.test.impl.RoamTestImpl
import cloud.quaroro.roam.test.model.RoamTestEvent
import cloud.quaroro.roam.test.model.event.NetworkChangeInfo
import ezpm.channel.ChannelRequest
import ezpm.response.ResponseWrapper
import ezpm.sync.ChannelSyncService
import ezpm.tasks.CompletionCallback
import hik.business.os.convergence.app.update.app.InstallApkTrampolineActivity
import hik.business.os.convergence.feature.device.play.comp.ptz.HPPPTZComp
import hik.common.os.commonresourceupdate.CommonResourceUpdateManager
import hik.common.os.deviceaccess.base.blelogin.BleLoginEntryActivity
import hik.common.os.deviceaccess.base.blelogin.BleLoginManager
import hik.common.os.deviceaccess.base.blelogin.BleLoginResult
import hik.common.os.videoplayer.view.ptz.cruise.OSVPPtzCruisePortControlFragment
import hik.common.os.videoplayer.widget.ExtReferenceLayout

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
      0 -> {
        HPPPTZComp.resetCollapseState(
          arg1 as HPPPTZComp,
          arg2 as ExtReferenceLayout
        )
      }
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
      2 -> {
        val request = arg1 as ChannelRequest
        (request.service as ChannelSyncService)
          .syncChannels(request.key as String, arg2 as List<Nothing>)
      }
      3 -> {
        val wrapper = arg1 as ResponseWrapper<*>
        val source = arg2 as CompletionCallback<Any?>
        // An exception thrown while delivering the result goes to the same callback through
        // setException instead of escaping run.
        try {
          source.setResult(wrapper.data)
        } catch (e: Exception) {
          source.setException(e)
        }
      }
      4 -> {
        BleLoginEntryActivity.onActiveStateOnUiThread(
          arg1 as BleLoginEntryActivity,
          arg2 as BleLoginResult
        )
      }

      5 -> {
        BleLoginManager.invokeCallback(
          arg1 as (BleLoginResult) -> Unit,
          arg2 as BleLoginResult
        )
      }

      6 -> {
        OSVPPtzCruisePortControlFragment.showSuccessToastAction(
          arg1 as OSVPPtzCruisePortControlFragment,
          arg2 as String
        )
      }
      // The order is reversed here: the fragment is arg2, and arg1 is passed uncast.
      7 -> {
        OSVPPtzCruisePortControlFragment.showErrorToastAction(
          arg1,
          arg2 as OSVPPtzCruisePortControlFragment
        )
      }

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
