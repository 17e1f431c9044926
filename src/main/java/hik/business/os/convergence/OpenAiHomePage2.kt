/*
 * Acts as a six-argument function that forwards the site, config, serial and optional device
 * details to openAiAlarmDevicePreviewAdjust in a coroutine.
 */
package hik.business.os.convergence

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.torvarex.AppHelper
import kotlinx.coroutines.launch

/**
 * 打开 AI 报警设备的 preview adjust 页面。
 */
class OpenAiHomePage2 constructor(
    private val receiver: HPCEntryImpl
) : (
    String,
    String,
    String,
    String?,
    String?,
    String?
) -> Unit {

    override fun invoke(
        siteId: String,
        configId: String,
        deviceSerial: String,
        deviceName: String?,
        deviceModel: String?,
        firmwareVersion: String?
    ) {
        // Nothing happens when there is no current activity or it isn't a FragmentActivity, whose
        // lifecycleScope cancels the launch once the activity is destroyed.
        val activity = AppHelper.getInstance().getCurrentActivity() ?: return
        if (activity is FragmentActivity) {
                    activity.lifecycleScope.launch {
                        // The named arguments keep the values in place, because invoke takes
                        // siteId first while the callee takes configId and deviceSerial before
                        // siteId.
                        openAiAlarmDevicePreviewAdjust(
                            activity = activity,
                            configId = configId,
                            deviceSerial = deviceSerial,
                            siteId = siteId,
                            deviceName = deviceName,
                            deviceModel = deviceModel,
                            firmwareVersion = firmwareVersion
                        )
                    }
        }
    }
}
