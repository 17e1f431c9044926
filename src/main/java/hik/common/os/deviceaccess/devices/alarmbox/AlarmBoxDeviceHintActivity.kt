/*
 * Shows the device image and optional introduction text for the current add-device type, both read
 * from the shared add-device data, and closes on the confirm button.
 */
package hik.common.os.deviceaccess.devices.alarmbox

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route

import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.ActivityAlarmBoxDeviceInitBinding

@Route(path = "/addModule/device/hint/alarm-box")
class AlarmBoxDeviceHintActivity:BaseActivity() {
    private lateinit var binding: ActivityAlarmBoxDeviceInitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        binding = ActivityAlarmBoxDeviceInitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.titleBar.addBackButtonFinish()
        // With no add-device type the resource ID is 0, which leaves the image view without a
        // drawable.
        binding.addDeviceIv.setImageResource(AddDeviceDataInstance.instance.addDeviceType?.bigDeviceImage ?: 0)
        // 设备简介
        val initIntroduceMsg = AddDeviceDataInstance.instance.addDeviceType?.initIntroduce ?: 0
        // A zero string resource means there is no introduction, so the text view keeps whatever
        // the layout gives it.
        if (initIntroduceMsg != 0) {
            binding.initDeviceIntroduceTv.setText(initIntroduceMsg)
        }
        binding.sureBtn.setOnClickListener { finish() }
    }
}
