package ezpm.onehikid

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

import hik.business.os.convergence.feature.account.login.model.SSODomain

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
            // kind 2: body stands inline in AlarmModuleServiceImpl.getOblatixDeviceCap (its flatMapObservable lambda); nothing builds it.
            // kinds 3, 4: bodies stand in the host as Axiom2HttpServiceImpl.Companion.getOblatixDeviceCap(deviceSerial, oblatixInfo) and saveRealUserInfo(deviceId, info); nothing builds them.
            // kinds 5, 6: bodies stand inline in Axiom2ServiceImpl.invalidMandateLog / saveMandateLog (their map lambdas); nothing builds them.
            // kinds 7-24, 27, 28: Compose material3's own semantics lambdas, merged here by R8; nothing in the program builds them.
            // kind 25: the wizard DevicePresenter's static handleAlarmDevice(key, AlarmDevice), written against another version of the wizard's DevicePresenter (the current one has no companion); nothing builds it
            // kind 26: body stands inline in EzLocalFilePlayer.transToMp4 (the subscribe error lambda); nothing builds it.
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
