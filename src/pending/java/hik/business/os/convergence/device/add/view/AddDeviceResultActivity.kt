/*
 * Shows the outcome of adding a device by placing one of two fragments into R.id.container. The
 * caller passes the result, a cloud storage flag and the serial as extras keyed by the companion
 * constants. A true result loads AddDeviceSuccessFragment; anything else loads
 * AddDeviceFailFragment.
 */
package hik.business.os.convergence.device.add.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import hik.business.os.convergence.R
import hik.business.os.convergence.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_add_device_result.*

class AddDeviceResultActivity : BaseActivity() {

    override fun getLayoutId(): Int { return R.layout.activity_add_device_result }

    override fun init() {
        createLoadingDialog()

        adjustTitlePadding()
    }

    private fun adjustTitlePadding() {
        // Missing extras fall back to false, which leads to the failure fragment.
        var addResult = false
        var isCloudStorageDevice = false

        var deviceSerial: String = ""
        intent?.apply {
            addResult = getBooleanExtra(EXTRA_ADD_RESULT, false)

            isCloudStorageDevice = getBooleanExtra(EXTRA_IS_CLOUD_STORAGE_DEVICE, false)

            deviceSerial = getStringExtra(EXTRA_DEVICE_SERIAL)

        }

        val fm = supportFragmentManager
        fm.beginTransaction()?.run {
            if (addResult) {
                val f = AddDeviceSuccessFragment()
                // The flag and serial are set before the fragment is added, because the fragment
                // reads the flag when its view is built; for example, a true cloud storage flag
                // makes its "no configure" button visible.
                f.setNoCloudStorageFlag(isCloudStorageDevice)
                f.setDeviceSerial(deviceSerial)
                add(R.id.container, f)
            } else {
                val f = AddDeviceFailFragment()
                add(R.id.container, f)
            }
            commit()
        }
    }

    // Sets the title text and makes the title's left image act as back.
    private fun createLoadingDialog() {
        (title_bar.findViewById<View>(R.id.hi_portal_title_text) as TextView).setText(R.string.kOSCVGAddResult)
        title_bar.findViewById<ImageView>(R.id.hi_portal_title_left_image).setOnClickListener(
            object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
    }

    // Extra keys shared with the callers that start this activity.
    companion object {

        @JvmField
        var EXTRA_ADD_RESULT = "addResult"
        @JvmField
        var EXTRA_IS_CLOUD_STORAGE_DEVICE = "isCloudStorageDevice"
        @JvmField
        var EXTRA_DEVICE_SERIAL = "deviceSerial"
    }
}
