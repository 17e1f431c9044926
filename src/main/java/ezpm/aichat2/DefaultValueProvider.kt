package ezpm.aichat2

import androidx.compose.runtime.mutableStateOf

import ezpm.activitylog.FeatureLogGate
import app.callback6.AccountPrefs
import hik.business.os.convergence.app.log.KtorPipelineTracePlugin
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter

import java.util.Locale

/** Supplies an initial or lazily created value, selected by [kind]. */
class DefaultValueProvider(@JvmField val kind: Int) : Function0<Any?> {

    /**
     * Each call builds a new value, so separate invocations never share one state holder. Any kind
     * not listed, including negative values, falls through to the last branch (kind 20).
     */
    override fun invoke(): Any? = when (kind) {
        0 -> mutableStateOf<Any?>(null)
        1 -> mutableStateOf(emptyMap<Any?, Any?>())
        2 -> mutableStateOf(emptySet<Any?>())
        // Kind 3 yields Unit rather than a state holder.
        3 -> Unit
        4 -> mutableStateOf<Any?>(null)
        5 -> mutableStateOf(false)
        // The trace plugin's default switch: on unless its log feature is turned off.
        6 -> FeatureLogGate.isEnabled(KtorPipelineTracePlugin.logFeature)
        // kinds 7, 8: Compose foundation Indication / OverscrollConfiguration defaults, merged here by R8; nothing in the program builds them.
        // kind 9: its body stands inline in UpgradeResultActivity's presenterLazy (lazy { LoginAuthPresenter() }); nothing builds it.
        // kind 10: its body stands inline in UpgradeResultActivity's spaceDecoration lazy (lazy { SpaceItemDecoration() }); nothing builds it.
        // kinds 11-13: UpgradeResultActivity's cachedValue / hppTicket / loginToken lazies, whose bodies stand in hik.business.os.convergence.utils.CachedValue (getHikId / getHppTicket / getLoginToken); nothing builds them.
        // Kind 15 has no elvis, so it may yield null.
        14 -> LoginAuthPresenter()
        15 -> AccountPrefs.getInstance().preferences.getString("onehikid_ticket", "")
        // kinds 16, 17: kotlinx-serialization's generated enum-serializer lazies of MajorCategory / SubCategory (the serialization plugin writes them again for @Serializable BaseDevice); nothing builds them.
        18 -> Locale.getDefault().toLanguageTag()
        // Kind 19 yields the literal text of an empty JSON object.
        19 -> "{}"
        // Kind 20, also the default branch.
        else -> emptyList<Any?>()
        // kinds 21-28 and the old default: their bodies stand inline in the lazy initializers of AlarmMainActivity, DeviceUpgradeDialogFragment, NewDeviceForceUpgradeDialogFragment, NewDeviceUpgradeDialogFragment, AXPROWebConfigActivity, AXPROWebConfigFragment, WebConfigActivity (kmpDependencies) and AlarmMainPresenter, SystemDevicePresenter (legacyProjector); nothing builds them.
    }
}
