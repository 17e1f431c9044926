package ezpm.callbacks

import android.content.Context
import androidx.fragment.app.FragmentActivity
import ezpm.hub.ActionHelper
import app.serial.model.AbstractModel
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.ApplyPinCodeActivity
import kotlin.jvm.internal.Ref

/**
 * caseId picks the branch, and p1 is cast to the type that branch expects. Any unlisted caseId
 * falls through to the kind-8 branch, which needs an AbstractModel.
 */
class RefLambda(val ref:Ref.ObjectRef<Any?>,val caseId:Int) : Function1<Any?, Any?> {
     override fun invoke(p1: Any?): Any? {
          when (caseId){
               // kinds 0, 1, 7, 9 and the old default: Compose material3 Label, Navigation's NavGraphNavigator, Room's AmbiguousColumnResolver and Compose foundation FlowLayout own lambdas, merged here by R8; nothing in the program builds them. Kind 8 is the default now.
               2 ->{
                    p1 as FragmentActivity
                    // the activity's companion is loaded before the helper runs
                    ApplyPinCodeActivity.Companion
                    // The Context comes from ref.element, not from the activity argument.
                    // ref.element must hold a Context by the time this runs, or the cast throws.
                    ActionHelper.startApplyPinCode(ref.element as Context,null)
                    return Unit
               }
               // kind 3: a buildJsonObject block lambda whose body stands inline in RequestAlarmPropertyUseCaseImpl.loadAlarmPropertyValue; nothing builds it.
               // kinds 4-6: their bodies stand inline in DeviceServer2.radarEnableHcService and reOpenRadarHCService (the onErrorReturn lambdas that record the captured error); nothing builds them.
               else ->{
                    // The model is written into the shared ref so code holding the same ref can
                    // read it after this callback. Any other type throws.
                    ref.element = p1 as AbstractModel
                    return Unit
               }
          }
     }
}
