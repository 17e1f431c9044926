package ezpm.dispatch

import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.area.AreaSelectActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.area.AreaSelectPresenter

/**
 * Zero-argument callback that runs the handler chosen by [selector] on the captured [target].
 */
class ThunkDispatcher(
    @JvmField val target: Any?,
    @JvmField val selector: Int,
) : Function0<Any?> {

    /**
     * No argument is taken. Casts are to non-null types and are checked only when invoked. A
     * selector without a branch throws.
     */
    override fun invoke(): Any? = when (selector) {
        // Selectors 0, 1: camera2's own lambdas; 2-13: Compose material3's (bottom sheet, date picker colours, floating toolbars, top app bar, drawer, FAB menu, search bar, slider,
        // text field colours, navigation rail); 14: androidx.core backported fixes'; merged here by R8; nothing in the program builds them
        // kinds 15, 16: lazy initializers written against another version of WizardVolumeTestFragmentDialog / WizardVolumeTestPresenter (initPresenter / initModel, which the current ones lack: the dialog sets its presenter directly); nothing builds them
        // kind 17: its body stands inline in TitleButtonContent's `remember(config) { { config.onClick() } }` (HzTopNavigationTitleConfig); nothing builds it
        // kind 18: the deviceExtInfoDao lazy initializer of DeviceExtInfoDatabase, whose body stands inline there; nothing builds it
        // kind 19: a lazy initializer written against another version of OSVPRecordDownloadActivity (initDownloadController, which the current one lacks); nothing builds it
        // kind 20: its body stands inline in OSVPPtzPatrolPortControlFragment (mPatrolPointAdapter = OSVPPtzPatrolAdapter(requireActivity())); nothing builds it
        // Selector 21: the Flutter share_plus plugin's own providerAuthority lazy, merged here by R8; nothing in the program builds it
        // kind 22: its body stands inline in HPPAdapterFactory.HPPPlayWindow's playCallback (onPlayStart calls doOnPlayStart); nothing builds it
        // Selector 23: androidx.sqlite framework's own lazy, merged here by R8; nothing in the program builds it
        // A new presenter is created on every invocation and returned; nothing is cached between
        // calls.
        24 -> {
            val activity = target as AreaSelectActivity
            // The same activity instance fills both constructor parameters.
            AreaSelectPresenter(activity, activity)
        }
        // Selectors 25: the Kotlin standard library's reflection lambda; 26, 27: CameraX's quirk lambdas; 28: OkHttp's ConnectPlan lambda; the former else: Navigation's
        // NavBackStackEntry lambda; merged here by R8; nothing in the program builds them
        else -> throw IllegalArgumentException("ThunkDispatcher: unknown selector $selector")
    }
}
