/*
 * Guides the user through choosing between remote configuration of the whole recorder and of one
 * of its proxied cameras, then hands off to a web view page. onCreate binds the layout to a
 * RemoteConfigViewModel, reads the DeviceInfoVo extra, and then runs initView, initControl,
 * initInteract and initRequest in that order. Click listeners write the selection state
 * (nvrChecked, cameraChecked, devIndex, id, choiceChannelName) into the view model, and the
 * confirm button reads it back. LiveData observers react to view model results by navigating,
 * showing errors or toggling loading. Subclasses supply logging, the loading UI and the actual
 * navigation through the abstract members.
 */
package hik.common.os.deviceconfigwebview.remoteconfig.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.deviceconfigwebview.R
import hik.common.os.deviceconfigwebview.databinding.WebconfigActivityNvrRemoteConfigBinding
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.DeviceInfoVo
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.InputProxyChannel
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.TransmissionDeviceInfo
import hik.common.os.deviceconfigwebview.remoteconfig.data.repository.DeviceResult
import hik.common.os.deviceconfigwebview.remoteconfig.ktx.longSerial2ShortSerial
import hik.common.os.deviceconfigwebview.remoteconfig.widget.xpop.Popup
import hik.common.os.deviceconfigwebview.remoteconfig.widget.xpop.SingleCheckedPopup
import hik.common.os.deviceconfigwebview.remoteconfig.widget.xpop.dialogHeight
import hik.common.os.deviceconfigwebview.utils.ActivityManager
import hik.common.os.deviceconfigwebview.utils.NoDoubleClickListener
import hik.common.os.deviceconfigwebview.utils.TextViewSpanUtil
import hik.common.os.errorcode.management.ErrorManager

/**
 * 远程配置引导页
 *
 */

abstract class RemoteConfigActivity : AppCompatActivity() {


    companion object {

        /**
         * Intent extra key under which onCreate reads the DeviceInfoVo.
         */
        const val DEVICE_INFO_VO = "deviceInfoVo"

        /**
         * Event key logged when the camera (transmission) configuration path is entered.
         */
        const val REMOTE_CONFIG_TRANSMISSION = "remote_config_transmission"

    }

