/*
 * Shows two network connection options for a device type. On tap, it works out which AddDeviceType
 * and NetConfigType to use, writes both into the shared AddDeviceDataInstance, and passes them to
 * DeviceTypeChooseHelper.handleDeviceType for navigation. The type id arrives as an intent extra.
 * A negative id marks an abstract type: initView loads its sub-types into list, and onClick then
 * picks one sub-type by the index of the tapped option. Analytics events are sent only while the
 * shared instance's purpose is DEVICE_ADD.
 */
package hik.common.os.deviceaccess.choose

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.ActivityDeviceConfigTypeChooseBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.add.NetConfigType

/**
 * 选择设备的连接网络方式
 */
@Route(path = "/addModule/device/choose/config-type")
@Deprecated(message = "该交互已废弃")
class DeviceConfigTypeChooseActivity : BaseActivity(), View.OnClickListener {
    /**
     * Orientation is requested before super.onCreate so it applies from the start;
     * SCREEN_ORIENTATION_BEHIND follows the activity below this one in the stack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
        super.onCreate(savedInstanceState)

        binding = ActivityDeviceConfigTypeChooseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    fun initView() {
        binding.titleBar.addBackButtonFinish()
        // A missing extra reads as 0, which is non-negative, so no sub-type list is loaded for it.
        val typeId = intent.getIntExtra(KEY_DEVICE_TYPE_ID, 0)
        addDeviceType = AddDeviceType.getDeviceTypeById(typeId)
        // list is assigned only in this branch, so it stays uninitialized for non-negative ids;
        // onClick reads it only after the short-circuit check addDeviceType.id < 0.
        if (typeId < 0) {
            // 传过来的是抽象类型，需要展开逻辑
            list = DeviceTypeChooseHelper.getDeviceSub(addDeviceType).list
        }

        // The image and the text of each option share this listener, and connectIndex maps both
        // views of an option to the same index.
        binding.closeBtn.setOnClickListener(this)
        binding.firstImage.setOnClickListener(this)
        binding.firstTv.setOnClickListener(this)
        binding.secondImage.setOnClickListener(this)
        binding.secondTv.setOnClickListener(this)
        // For SOLAR_IPC the second option is shown as mobile network; every other type shows it as
        // a wired connection, while the first option keeps its layout-defined look.
        if (addDeviceType == AddDeviceType.SOLAR_IPC) {
            binding.secondImage.setImageResource(R.drawable.ic_add_guide_mobile_network)
            binding.secondTv.setText(R.string.kMobileNetwork)
        } else {
            binding.secondImage.setImageResource(R.drawable.wired_connection_shape)
            binding.secondTv.setText(R.string.auto_wifi_line_connect)
        }

        // Event 190038 is logged when the screen initializes, but only while adding a device,
        // tagged with the shared device id and type.
        if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190038,
                DeviceAddEventExtraInfo(
                    AddDeviceDataInstance.instance.deviceId,
                    AddDeviceDataInstance.instance.deviceType
                ).toMapWithInfo()
            )
        }
    }

    /**
     * 所点击的连接网络方式的序号，并上报埋点
     */
    private fun connectIndex(v: View?): Int = when (v?.id) {
        // Both first-option views give 0, log 170041 every time, and log 190039 only while adding
        // a device; any other view also gives 0 but logs nothing.
        R.id.first_image, R.id.first_tv -> {
            EventLog.event(170041)
            if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                EventLog.event(
                    190039,
                    DeviceAddEventExtraInfo(
                        AddDeviceDataInstance.instance.deviceId,
                        AddDeviceDataInstance.instance.deviceType
                    ).toMapWithInfo()
                )
            }
            0
        }
        // Both second-option views give 1 and log 190040 only while adding a device; there is no
        // event here that is logged every time.
        R.id.second_image, R.id.second_tv -> {
            if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                EventLog.event(
                    190040,
                    DeviceAddEventExtraInfo(
                        AddDeviceDataInstance.instance.deviceId,
                        AddDeviceDataInstance.instance.deviceType
                    ).toMapWithInfo()
                )
            }
            1
        }
        else -> 0
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Closing only hides the warning layout, and INVISIBLE keeps its space; every other
            // click is treated as an option choice.
            R.id.close_btn -> binding.deviceNotConnectWarmingLayout.setVisibility(View.INVISIBLE)
            else -> {
                val index = connectIndex(v)
                var netConfigType: NetConfigType
                val typeFinal: AddDeviceType
                // Abstract type with exactly two sub-types: the index picks the sub-type, and that
                // sub-type's first config type is used. For example, tapping second_tv gives index
                // 1, so typeFinal = list[1] and netConfigType = list[1].netConfigTypes[0].
                if (addDeviceType.id < 0 && list.size == 2) {
                    typeFinal = list.get(index)
                    netConfigType = list.get(index).netConfigTypes.get(0)
                } else {
                    // Concrete type, or a sub-type list whose size is not 2: the index picks among
                    // the config types reported for this type, so that list needs at least index +
                    // 1 entries.
                    typeFinal = addDeviceType
                    netConfigType = AddDeviceDataInstance.instance.currentNetConfigTypes(addDeviceType)
                        .get(index)
                }
                // Both values are written to the shared instance before navigating, so the
                // following screens read the resolved choice.
                AddDeviceDataInstance.instance.addDeviceType = typeFinal
                AddDeviceDataInstance.instance.netConfigType = netConfigType
                // 跳转
                if (!DeviceTypeChooseHelper.handleDeviceType(
                        typeFinal,
                        this,
                        netConfigType
                    )
                ) {
                    // false from handleDeviceType means no target screen was found for this type
                    // and config type; the click then ends with this log.
                    LogUtil.e(
                        "DeviceConfigTypeChoose",
                        "cant find what activity to navigate !!!"
                    )
                }
            }
        }
    }

    /**
     * Set in initView from the intent extra; it must be initialized before onClick reads
     * addDeviceType.id.
     */
    lateinit var addDeviceType: AddDeviceType

    /**
     * Sub-types of an abstract type; onClick reads them by index 0 or 1 only when the list holds
     * exactly two.
     */
    lateinit var list: List<AddDeviceType>

    private lateinit var binding: ActivityDeviceConfigTypeChooseBinding

    companion object {
        /**
         * Intent extra key for the device type id, read with getIntExtra; a negative value marks
         * an abstract type.
         */
        const val KEY_DEVICE_TYPE_ID: String = "key_device_type_id"
    }
}
