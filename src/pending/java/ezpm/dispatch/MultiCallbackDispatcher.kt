package ezpm.dispatch

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.graphics.Path
import androidx.sqlite.SQLiteConnection
import com.hikvision.hikconnect.axiom2.http.bean.Time
import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE
import ezpm.config.ConfigManager
import ezpm.language.LanguageSettings
import ezpm.router.AppRouter
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl
import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.deviceaccess.base.blelogin.BleLoginResult
import hik.common.os.deviceaccess.search.bluetooth.BluetoothSearchActivity
import hik.common.os.ezdevicemgr.database.businesss.DeviceExtInfoDao_Impl
import hik.common.os.ezdevicemgr.model.business.DeviceExtInfo
import hik.common.os.playersdk.stream.ez.local.EzLocalFilePlayer
import hik.common.os.videoplayer.view.download.OSVPRecordDownloadActivity
import hik.common.os.videoplayer.view.record.OSVPRecordControl
import hik.common.os.videoplayer.view.tools.record.videowall.OSVPVideoWallRecordEditableButton
import kotlin.jvm.internal.Ref

/**
 * One-argument callback that forwards its argument, together with the two captured
 * values [first] and [second], to the handler chosen by [selector].
 */
class MultiCallbackDispatcher(
    @JvmField val selector: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Same contract as the single-target dispatcher: casts are non-null and checked only at
     * invocation. The fields are not always passed in field order: branch 17 places the argument
     * between the two captured values.
     */
    override fun invoke(arg: Any?): Any? = when (selector) {
        // Selectors 0, 1, 20: CameraX camera2's own lambdas; 4-15, 22, 26-28 and the former else branch: Compose's own lambdas;
        // 21: kotlinx.coroutines' own mutex lambda; 23: OkHttp's own disk-cache lambda. R8 merged them here; nothing in the program builds them.
        2 -> Axiom2ServiceImpl.applyTimeZone(first as DEVICE_TIME_ZONE, second as String, arg as Time)
        3 -> Axiom2ServiceImpl.updateTimeZone(first as DEVICE_TIME_ZONE, second as Ref.BooleanRef, arg as Time)
        16 -> {
            val dialog = first as LoadingDialog
            val context = second as Context
            // Only the dialog and the context are used here; the argument is ignored.
            dialog.dismiss()
            // Store the chosen locale as "<country>_<language>" and reload the app with it
            val locale = AppCompatDelegate.getApplicationLocales().get(0)
            LanguageSettings.getInstance()
            // Country comes first. For example, country "US" with language "en" gives "US_en".
            val languageCode = locale!!.country + "_" + locale.language
            LanguageSettings.setLanguageCode(languageCode)
            // The stored settings are read again (as after an orientation change) before the restart.
            ConfigManager.getInstance().refresh()
            AppRouter.getInstance().restartApp(context)
            Unit
        }
        17 -> {
            // The handler takes the result in the middle position, so the captured text is passed
            // last.
            val activity = first as BluetoothSearchActivity
            val text = second as String
            BluetoothSearchActivity.onBleLoginResult(activity, arg as BleLoginResult<*>, text)
        }
        // The DAO and the entity array are fixed when the callback is built. Only the connection
        // arrives at call time.
        18 -> DeviceExtInfoDao_Impl.insertInTransaction(
            first as DeviceExtInfoDao_Impl,
            second as Array<DeviceExtInfo>,
            arg as SQLiteConnection,
        )
        19 -> OSVPRecordDownloadActivity.onDownloadPathResult(
            first as OSVPRecordDownloadActivity,
            second as Function1<*, *>,
            arg as String,
        )
        24 -> EzLocalFilePlayer.onLocalFileResult(first as EzLocalFilePlayer, second as String, arg as Int)
        25 -> OSVPVideoWallRecordEditableButton.onRecordToggled(
            first as OSVPRecordControl,
            second as OSVPVideoWallRecordEditableButton,
            arg as Boolean,
        )
        else -> throw IllegalArgumentException("MultiCallbackDispatcher: unknown selector $selector")
    }
}