    /**
     * Assigned first thing in onCreate, so every later init step can rely on it.
     */
    private lateinit var binding: WebconfigActivityNvrRemoteConfigBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.webconfig_activity_nvr_remote_config)
        val viewModel = ViewModelProvider(this).get(RemoteConfigViewModel::class.java)
        binding.apply {
            lifecycleOwner = this@RemoteConfigActivity
            this.viewModel = viewModel
        }

        ActivityManager.getInstance().getAndroidPNotch(this)

        // May be null when the extra is absent; initView then shows the tips and leaves the
        // device-specific texts untouched.
        val deviceInfoVo = intent.getParcelableExtra<DeviceInfoVo>(DEVICE_INFO_VO)
        // Runs before the other init steps because they read viewModel.deviceInfoVo.
        viewModel.initInfo(deviceInfoVo)
        initView(deviceInfoVo)
        initControl(viewModel)
        initInteract(viewModel)
        initRequest(viewModel)

    }

    private fun initView(deviceInfoVo: DeviceInfoVo?) {
        // The compatibility tips show when device info is missing or explicitly requests them.
        if (null == deviceInfoVo || deviceInfoVo.showDeviceCompatibilityTips) {
            binding.tipLayout.visibility = View.VISIBLE
        } else {
            binding.tipLayout.visibility = View.GONE
        }
        val strTip = getString(R.string.kSeeDevicesForMoteInfo)
        val strTipWeb = getString(R.string.kOSCVGCompatibilityList)
        val tips = "$strTip $strTipWeb"

        // Only the strTipWeb portion of the combined text becomes a link, and tapping it calls
        // compatibilityClick.
        TextViewSpanUtil.setTextViewLink(tips, strTipWeb, binding.tipTv) {
            compatibilityClick()
        }
        deviceInfoVo?.let {
            // NVS gets its own image and texts; every other device type uses the NVR/DVR texts.
            if (it.deviceType == DeviceType.NVS) {
                binding.nvrIV.setImageResource(R.drawable.device_config_image_nvs)
                binding.nvrTv.setText(R.string.osdc_nvs_select_device_msg)
                binding.deviceParamTv.setText(R.string.osdc_nvs_config_device_param_msg)
                binding.cameraTv.setText(R.string.osdc_nvs_select_related_channel_msg)
                binding.cameraParamTv.setText(R.string.osdc_nvs_config_device_camera_msg)
            } else {
                binding.nvrIV.setImageResource(R.drawable.webconfig_ic_icon_dvr_nvr_40px)
                binding.nvrTv.setText(R.string.kChoiceNvrDevice)
                binding.deviceParamTv.setText(R.string.kRemoteConfigDeviceParam)
                binding.cameraTv.setText(R.string.kChoiceNvrRelationCamera)
                binding.cameraParamTv.setText(R.string.kRemoteConfigDeviceWithCameraParam)
            }
        }
    }

    /**
     * No-op hook; subclasses override it to react to the compatibility-list link.
     */
    open fun compatibilityClick() {

    }

    private fun initControl(viewModel: RemoteConfigViewModel) {
        binding.titleBar.setLeftClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // The NoDoubleClickListener keeps repeated taps from starting the same action twice.
        binding.confirm.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The NVR path is checked first and needs no channel; the checkbox listeners clear
                // the other flag, so only the most recently checked option applies.
                if (viewModel.nvrChecked) {
                    gotToWebViewPage(viewModel.deviceInfoVo?.deviceSerial.orEmpty())
                } else if (viewModel.cameraChecked) {
                    if (viewModel.choiceChannelName.isNotEmpty()) {
                        // Only starts the request; the result arrives through the channelInfo
                        // observer in initInteract.
                        viewModel.getChannelInfo(viewModel.devIndex)
                    } else {
                        this@RemoteConfigActivity.let {
                            ToastEx.show(it, it.getString(R.string.kOSCVGAgenceChannelSelectChannel))
                        }
                    }
                }
            }
        })
        binding.cameraLayout.setOnClickListener {
            // cameraClick runs first, and the popup is skipped when channelsOffline is true after
            // that call.
            viewModel.cameraClick()
            if (viewModel.channelsOffline) {
                return@setOnClickListener
            }

            val selectDataList = viewModel.proxyChannelList.map {
                // Builds the display name: for example, "Door" offline becomes "Door(" + offline
                // text + ")", and a channel with id 3 and no name becomes "Camera 3".
                val channelName: String = if (it.name != null) if (it.online) it.name!! else it.name + "(" + getString(R.string.kOSCVGOffline) + ")" else "Camera " + it.id
                // A row is pre-checked when both devIndex and id match the stored selection, and
                // it is selectable only when the channel is online and has a non-empty devIndex.
                SingleCheckedPopup.PopViewModel(
                    it, channelName, it.devIndex == viewModel.devIndex && it.id == viewModel.id, it.online && !it.devIndex.isNullOrEmpty()
                )
            }
            Popup.showBottomPopCheckList(
                this@RemoteConfigActivity,
                getString(R.string.kChoiceCamera),
                selectDataList,
                dialogHeight(applicationContext)
            ) { selectData: InputProxyChannel, position: Int ->
                val channelName: String = if (selectData.name != null) if (selectData.online) selectData.name!! else selectData.name + "(" + getString(R.string.kOSCVGOffline) + ")" else "Camera " + selectData.id
                // Recomputes the same label and stores the selection so that confirm can check
                // choiceChannelName and request devIndex.
                viewModel.choiceChannelName = channelName
                // A null devIndex is stored as an empty string.
                viewModel.devIndex = selectData.devIndex ?: ""
                viewModel.id = selectData.id
            }
        }

        binding.nvrCheckBox.setOnCheckedChangeListener { checkBox, isChecked ->
            viewModel.nvrChecked = isChecked
            if (isChecked) {
                viewModel.cameraChecked = false
                binding.nvrItemView.setBackgroundResource(R.drawable.webconfig_choice_background_shape)
            } else {
                binding.nvrItemView.setBackgroundResource(R.drawable.webconfig_normal_background_shape)
            }
        }
        binding.cameraCheckBox.setOnCheckedChangeListener { checkBox, isChecked ->
            viewModel.cameraChecked = isChecked
            if (isChecked) {
                viewModel.nvrChecked = false
                binding.cameraItemView.setBackgroundResource(R.drawable.webconfig_choice_background_shape)
            } else {
                binding.cameraItemView.setBackgroundResource(R.drawable.webconfig_normal_background_shape)
            }
        }


    }


    private fun initInteract(viewModel: RemoteConfigViewModel) {
        // Any channelCap emission opens the device-level page, using only the serial, and closes
        // this screen with a fade.
        viewModel.channelCap.observe(this) {
            gotToWebViewPage(viewModel.deviceInfoVo?.deviceSerial.orEmpty())
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        }

        viewModel.channelInfo.observe(this) {
            when (it) {
                is DeviceResult.Success -> {
                    // When the long serial cannot be shortened to a non-empty value, a toast is
                    // shown and no navigation happens.
                    val shortSerial = longSerial2ShortSerial(it.value.serialNumber)
                    if (shortSerial.isNullOrEmpty()) {
                        ToastEx.show(
                            this,
                            getString(R.string.hpp_invalid_operation_msg)
                        )
                        return@observe
                    }
                    remoteConfigEventLog(REMOTE_CONFIG_TRANSMISSION, mapOf("event" to "enter"))
                    // The camera path passes devIndex and the channel details. Unlike the
                    // channelCap path, this screen stays open.
                    gotToWebViewPage(
                        viewModel.deviceInfoVo?.deviceSerial.orEmpty(), viewModel.devIndex,
                        TransmissionDeviceInfo(
                            shortSerial,
                            it.value.firmwareVersion,
                            viewModel.id.toString(),
                            it.value.model,
                            it.value.firmwareReleasedDate
                        )
                    )

                }
                is DeviceResult.Failure -> {
                    // Failure codes are mapped to user-readable text through ErrorManager.
                    val errorString = ErrorManager.getInstance().getErrorString(it.errorCode)
                    ToastEx.show(this, errorString)
                }
            }
        }

        // The loading flag from the view model decides whether showLoading or hideLoading runs.
        viewModel.loading.observe(this) {
            val type = it
            if (type)
                showLoading()
            else
                hideLoading()
        }
    }

    /**
     * Logging hook; data defaults to null when an event has no attributes.
     */
    abstract fun remoteConfigEventLog(key: String, data: Map<String, String>? = null)

    abstract fun showLoading()

    private fun initRequest(viewModel: RemoteConfigViewModel) {
        // When isWebViewLoad is set, the guide is skipped and the web view opens immediately.
        if (viewModel.isWebViewLoad) {
            gotToWebViewPage(viewModel.deviceInfoVo?.deviceSerial.orEmpty())
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish()
        } else {
            // Otherwise device data is loaded, and the guide stays visible for the user's choice.
            viewModel.getDeviceManager()
        }
    }

    /**
     * Builds a loading dialog whose cancellation finishes the activity, which suits subclasses
     * that implement showLoading with it.
     */
    fun showLoadingDialog(): Dialog {
        return LoadingDialog.Builder(this).setCancelable(true, false)
            .setCancelListener { finish() }
            .setCustomLoadingText("loading")
            .build()
    }



    abstract fun hideLoading()

    /**
     * The defaults (empty devIndex, null transmission info) mean device-level configuration; the
     * camera path fills both.
     */
    abstract fun gotToWebViewPage(deviceSerial: String, devIndex: String = "", transmissionDeviceInfo: TransmissionDeviceInfo? = null)

}
