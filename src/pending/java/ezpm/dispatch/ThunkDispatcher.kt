package ezpm.dispatch

import android.app.Activity
import android.content.Context
import androidx.camera.camera2.adapter.PhysicalCameraInfoAdapter
import androidx.camera.camera2.adapter.ZslControlImpl
import androidx.camera.camera2.compat.quirk.CamcorderProfileResolutionQuirk
import androidx.camera.camera2.compat.quirk.CameraQuirks
import androidx.compose.material3.BottomSheetScaffoldKt
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DefaultHorizontalFloatingToolbarOverride
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride
import androidx.compose.material3.DefaultVerticalFloatingToolbarOverride
import androidx.compose.material3.DrawerState
import androidx.compose.material3.FloatingActionButtonMenuKt
import androidx.compose.material3.HorizontalFloatingToolbarOverrideScope
import androidx.compose.material3.SearchBarKt
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.SliderState
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope
import androidx.compose.material3.VerticalFloatingToolbarOverrideScope
import androidx.compose.material3.WideNavigationRailStateImpl
import androidx.compose.material3.internal.PredictiveBackState
import androidx.compose.runtime.MutableIntState
import androidx.core.backported.fixes.SystemPropertyResolver
import androidx.navigation.NavBackStackEntry
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.area.AreaSelectActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.area.AreaSelectPresenter
import app.timepicker.ShareFileHelper
import ezpm.topnavigation.TopNavigationTitleConfig
import hik.common.os.axalarmmodule.wizard.fragment.volumetest.WizardVolumeTestFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.volumetest.WizardVolumeTestPresenter
import hik.common.os.ezdevicemgr.database.businesss.DeviceExtInfoDatabase
import hik.common.os.videoplayer.view.download.OSVPRecordDownloadActivity
import hik.common.os.videoplayer.view.ptz.patrol.OSVPPtzPatrolPortControlFragment
import kotlin.jvm.internal.KTypeParameterBase
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import unnamed.CommonUtils2 as StringConcat

/**
 * Zero-argument callback that runs the handler chosen by [selector] on the captured [target].
 */
class ThunkDispatcher(
    @JvmField val target: Any?,
    @JvmField val selector: Int,
) : Function0<Any?> {

    /**
     * No argument is taken. Casts are to non-null types and are checked only when invoked. Any
     * selector outside 0 through 28 runs the back-stack-entry branch.
     */
    override fun invoke(): Any? = when (selector) {
        0 -> PhysicalCameraInfoAdapter.b(target as PhysicalCameraInfoAdapter)
        1 -> ZslControlImpl.d(target as ZslControlImpl)
        2 -> BottomSheetScaffoldKt.i(target as BottomSheetScaffoldState)
        3 -> DatePickerColors.a(target as DatePickerColors)
        4 -> DefaultHorizontalFloatingToolbarOverride.a(target as HorizontalFloatingToolbarOverrideScope)
        5 -> DefaultTwoRowsTopAppBarOverride.h(target as TwoRowsTopAppBarOverrideScope)
        6 -> DefaultVerticalFloatingToolbarOverride.d(target as VerticalFloatingToolbarOverrideScope)
        7 -> DrawerState.b(target as DrawerState)
        8 -> FloatingActionButtonMenuKt.s(target as MutableIntState)
        9 -> SearchBarKt.H(target as PredictiveBackState)
        10 -> SearchBarState.a(target as SearchBarState)
        11 -> SliderState.a(target as SliderState)
        12 -> TextFieldColors.a(target as TextFieldColors)
        13 -> WideNavigationRailStateImpl.a(target as WideNavigationRailStateImpl)
        14 -> SystemPropertyResolver.a(target as SystemPropertyResolver)
        15 -> WizardVolumeTestFragmentDialog.initPresenter(target as WizardVolumeTestFragmentDialog)
        16 -> WizardVolumeTestPresenter.initModel(target as WizardVolumeTestPresenter)
        17 -> {
            (target as TopNavigationTitleConfig).onClick.invoke()
            Unit
        }
        18 -> DeviceExtInfoDatabase.createDeviceExtInfoDao(target as DeviceExtInfoDatabase)
        19 -> OSVPRecordDownloadActivity.initDownloadController(target as OSVPRecordDownloadActivity)
        20 -> OSVPPtzPatrolPortControlFragment.initPatrolAdapter(target as OSVPPtzPatrolPortControlFragment)
        21 -> {
            // Provider authority is built from the activity's package, falling back to the stored context
            val helper = target as ShareFileHelper
            // helper.activity is used whenever it is non-null. Otherwise helper.context is cast,
            // and a null there throws.
            val context: Context = helper.activity as Activity? ?: helper.context as Context
            // For example, the package "pkg.name" yields the authority
            // "pkg.name.flutter.share_provider".
            StringConcat.concat(context.packageName, ".flutter.share_provider")
        }
        // kind 22: its body stands inline in HPPAdapterFactory.HPPPlayWindow's playCallback (onPlayStart calls doOnPlayStart); nothing builds it
        23 -> FrameworkSQLiteOpenHelper.a(target as FrameworkSQLiteOpenHelper)
        // A new presenter is created on every invocation and returned; nothing is cached between
        // calls.
        24 -> {
            val activity = target as AreaSelectActivity
            // The same activity instance fills both constructor parameters.
            AreaSelectPresenter(activity, activity)
        }
        25 -> KTypeParameterBase.a(target as KTypeParameterBase)
        26 -> CamcorderProfileResolutionQuirk.a(target as CamcorderProfileResolutionQuirk)
        27 -> CameraQuirks.a(target as CameraQuirks)
        28 -> ConnectPlan.b(target as Handshake)
        else -> NavBackStackEntry.a(target as NavBackStackEntry)
    }
}
