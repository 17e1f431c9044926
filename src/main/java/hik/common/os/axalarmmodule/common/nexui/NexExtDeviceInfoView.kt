/*
 * Inflates one shared device-row layout into itself and keeps references to its child views in
 * public nullable fields, which callers use to fill in text and images, toggle visibility and
 * attach listeners. Constructing the view runs the init block, which calls initView. After that,
 * every field holds whatever findViewById found for its id, or null if the layout has no such id.
 * The class holds no logic of its own beyond this binding.
 */
package hik.common.os.axalarmmodule.common.nexui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import hik.common.os.axalarmmodule.common.R

/**
 * JvmOverloads generates the one-, two- and three-argument Java constructors, so the view can be
 * built from code or inflated from XML, where the inflater calls the (Context, AttributeSet) form.
 */
class NexExtDeviceInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 设备信息
    var rlDeviceInfo : RelativeLayout? = null
    var llDeviceStatus : LinearLayout? = null
    var ivDevice : ImageView? = null
    var tvDeviceNo : TextView? = null
    var tvDeviceName : TextView? = null
    var tvSubsystemName : TextView? = null
    var ivSignal : ImageView? = null
    // 状态
    var ivDoor : ImageView? = null
    var ivBattery : ImageView? = null
    var ivTamper : ImageView? = null
    var ivAlarm : ImageView? = null
    var tvFaultNum : TextView? = null
    var ivDeactivation : ImageView? = null
    var ivAlwaysActive : ImageView? = null
    var ivEntry : ImageView? = null
    var ivExit : ImageView? = null
    var ivDivider : ImageView? = null
    // 链接设备
    var rlRightContent : RelativeLayout? = null
    var ivRightDelete : ImageView? = null
    var ivRightInstall : ImageView? = null
    var tvRightInstalled : TextView? = null
    var ivRightCheck : ImageView? = null
    // 四按钮
    var ivIpc : ImageView? = null
    var ivActive : ImageView? = null
    var ivRelaySwitch : ImageView? = null
    var ivVoiceIntercom : ImageView? = null
    var ivVoltage : ImageView? = null
    var ivCurrent : ImageView? = null
    var ivPowerLoad : ImageView? = null
    // 预览
    var ivPreview : ImageView? = null
    var ivTakePhoto : ImageView? = null

    var tvBusName : TextView? = null
    var linearMountedDevice : LinearLayout? = null
    var tvMountedNum : TextView? = null
    var ivMountedDevice : ImageView? = null
    var tvRefresh : ImageView? = null

    //多联机 单树 多联 区别
    var  multiLayout: LinearLayout? = null
    // 通用布局 --- 多联机 树
    var  layoutContent: LinearLayout? = null
    // 通用布局 --- 多联机 分割线
    var  viewDivider: TextView? = null
    // 通用布局 --- 多联机 子设备底部布局
    var  childFooterView: RelativeLayout? = null


    /**
     * The property declarations must stay above this block, because Kotlin runs property
     * initializers and init blocks in source order. A field declared below it would be reset to
     * null after initView had assigned it.
     */
    init {
        initView(context)
    }

    private fun initView(context: Context?) {
        // Passing this as root with attachToRoot true adds the layout's views as children of this
        // LinearLayout and returns this view itself, so every later lookup searches the freshly
        // inflated tree.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_common_dev_layout_axalarmmodule_nex, this)

        // Each lookup is by id across the whole inflated tree. An id missing from the layout
        // leaves its field null, which is why callers must use safe calls. The assignments are
        // independent of each other, so their order does not matter.
        rlDeviceInfo = view.findViewById(R.id.rl_device_info)
        llDeviceStatus = view.findViewById(R.id.ll_device_status)
        ivDevice = view.findViewById(R.id.iv_device)
        tvDeviceNo = view.findViewById(R.id.tv_device_no)
        tvDeviceName = view.findViewById(R.id.tv_device_name)
        tvSubsystemName = view.findViewById(R.id.tv_subsystem_name)
        ivSignal = view.findViewById(R.id.iv_signal)
        ivDoor = view.findViewById(R.id.iv_door)
        ivBattery = view.findViewById(R.id.iv_battery)
        ivTamper = view.findViewById(R.id.iv_tamper)
        ivAlarm = view.findViewById(R.id.iv_alarm)
        tvFaultNum = view.findViewById(R.id.tv_fault_num)
        ivDeactivation = view.findViewById(R.id.iv_deactivation)
        ivAlwaysActive = view.findViewById(R.id.iv_always_active)
        ivEntry = view.findViewById(R.id.iv_entry)
        ivExit = view.findViewById(R.id.iv_exit)
        ivDivider = view.findViewById(R.id.iv_divider)
        rlRightContent = view.findViewById(R.id.rl_right_content)
        ivRightDelete = view.findViewById(R.id.iv_right_delete)
        ivRightInstall = view.findViewById(R.id.iv_right_install)
        // The field name differs from the id it is bound to, tv_right_install, so search by the id
        // when tracing this view in the layout.
        tvRightInstalled = view.findViewById(R.id.tv_right_install)
        ivRightCheck = view.findViewById(R.id.iv_right_check)

        ivIpc = view.findViewById(R.id.iv_ipc)
        ivActive = view.findViewById(R.id.iv_active)
        ivRelaySwitch = view.findViewById(R.id.iv_relay_switch)
        ivVoiceIntercom = view.findViewById(R.id.iv_voice_intercom)
        ivVoltage = view.findViewById(R.id.iv_voltage)
        ivCurrent = view.findViewById(R.id.iv_current)
        ivPowerLoad = view.findViewById(R.id.iv_power_load)
        ivPreview = view.findViewById(R.id.iv_preview)
        ivTakePhoto = view.findViewById(R.id.iv_take_photo)
        tvBusName = view.findViewById(R.id.tv_bus_name)
        linearMountedDevice = view.findViewById(R.id.linear_mounted_device)
        tvMountedNum = view.findViewById(R.id.tv_mounted_num)
        ivMountedDevice = view.findViewById(R.id.iv_mounted_device)
        // This field is declared as ImageView, so the tv_refresh view in the layout must be an
        // ImageView or a subclass. Otherwise the implicit cast on assignment throws
        // ClassCastException when the view is constructed.
        tvRefresh = view.findViewById(R.id.tv_refresh)
        multiLayout = view.findViewById(R.id.multi_layout)
        layoutContent = view.findViewById(R.id.layout_content)
        // The view_divider view must be a TextView or a subclass, for the same cast reason as the
        // other typed lookups.
        viewDivider = view.findViewById(R.id.view_divider)
        childFooterView = view.findViewById(R.id.multi_child_footer)
    }

}
