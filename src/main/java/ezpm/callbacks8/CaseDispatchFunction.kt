package ezpm.callbacks8

import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.log.Logger2
import io.reactivex.Observable
import ezpm.selector.ResourceSelectorViewState
import hik.business.os.aichatviewmodel.viewmodel.custom.resourceSelectorInterrupt.ResourceSelectorInterruptStatus
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.sadp.sdk.model.SadpDeviceCapabilityV50
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter

/** Runs one of several callbacks, chosen by [caseId]. */
public class CaseDispatchFunction(public val caseId: Int) : Function1<Any?, Any?> {
  /**
   * Each case casts p1 to the type it expects, so a wrong type throws ClassCastException and null
   * throws NullPointerException before the case does any work.
   */
  public override fun invoke(p1: Any?): Any? = when (caseId) {
    // kind 0: its body stands inline in NotificationDetailTypeSettingActivity.removeFilteringIntervalTimeIfDialPhoneCfgSupported (the removeAll predicate); nothing builds it.
    // kind 1: its body stands inline in NotificationSettingPresenter.getUserPermissionCap (the ctrl cap's onErrorResumeNext lambda); nothing builds it.
    2 -> {
      val graphicsLayer = p1 as GraphicsLayerScope
      graphicsLayer.compositingStrategy = CompositingStrategy.Offscreen
      Unit
    }

    3 -> {
      // Only the argument's type is checked, and nothing is set on the receiver.
      p1 as SemanticsPropertyReceiver
      Unit
    }

    // kinds 4-7: their bodies stand inline in OblatixDeviceDao_Impl's argument-less statements (clearCamera / clearDevice / clearSystemConfig and the like: the performBlocking lambdas); nothing builds them.
    // kind 8: its body stands inline in EzIPDeviceDownloader's download subscribe (the empty onNext lambda); nothing builds it.
    9 -> {
      val it = p1 as Throwable
      // Logout errors are only logged, and the case then returns false.
      Logger2.error("DiscoveryOnlyDeviceManager", "clear logout discoveryOnly device error", it)
      false
    }

    10 -> {
      val capability = p1 as SadpDeviceCapabilityV50
      // True for every supportReset2 value except exactly 2.
      capability.supportReset2 != 2
    }

    11 -> {
      val it = p1 as Throwable
      Logger2.error("DiscoveryOnlyDeviceManager", "invalidated login session logout error", it)
      false
    }

    12 -> {
      p1 as Boolean
      // The Boolean is checked but never read, so this case always yields an error.
      Observable.error<Any>(APIException("OSCVG000000", ""))
    }

    13 -> {
      p1 as SadpDeviceCapabilityV50
      true
    }

    14 -> {
      val it = p1 as Throwable
      // Unlike the logout error cases, a failed capability lookup yields true.
      Logger2.error("DiscoveryOnlyDeviceManager", "isSupportEncryptResetPasswordAsync getCapabilitiesV50 error", it)
      true
    }

    // kind 15: Ktor SaveBodyPlugin's own install lambda, merged here by R8; nothing in the program builds it.

    16 -> {
      // The item can never be of the expected type, so this case always fails.
      if (p1 == null) {
        throw NullPointerException("item")
      }
      throw ClassCastException()
    }

    17 -> {
      p1 as KotlinxSerializationConverter
      Unit
    }

    // Any caseId outside 0–18 (and 15) falls through to the last branch, which sets Submitting
    // instead of Selecting.
    18 -> (p1 as ResourceSelectorViewState).copy(
      status = ResourceSelectorInterruptStatus.Selecting, isLoading = false
    )

    else -> (p1 as ResourceSelectorViewState).copy(
      status = ResourceSelectorInterruptStatus.Submitting, isLoading = false
    )
  }
}
