/*
 * Hosts the alarm module's Compose screens. It reads the device and path extras from the launching
 * intent, closes itself when they are unusable, and otherwise renders AlarmApp inside the module
 * theme. When StringResManager reports language replacement as enabled, getResources returns a
 * WrapStringResources around the base resources. That wrapper is created once and kept in
 * _resources, and configuration changes are pushed into it.
 */
package hik.common.os.alarm.ui

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import hik.common.os.alarm.ui.theme.COSAXAlarmModuleTheme
import hik.common.os.langupdate.StringResManager
import hik.common.os.langupdate.WrapStringResources

class AlarmActivity : ComponentActivity() {

    /**
     * Stays null while replacement is disabled, so onConfigurationChanged then has nothing to
     * update.
     */
    private var _resources: WrapStringResources? = null
    override fun getResources(): Resources? {
        val base = super.getResources()
        // 多语言替换未开启，则使用默认的 not wrap
        if (!(StringResManager.getInstance().isEnable())) {
            return base
        }
        // Reused after the first call, so every caller shares one wrapper instead of a new one per
        // lookup.
        if (_resources != null) {
            return _resources!!
        }
        _resources = WrapStringResources(base)
        return _resources!!
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (_resources != null) {
            // Runs before super.onConfigurationChanged, so the wrapper already holds newConfig
            // when the base handling runs.
            _resources!!.updateConfiguration(
                newConfig,
                super.getResources().displayMetrics
            )
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 启用 Edge-to-Edge 模式，系统栏使用浅色样式（深色图标）。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val deviceId = intent.getStringExtra("deviceId")
        // A missing deviceName becomes an empty string, and a missing showDeviceName becomes
        // false; neither one stops the launch.
        val deviceName = intent.getStringExtra("deviceName") ?: ""
        val showDeviceName = intent.getBooleanExtra("showDeviceName", false)
        val path = intent.getStringExtra("path")

        // Validate: deviceId must be non-blank and path must be in the supported set
        if (deviceId.isNullOrBlank() || path == null || path !in SUPPORTED_PATHS) {
            // Any failed check ends the activity before content is set. For example, a deviceId of
            // only spaces, or path "/other", closes it at once.
            finish()
            return
        }

        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                Color.Transparent.toArgb(),
                Color.Transparent.toArgb()
            )
        )
        setContent {
            COSAXAlarmModuleTheme(false) {
                AlarmApp(
                    deviceId = deviceId,
                    deviceName = deviceName,
                    initialPath = path,
                    showDeviceName = showDeviceName
                )
            }
        }
    }

    private companion object {
        /**
         * Must match the cases in startDestination, because a path accepted here but absent there
         * would reach its error branch.
         */
        val SUPPORTED_PATHS: Set<String> = setOf("/subDeviceUpgrade", "/geofence", "/offlineNotify")
    }
}
