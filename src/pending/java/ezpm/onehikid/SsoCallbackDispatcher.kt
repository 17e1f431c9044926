package ezpm.onehikid

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.DefaultBasicAlertDialogOverride
import androidx.compose.material3.IconKt
import androidx.compose.material3.NavigationDrawerKt
import androidx.compose.material3.SheetDefaultsKt
import androidx.compose.material3.SliderKt
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.WideNavigationRailKt
import androidx.compose.material3.internal.BasicTooltipKt
import androidx.compose.material3.internal.TextFieldImplKt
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
            5 -> Axiom2ServiceImpl.handleOblatixMetaData(key, p1 as OblatixMetaData)
            6 -> Axiom2ServiceImpl.processOblatixMetaData(key, p1 as OblatixMetaData)
            // Kinds 7 to 24, 27 and 28 all pass the key to a semantics receiver and differ only in
            // the target called.
            7 -> BottomSheetDefaults.c(key, p1 as SemanticsPropertyReceiver)
            8 -> DatePickerDefaults.b(key, p1 as SemanticsPropertyReceiver)
            9 -> DatePickerKt.P(key, p1 as SemanticsPropertyReceiver)
            10 -> DatePickerKt.x0(key, p1 as SemanticsPropertyReceiver)
            11 -> DatePickerKt.h0(key, p1 as SemanticsPropertyReceiver)
            12 -> DatePickerKt.f0(key, p1 as SemanticsPropertyReceiver)
            13 -> DefaultBasicAlertDialogOverride.a(key, p1 as SemanticsPropertyReceiver)
            14 -> IconKt.a(key, p1 as SemanticsPropertyReceiver)
            15 -> NavigationDrawerKt.B(key, p1 as SemanticsPropertyReceiver)
            16 -> SheetDefaultsKt.n(key, p1 as SemanticsPropertyReceiver)
            17 -> SliderKt.k(key, p1 as SemanticsPropertyReceiver)
            18 -> SliderKt.d(key, p1 as SemanticsPropertyReceiver)
            19 -> TimePickerKt.d0(key, p1 as SemanticsPropertyReceiver)
            20 -> TimePickerKt.F(key, p1 as SemanticsPropertyReceiver)
            21 -> TimePickerKt.H(key, p1 as SemanticsPropertyReceiver)
            22 -> TimePickerKt.Q(key, p1 as SemanticsPropertyReceiver)
            23 -> TimePickerKt.h(key, p1 as SemanticsPropertyReceiver)
            24 -> WideNavigationRailKt.f(key, p1 as SemanticsPropertyReceiver)
            25 -> DevicePresenter.handleAlarmDevice(key, p1 as AlarmDevice)
            26 -> EzLocalFilePlayer.handlePlayError(key, p1 as Throwable)
            27 -> BasicTooltipKt.b(key, p1 as SemanticsPropertyReceiver)
            28 -> TextFieldImplKt.d(key, p1 as SemanticsPropertyReceiver)
            else -> {
                // Any kind outside 0 to 28 lands here, so an unknown kind still needs a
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
