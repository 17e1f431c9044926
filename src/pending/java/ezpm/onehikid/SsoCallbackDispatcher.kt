package ezpm.onehikid

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

import hik.business.os.convergence.feature.account.login.model.SSODomain
import hik.business.os.convergence.feature.alarmhost.service.AlarmModuleServiceImpl
import hik.business.os.convergence.feature.alarmhost.service.Axiom2HttpServiceImpl
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.JuridicalInfoBean
import hik.business.os.convergence.model.bean.ezvizapi.OblatixMetaData
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.axalarmmodule.wizard.stepone.DevicePresenter
import hik.common.os.playersdk.stream.ez.local.EzLocalFilePlayer

/** One-argument callback that forwards to a target selected by [kind], passing [key] along. */
class SsoCallbackDispatcher(val key: String?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each kind expects one fixed type for p1, and a mismatched argument fails at the cast with
     * ClassCastException instead of reaching another branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // This is the success path of fetchSsoDomain, so the domain is recorded under the
                // same key the request was made with.
                SsoDomainHolder.storeDomain(p1 as SSODomain, key)
                // Side-effect branches return Unit so that every branch yields a value for
                // Function1<Any?, Any?>.
                Unit
            }
            1 -> {
                // Request failed: reset the mode and forget the domain for this key
                SsoDomainHolder.modeByKey[key] = 0
                // Removing the entry, rather than storing null, means a later lookup for this key
                // finds no entry at all.
                SsoDomainHolder.domainByKey.remove(key)
                Unit
            }
            2 -> AlarmModuleServiceImpl.handleOblatixInfo(key, p1 as OblatixInfoBean)
            3 -> Axiom2HttpServiceImpl.handleOblatixInfo(key, p1 as OblatixInfoBean)
            4 -> Axiom2HttpServiceImpl.handleJuridicalInfo(key, p1 as JuridicalInfoBean)
            5 -> Axiom2ServiceImpl.handleOblatixMetaData(key, p1 as OblatixMetaData<*>)
            6 -> Axiom2ServiceImpl.processOblatixMetaData(key, p1 as OblatixMetaData<*>)
            // kinds 7-24, 27, 28: Compose material3's own semantics lambdas, merged here by R8; nothing in the program builds them.
            25 -> DevicePresenter.handleAlarmDevice(key, p1 as AlarmDevice)
            26 -> EzLocalFilePlayer.handlePlayError(key, p1 as Throwable)
            else -> {
                // Every kind not listed above lands here, so it still needs a
                // SemanticsPropertyReceiver argument.
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Image
                // A null key leaves the content description unset, and only the role is applied.
                if (key != null) {
                    receiver.contentDescription = key
                }
                Unit
            }
        }
    }
}
