/*
 * A guide screen that shows the device type name and, when Next is pressed, finishes with
 * RESULT_OK. A caller that started it for a result can tell the user went forward, while Back goes
 * through onBackPressed and leaves the default result.
 */
package hik.common.os.deviceaccess.wificonfig.ap.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.ActivityWifiDeviceApGuideBinding

/**
 * 开启设备wifi引导页
 */
@Route(path = "/addModule/apconfig/wifi-guide")
class WifiDeviceApGuideActivity : BaseActivity() {

    private lateinit var binding: ActivityWifiDeviceApGuideBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWifiDeviceApGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.run {
            titleBar.run {
                // 返回按钮点击监听
                addBackButton { this@WifiDeviceApGuideActivity.onBackPressed() }
                setTitle(R.string.add_open_device_wifi)
            }
            val addDeviceType = AddDeviceDataInstance.instance.addDeviceType
            // The name view keeps its layout text when no device type is set.
            addDeviceType?.deviceTypeName?.let { deviceGeneralName.setText(it) }
            // 下一步按钮点击监听
            nextBtn.setOnClickListener {
                // The result has to be set before finish() for it to reach the caller.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

}
