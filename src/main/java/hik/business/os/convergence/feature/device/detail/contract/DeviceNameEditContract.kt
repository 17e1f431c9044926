/*
 * Opens DeviceNameEditActivity with a DeviceNameParam under the "DEVICE_NAME_PARAM" extra, then
 * reads the edited name back from the "DEVICE_NAME" string extra of the reply.
 */
package hik.business.os.convergence.feature.device.detail.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import hik.business.os.convergence.feature.device.detail.DeviceNameEditActivity

class DeviceNameEditContract : ActivityResultContract<DeviceNameParam,String>() {
    override fun createIntent(context: Context, input: DeviceNameParam): Intent {
        return Intent(context, DeviceNameEditActivity::class.java)
            .putExtra("DEVICE_NAME_PARAM", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String {
        val message = intent?.getStringExtra("DEVICE_NAME")
        // A non-OK result code, a null intent or a missing extra all yield "", so callers cannot
        // tell these cases apart from an emptied name.
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            message ?: ""
        } else {
            ""
        }
    }

}
