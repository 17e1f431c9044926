/*
 * Hands a push message view model, held in a Ref.ObjectRef, to the MessageDispatcher handler
 * chosen by the kind fixed at construction. The activity argument is ignored. ref.element is read
 * only when onActivity runs, so the value it holds at that moment is the one dispatched. Each kind
 * casts the element to its own model type.
 */
package ezpm.pushmessage

import androidx.fragment.app.FragmentActivity
import ezpm.lifecycle.ActivityCallback
import app.log.Logger2
import ezpm.message.MessageDispatcher
import hik.business.os.convergence.feature.pridatia.model.EpMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.GivePackageMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.HpcActivityMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.HpcSystemMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.NewAuthSuccessMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.SaaSMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.SupportMessageViewModel
import kotlin.jvm.internal.Ref

class PridaTiaCallback(
  val ref: Ref.ObjectRef<*>,
  val kind: Int
) : ActivityCallback {
  override fun onActivity(activity: FragmentActivity) {
    when (kind) {
      0 -> {
        // Kind 0 alone asserts non-null, so a null element throws NullPointerException here. In
        // any branch, a non-null element of the wrong type throws ClassCastException.
        MessageDispatcher.handleSupportMessage(ref.element!! as SupportMessageViewModel)
      }
      1 -> {
        // Kinds 1 to 6 and the default skip a null element without dispatching.
        val supportViewModel = ref.element as EpMessageViewModel?
        if(supportViewModel != null) {
          MessageDispatcher.handleEpMessage(supportViewModel)
        }
      }
      2 -> {
        // Logs whether the element is null before the cast and the null check.
        Logger2.info("SPLASH", "postEvent GivePackageNotifyHandler onClick ${ref.element == null}")
        val supportViewModel = ref.element as GivePackageMessageViewModel?
        if(supportViewModel != null) {
          MessageDispatcher.handleGivePackageMessage(supportViewModel)
        }
      }
      3 -> {
        val supportViewModel = ref.element as HpcActivityMessageViewModel?
        if(supportViewModel != null) {
          MessageDispatcher.handleHpcActivityMessage(supportViewModel)
        }
      }
      4 -> {
        val supportViewModel = ref.element as HpcSystemMessageViewModel?
        if(supportViewModel != null) {
          MessageDispatcher.handleHpcSystemMessage(supportViewModel)
        }
      }
      5 -> {
        val supportViewModel = ref.element as NewAuthSuccessMessageViewModel?
        if(supportViewModel != null) {
          MessageDispatcher.handleNewAuthSuccessMessage(supportViewModel)
        }
      }
      6 -> {
        val supportViewModel = ref.element as SaaSMessageViewModel?
        if(supportViewModel != null) {
          MessageDispatcher.handleSaaSMessage(supportViewModel)
        }
      }
      else -> {
        // Any kind outside 0 to 6 also expects a SupportMessageViewModel. It goes to the work
        // order handler rather than the support handler used by kind 0.
        val supportViewModel = ref.element as SupportMessageViewModel?
        if(supportViewModel != null) {
          MessageDispatcher.handleWorkOrderMessage(supportViewModel)
        }
      }
    }
  }
}
