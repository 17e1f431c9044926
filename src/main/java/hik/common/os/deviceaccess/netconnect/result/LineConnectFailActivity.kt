/*
 * Shows the wired-connection failure screen and reports the user's choice back to the caller as a
 * result code. RESULT_CODE_RETRY returns to the device Wi-Fi step, and RESULT_CODE_CLOSE is sent
 * after the quit dialog is confirmed. onCreate reads the sub-category and network-config type
 * extras before initView, which uses them with the shared AddDeviceDataInstance device type to
 * choose the title-bar action, help link and tip text. For SOLAR_IPC devices the 4G assistant is
 * turned on in initView and off again in onDestroy. The system back key is ignored, so leaving
 * goes through these buttons.
 */
package hik.common.os.deviceaccess.netconnect.result

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import app.router.RouterFacade
import ezpm.service.ServiceLocator

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService
import hik.common.os.deviceaccess.base.service.IHcDeviceAccessBizService
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.ActivityLineConnectFailBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

/**
 * 直连失败页面
 */
@Route(path = "/addModule/netconnect/result/line-fail")
open class LineConnectFailActivity : NetConfigFailedActivity(), View.OnClickListener {

    /**
     * Intent keys and result codes shared with callers; the result codes are what the launching
     * screen receives through setResult.
     */
    companion object {
        /** 信息的key */
        const val BUNDLE_ADD_DEVICE_FAILED_ERROR_CODE =
            "hc_bundle_device_add_error_code"

        /** 4G设备类型 */
        const val DEVICE_NET_CONFIG_TYPE = "device_net_config_type"
        const val DEVICE_SUB_CATEGORY = "device_sub_category"

        const val ADD_ERROR_LINE_ADD_CAMERA: Int = 1            //添加线下设备失败
        const val ADD_ERROR_NET_CONFIG: Int = 2                 //网络配置失败


        const val RESULT_CODE_CLOSE: Int = 1001                 //结束添加流程
        const val RESULT_CODE_RETRY: Int = 1002                 //再次回到设备WiFi配置界面
    }

    var errorCode: Int = ADD_ERROR_NET_CONFIG    //设备添加错误码
    var deviceSubCategory: String? = null //设备二级品类权限点
    var deviceNetConfigType: String? = null   //4G设备类型

    /** 关闭添加操作 */
    private fun quitAdd() {
        // The button labeled confirm is the negative button, and it is the one that closes the
        // flow with RESULT_CODE_CLOSE. The positive button, labeled cancel, only dismisses the
        // dialog.
        AlertDialog.Builder(this).setMessage(R.string.kOSCVGConfirmLogout)
            .setPositiveButton(R.string.hc_public_cancel) { dialog, _ -> dialog?.dismiss() }
            .setNegativeButton(R.string.hc_public_confirm) { dialog, _ ->
                dialog?.dismiss()
                setResult(RESULT_CODE_CLOSE)
                finish()
                overridePendingTransition(R.anim.alpha_fake_fade, R.anim.alpha_fake_fade)
            }.create().show()
    }

    /**
     * The empty body stops the system back key from finishing the page. In the SIM_4G layout the
     * title-bar back button opens the quit dialog instead.
     */
    override fun onBackPressed() {
        //禁用，不可返回
    }

    private lateinit var binding: ActivityLineConnectFailBinding

    //初始化页面
    private fun initView() {
        binding.btnRetry.setOnClickListener(this)
        // The assistant turned on here is turned off in onDestroy for the same device type.
        if (AddDeviceDataInstance.instance.addDeviceType == AddDeviceType.SOLAR_IPC) {
            binding.knowBtn.visibility = View.VISIBLE
            binding.knowBtn.setOnClickListener(this)
            ARouter.getInstance().navigation(IHcDeviceAccessBizService::class.java)
                ?.display4GAssistant(this, true)
        }
        // Only the PLC-NVS sub-category changes the layout; a null or other value leaves help
        // visible.
        if (!deviceSubCategory.isNullOrEmpty()) {
            when (deviceSubCategory) {
                "PLC-NVS" -> {
                    //plc设备隐藏帮助
                    binding.viewHelp.visibility = View.INVISIBLE
                }
            }
        }
        // SIM_4G gets a back button and no help link. Any other value, including a missing extra,
        // gets the right-side quit text button and a clickable help view.
        if (deviceNetConfigType == "SIM_4G") {
            setSIM4GView()
        } else {
            binding.titleBar.addRightTextButton(
                getString(R.string.ax_alarm_disable),
                Color.parseColor("#2196F3")
            ) { quitAdd() }
            binding.viewHelp.setOnClickListener(this)
        }
    }

    /**
     * Help is GONE here and gets no click listener. The tip text is replaced with the solar
     * connecting-network failure message.
     */
    private fun setSIM4GView() {
        binding.titleBar.addBackButton { quitAdd() }
        binding.viewHelp.visibility = View.GONE
        binding.wiredConnectFailedTips.text =
            getString(R.string.device_access_solar_add_device_connecting_net_failed)
    }

    override fun onClick(view: View) {
        // Dispatches by view id for the retry, help and know buttons registered in initView.
        when (view.id) {
            R.id.btnRetry -> {
                setResult(RESULT_CODE_RETRY)
                finish()
                overridePendingTransition(R.anim.alpha_fake_fade, R.anim.alpha_fake_fade)
            }
            R.id.view_help -> {
                ServiceLocator.getService(IDeviceAccessNormalService::class.java)
                    ?.gotoDeviceHelpCheckDocPage()
            }
            R.id.know_btn -> {
                // Goes to the home tab in a new task, clearing activities above it.
                RouterFacade.buildPostcard("/main/home/tab")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation();
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        binding = ActivityLineConnectFailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing extras give null, which initView treats as the default layout.
        deviceSubCategory = intent.getStringExtra(DEVICE_SUB_CATEGORY)
        deviceNetConfigType = intent.getStringExtra(DEVICE_NET_CONFIG_TYPE)

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reads the shared device type again rather than a saved flag, so the assistant is turned
        // off only if addDeviceType is still SOLAR_IPC at destruction.
        if (AddDeviceDataInstance.instance.addDeviceType == AddDeviceType.SOLAR_IPC) {
            ServiceLocator.getService(IHcDeviceAccessBizService::class.java)
                ?.display4GAssistant(this, false)
        }
    }
}
