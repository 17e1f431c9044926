package hik.common.os.deviceaccess.choose

import android.content.DialogInterface
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import ezpm.service.ServiceLocator
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.DeviceAccessConfig
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.service.IHcDeviceAccessBizService
import hik.common.os.deviceaccess.base.service.IHppDeviceAccessBizService
import hik.common.os.deviceaccess.base.union.AddDeviceChainLogHelper
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.DipUtil
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.ActivitySelectDeviceTypeBinding
import hik.common.os.deviceaccess.devices.alarmbox.AlarmBoxDeviceHintActivity
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

@Route(path = "/addModule/device/choose/type")
class SelectDeviceTypeActivity : BaseActivity() {
    private lateinit var binding: ActivitySelectDeviceTypeBinding
    lateinit var adapter: DeviceTypeChooseAdapter

    private fun initView() {
        binding.titleBar.addBackButtonFinish()
        binding.titleBar.setTitle(R.string.title_select_device_type)

        val deviceTypeList =
            if (DeviceAccessConfig.isHCPLts()) AddDeviceType.getLTSGeneralDeviceList().toMutableList() else AddDeviceType.getGeneralDeviceList().toMutableList()
        // W2S is never offered in this grid, even if the source list contains it.
        deviceTypeList.remove(AddDeviceType.W2S)

        // Clicks act only when the adapter reports this activity as the resumed one. Any other
        // name, such as a click arriving while another page is on top, is ignored.
        adapter = DeviceTypeChooseAdapter(
            clazzName = SelectDeviceTypeActivity::class.java.simpleName,
            callback = { index, resumeActivityName ->
                if (javaClass.simpleName == resumeActivityName) {
                    //动态添加设备，才需记录该日志
                    if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                        EventLog.event(
                            190036,
                            DeviceAddEventExtraInfo(
                                AddDeviceDataInstance.instance.deviceId,
                                AddDeviceDataInstance.instance.deviceType
                            ).toMapWithInfo()
                        )
                    }
                    // The index is a position in the list the adapter was given, which is the
                    // filtered list built above.
                    val type = adapter.dataList[index]
                    if (type == AddDeviceType.W2S) {
                        AddDeviceDataInstance.instance.addDeviceType = type
                        DeviceAccessRouter.startDeviceModelChoose(this@SelectDeviceTypeActivity)
                    } else {
                        if (type == AddDeviceType.HIK_NETWORK_SPEAKER) {
                            DeviceAccessRouter.startDeviceSubTypeChoose(this@SelectDeviceTypeActivity, type.id)
                        } else if (type == AddDeviceType.ALARM_BOX) {
                            AddDeviceDataInstance.instance.addDeviceType = type
                            intent2activity(AlarmBoxDeviceHintActivity::class.java)
                        } else if (type == AddDeviceType.MAIN_WIRELESS_IPC) {
                            val service = ServiceLocator.getService(IHcDeviceAccessBizService::class.java)
                            // Without the service there is no limit check, and the sub-type page
                            // opens directly.
                            if (service != null && service.isHcPersonalCameraLimit()) {
                                // The dialog cannot be cancelled or dismissed from outside, so the
                                // user must choose continue or stop.
                                PromptDialog.Builder(this@SelectDeviceTypeActivity).run {
                                    showDialogWithType(DialogType.TIP, getString(R.string.hc_over_limit_hint), getString(R.string.hc_add_camera_overlimit_alert),
                                        listOf(getString(R.string.hc_add_ap_continue_add), getString(R.string.hc_add_cannot_add)),
                                        listOf(DialogInterface.OnClickListener { dialog, _ ->
                                            dialog.dismiss()
                                            DeviceAccessRouter.startDeviceSubTypeChoose(this@SelectDeviceTypeActivity, type.id)
                                        }, DialogInterface.OnClickListener { dialog, _ ->
                                            dialog.dismiss()
                                        })
                                    ).setDialogDismissType(DialogDismissType.NONE).setCancelable(false, false).build().show(supportFragmentManager)
                                }
                            } else {
                                DeviceAccessRouter.startDeviceSubTypeChoose(this@SelectDeviceTypeActivity, type.id)
                            }
                        } else if (type == AddDeviceType.HIK_ROUTER_1500) {
                            // If the service is missing, this click does nothing beyond the log
                            // below.
                            ServiceLocator.getService(IHcDeviceAccessBizService::class.java)
                                ?.gotoHcHikRouterAddHintPage(
                                    this@SelectDeviceTypeActivity, false,
                                    AddDeviceDataInstance.instance.deviceId
                                )
                        } else if (type == AddDeviceType.FIRE_FIGHT_EQUIPMENT) {
                            DeviceAccessRouter.startDeviceSubTypeChoose(this@SelectDeviceTypeActivity, type.id)
                        } else if (!justDesignatedAddDeviceType(type)) {
                            val service = ServiceLocator.getService(IHcDeviceAccessBizService::class.java)
                            // Only LINE_IPC and DVR are gated by the camera limit. Other types, or
                            // a missing service, go straight to the helper.
                            if (service != null && service.isHcPersonalCameraLimit() && (type == AddDeviceType.LINE_IPC || type == AddDeviceType.DVR)) {
                                PromptDialog.Builder(this@SelectDeviceTypeActivity).run {
                                    showDialogWithType(DialogType.TIP, getString(R.string.hc_over_limit_hint), getString(R.string.hc_add_camera_overlimit_alert),
                                        listOf(getString(R.string.hc_add_ap_continue_add), getString(R.string.hc_add_cannot_add)),
                                        listOf(DialogInterface.OnClickListener { dialog, _ ->
                                            dialog.dismiss()
                                            if (!DeviceTypeChooseHelper.handleDeviceType(type, this@SelectDeviceTypeActivity)) {
                                                LogUtil.e("DeviceConfigTypeChoose", "cant find what activity to navigate !!!")
                                            }
                                        }, DialogInterface.OnClickListener { dialog, _ ->
                                            dialog.dismiss()
                                        })
                                    ).setDialogDismissType(DialogDismissType.NONE).setCancelable(false, false).build().show(supportFragmentManager)
                                }
                            } else {
                                if (!DeviceTypeChooseHelper.handleDeviceType(
                                        type,
                                        this@SelectDeviceTypeActivity
                                    )
                                ) {
                                    LogUtil.e(
                                        "DeviceConfigTypeChoose",
                                        "cant find what activity to navigate !!!"
                                    )
                                }
                            }

                        }
                    }
                    // This runs for every handled click, whichever branch ran. When a limit dialog
                    // is shown, it runs before the user has answered.
                    AddDeviceChainLogHelper.logUnrecognizedDeviceSelect(type.id.toString())
                }
            }
        )

