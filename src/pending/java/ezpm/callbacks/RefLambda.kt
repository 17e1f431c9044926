package ezpm.callbacks

import android.content.Context
import androidx.compose.foundation.layout.FlowLayoutKt
import androidx.compose.material3.LabelKt
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraphNavigator
import androidx.room.AmbiguousColumnResolver
import ezpm.hub.ActionHelper
import app.serial.model.AbstractModel
import app.serial.model.AlarmPropertyRequest
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.ApplyPinCodeActivity
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.common.os.alarm.usecase.interactor.main.RequestAlarmPropertyUseCaseImpl
import kotlin.jvm.internal.Ref

/**
 * caseId picks the branch, and p1 is cast to the type that branch expects. Any unlisted caseId
 * falls through to the FlowLayoutKt.f branch, which needs a Placeable.
 */
class RefLambda(val ref:Ref.ObjectRef<Any?>,val caseId:Int) : Function1<Any?, Any?> {
     override fun invoke(p1: Any?): Any? {
          when (caseId){
               0 ->return LabelKt.e(ref,p1 as LayoutCoordinates)
               1 ->return NavGraphNavigator.c(ref,p1 as String)
               2 ->{
                    p1 as FragmentActivity
                    // the activity's companion is loaded before the helper runs
                    ApplyPinCodeActivity.Companion
                    // The Context comes from ref.element, not from the activity argument.
                    // ref.element must hold a Context by the time this runs, or the cast throws.
                    ActionHelper.start(ref.element as Context,null)
                    return Unit
               }
               3 ->return RequestAlarmPropertyUseCaseImpl.onAlarmPropertyLoaded(ref,p1 as AlarmPropertyRequest)
               4 ->return DeviceServer2.handleConnectError(ref,p1 as Throwable)
               5 ->return DeviceServer2.handleQueryError(ref,p1 as Throwable)
               6 ->return DeviceServer2.handleUpdateError(ref,p1 as Throwable)
               7 ->return AmbiguousColumnResolver.c(ref,p1 as List<*>)
               8 ->{
                    // The model is written into the shared ref so code holding the same ref can
                    // read it after this callback. Any other type throws.
                    ref.element = p1 as AbstractModel
                    return Unit
               }
               9 ->return FlowLayoutKt.d(ref,p1 as Placeable)
               else ->return FlowLayoutKt.f(ref,p1 as Placeable)
          }
     }
}
