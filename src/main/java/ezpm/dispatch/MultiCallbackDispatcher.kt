package ezpm.dispatch

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.graphics.Path
import ezpm.config.ConfigManager
import app.callback6.AccountPrefs as LanguageSettings
import hik.business.os.convergence.app.App
import hik.common.os.commonwidget.dialog.LoadingDialog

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
     * invocation.
     */
    override fun invoke(arg: Any?): Any? = when (selector) {
        // Selectors 0, 1, 20: CameraX camera2's own lambdas; 4-15, 22, 26-28 and the former else branch: Compose's own lambdas;
        // 21: kotlinx.coroutines' own mutex lambda; 23: OkHttp's own disk-cache lambda. R8 merged them here; nothing in the program builds them.
        // Selectors 2, 3: the flatMap and success lambdas of Axiom2ServiceImpl.configDeviceTimeZone, whose bodies stand inline there; nothing builds them.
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
            LanguageSettings.setPhoneLanguage(languageCode)
            // The stored settings are read again (as after an orientation change) before the restart.
            ConfigManager.getInstance().refresh()
            App.appState.restartApp(context as Activity)
            Unit
        }
        // Selector 17: BluetoothSearchActivity's connectAndReadActiveState callback (body inline there, onActiveStateResultUi); 18: DeviceExtInfoDao_Impl.insertOrUpdate's transaction lambda;
        // 19: OSVPRecordDownloadActivity.getVerifyCodeDialog's callback; 24: EzLocalFilePlayer.transToMp4's result lambda; 25: OSVPVideoWallRecordEditableButton.onButtonOperationClick's
        // permission lambda. Their bodies stand inline in those hosts; nothing builds these selectors.
        else -> throw IllegalArgumentException("MultiCallbackDispatcher: unknown selector $selector")
    }
}