        // The data is set before the adapter is attached, so the first layout already shows the
        // full list.
        adapter.dataList = deviceTypeList
        // The span count of 2 must match the column count passed to GridDividerDecoration below.
        val layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.layoutManager = layoutManager
        // This is 6dp spacing between cells and 10dp side padding, converted to px for the
        // decoration.
        val dp6 = DipUtil.dip2px(this, 6f)
        val paddingHorizontal = DipUtil.dip2px(this, 10f)
        binding.recyclerView.addItemDecoration(
            GridDividerDecoration(
                dp6,
                2,
                paddingHorizontal
            )
        )
        binding.recyclerView.adapter = adapter

        // 获取原始padding值（单位：px）
        val originalPaddingBottom = binding.recyclerView.paddingBottom

        // 适配沉浸式
        ViewCompat.setOnApplyWindowInsetsListener(binding.recyclerView) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // 在原始padding基础上，添加系统栏高度
            val newPaddingBottom = originalPaddingBottom + insets.bottom

            // 设置padding（保持top和horizontal的当前值）
            view.setPadding(
                view.paddingLeft,     // 保持左padding
                view.paddingTop,      // 保持顶部padding
                view.paddingRight,    // 保持右padding
                newPaddingBottom      // 关键：叠加系统栏高度
            )

            // The padding is rebuilt from the bottom value read once before the listener was set,
            // so repeated inset passes do not stack. With 20px padding and a 48px bar, the result
            // is always 68px, never 116px. The insets are returned unconsumed so other views still
            // receive them.
            windowInsets
        }

        // 初始调用
        ViewCompat.requestApplyInsets(binding.recyclerView)
    }


    /**
     * 处理带有设备类型标识符的添加类型，仅限于HPP版本
     */
    private fun justDesignatedAddDeviceType(addDeviceType: AddDeviceType): Boolean {
        if (DeviceAccessConfig.isHPP()) {
            // These four types count as handled whenever isHPP is true, even if the HPP service is
            // missing. In that case the click opens nothing, but the generic helper is still
            // skipped.
            if (addDeviceType == AddDeviceType.HIK_ROUTER_1800 || addDeviceType == AddDeviceType.HIK_AC || addDeviceType == AddDeviceType.CLOUD_AP || addDeviceType == AddDeviceType.CLOUD_NET_BRIDGE) {
                ServiceLocator.getService(IHppDeviceAccessBizService::class.java)?.let {
                    it.handleDesignatedAddDeviceType(
                        addDeviceType,
                        this@SelectDeviceTypeActivity,
                        AddDeviceDataInstance.instance.deviceId,
                        false
                    )
                }
                return true
            }
            return false
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is applied before super.onCreate and before the layout is inflated.
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        binding = ActivitySelectDeviceTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // This runs every time the page is shown again, so a type set by a previous click (W2S,
        // ALARM_BOX) is reset to WIRELESS_IPC. Branches that do not set addDeviceType leave this
        // default in place.
        AddDeviceDataInstance.instance.addDeviceType = AddDeviceType.WIRELESS_IPC
        AddDeviceDataInstance.instance.netConfigType = null
    }
}
