/*
 * Shows and edits the settings of one repeater on an alarm host. onCreate reads the repeater's
 * identity and status from the launching intent, gives each row a RepeaterSettingClickListener
 * with its own action code, and sends one merged request for the repeater's config and, when the
 * presenter has none cached, its capability. bindRepeaterInfo stores the returned info and
 * capability and shows or hides rows by them. A rename result arriving in onActivityResult is sent
 * through the presenter, and leaving the page always goes through exitWithResult.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityRepeaterSettingAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterInfo

import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.EditTextDialogBuilder
import ezpm.extdev.RepeaterSettingClickListener
import ezpm.launcher.ActivityLauncher
import ezpm.service.ServiceLocator
import app.axiom2.observer.ResponseObserver
import com.alibaba.android.arouter.launcher.ARouter
import app.timepicker.DispatchHolder
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache

import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.AlarmModuleService

import io.reactivex.Observable

/**
 * 中继器的设置页面
 */
class RepeaterSettingActivity : BaseActivity() {
    /**
     * Set from intent extras in onCreate, where a missing extra gives -1 rather than null.
     */
    var realSignalStrength: Int? = null
    var signalType: String? = null
    lateinit var binding: ActivityRepeaterSettingAxiom2ComponentBinding
    var presenter: RepeaterSettingPresenter? = null
    var repeaterInfo: RepeaterInfo? = null
    var repeaterCap: RepeaterCapResp? = null
    var alertDialog: AlertDialog? = null
    var nameInputDialog: EditTextDialogBuilder? = null
    var modelKey: String? = null
    var signalStrength: Int? = null
    var devName: String? = null
    var seq: String? = null
    /**
     * onActivityResult only reacts to results that carry this code.
     */
    val requestCode = 100
    /**
     * -1 means no repeater was passed, and onCreate then skips every network request.
     */
    var repeaterId: Int = -1
    /**
     * In exitWithResult a value of 1 opens the main screen before finishing; a missing extra gives
     * 2.
     */
    var flag = 2
    /**
     * Evaluated once when the activity is constructed: a null permission gives true, but a
     * permission whose parameterConfig is null gives false.
     */
    val parameterConfigSupported =
        DeviceConfigCache.getInstance().remotePermission.let { permission ->
            if (permission == null) true else permission.parameterConfig ?: false
        }
    var cachedDialogHelper: ActionSheetListDialog2? = null
    var deviceModel: ExtDeviceModelEnum? = null
    /**
     * When false, bindRepeaterInfo shows a cover over the settings.
     */
    var online = true
    var abnormal: Boolean? = null
    var abnormalReason: String? = null

    var pendingDialogHelper: ActionSheetListDialog2? = null
    val heartBeatList = ArrayList<Any>()
    val packetLossList = ArrayList<Any>()
    var fromSingleAlarm: Boolean? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRepeaterSettingAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Extras missing from the intent fall back to the defaults given here, so later code sees
        // -1, 2, true or false rather than null for the numeric and boolean values.
        repeaterId = intent.getIntExtra("repeater_id_key", -1)
        flag = intent.getIntExtra("flag_key", 2)
        signalStrength = intent.getIntExtra("signal_strength", -1)
        realSignalStrength = intent.getIntExtra("real_signal_strength", -1)
        signalType = intent.getStringExtra("signal_type")
        devName = intent.getStringExtra("dev_name_key")
        seq = intent.getStringExtra("seq_key")
        modelKey = intent.getStringExtra("model_key")
        online = intent.getBooleanExtra("online_key", true)
        abnormal = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", false)
        abnormalReason = intent.getStringExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON")
        fromSingleAlarm = intent.getBooleanExtra("INTENT_FROM_SINGLE_ALARM", false)

        presenter = RepeaterSettingPresenter(this, this)
        binding.titleBar.setTitleRes(R.string.hc_settings)
        // Each listener gets this activity and a numeric action code; 0 is the back button.
        binding.titleBar.addBackButton(RepeaterSettingClickListener(this, 0))

        // Without parameter permission, the name cannot be tapped, its trailing icon is cleared
        // and delete is hidden.
        if (parameterConfigSupported) {
            binding.commonHead.tvName.setOnClickListener(RepeaterSettingClickListener(this, 1))
            binding.btnDel.visibility = View.VISIBLE
            binding.btnDel.setOnClickListener(RepeaterSettingClickListener(this, 2))
        } else {
            binding.commonHead.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            binding.btnDel.visibility = View.GONE
        }

        binding.heartItem.setOnClickListener(RepeaterSettingClickListener(this, 3))
        binding.heartBeatLossItem.setOnClickListener(RepeaterSettingClickListener(this, 4))
        binding.matchTestItem.setOnClickListener(RepeaterSettingClickListener(this, 6))
        binding.signalTestItem.setOnClickListener(RepeaterSettingClickListener(this, 5))
        binding.findMeItem.setOnClickListener(RepeaterSettingClickListener(this, 7))

        // Runs before the network reply so the header shows intent values at once; it also sets
        // deviceModel, which the user-guide check below reads.
        refreshDeviceViews()

        // The guide link appears only off HCPLTS, on a channel type other than NEXECUR, and when
        // the model has a non-empty guide URL.
        if(!ARouter.getInstance().navigation(Axiom2Service::class.java).isHCPLTS && ServiceLocator.get(AlarmModuleService::class.java).getHCChannelType() != HCChannelType.NEXECUR){
            val url = deviceModel?.userGuide
            if (!url.isNullOrEmpty()) {
                binding.userGuideText.visibility = View.VISIBLE
                binding.userGuideText.setOnClickListener(RepeaterSettingClickListener(this, 8))
            }
        }

        // 请求中继器信息
        presenter?.let { presenter ->
            val repeaterId = this.repeaterId
            val baseActivity = presenter.settingView
            val deviceSerial = presenter.deviceId
            // With no device serial or no repeater id, nothing is fetched and the page keeps the
            // intent values.
            if (deviceSerial != null && repeaterId != -1) {
                val requests = ArrayList<Observable<BaseResponseStatusResp>>()
                // Hosts that report paged repeater search get a request for this id only;
                // otherwise all repeaters are fetched.
                if (presenter.hostConfigCap?.HostConfigCap?.ExDevice?.isSptRepeaterSearchResult == true) {
                    val request = RepeaterConfigSearchByPageReq().buildRequest(repeaterId) as RepeaterConfigSearchByPageReq
                    requests.add(Axiom2HttpUtil.searchRepeaterConfigByPage(deviceSerial, request) as Observable<BaseResponseStatusResp>)
                } else {
                    requests.add(Axiom2HttpUtil.getAllRepeater(deviceSerial) as Observable<BaseResponseStatusResp>)
                }
                // The capability is requested only when the presenter has none, so a cached one is
                // reused.
                if (presenter.capability == null) {
                    requests.add(Axiom2HttpUtil.getRepeaterCap(deviceSerial) as Observable<BaseResponseStatusResp>)
                }
                baseActivity.showWaitingDialog()
                // merge emits each response as it arrives, in any order, to the single observer
                // created with code 4; the waiting dialog is shown before subscribing.
                val merged = Observable.merge(requests)
                presenter.subscribeAsync(merged, ResponseObserver(repeaterId, presenter, baseActivity, 4))
            }
        }
    }

    /**
     * Null or empty devName or seq leaves the previous header text in place rather than blanking
     * it.
     */
    fun refreshDeviceViews() {
        if (!devName.isNullOrEmpty()) {
            binding.commonHead.tvName.text = devName
        }
        if (!seq.isNullOrEmpty()) {
            // The serial label is the localized prefix followed directly by seq.
            binding.commonHead.tvSeq.text = getString(R.string.scan_device_serial_no) + seq
        }

        // An unknown or null model gives a null deviceModel, and the generic repeater image is
        // used instead.
        deviceModel = ExtDeviceModelEnum.findByModel(modelKey)
        deviceModel?.let {
            binding.commonHead.ivPhoto.setImageResource(it.smallImg)
        } ?: binding.commonHead.ivPhoto.setImageResource(ExtDevType.Repeater.smallImgResId)
    }

    /** 显示编辑设备名称的对话框  */
    fun showNameInputDialog(name: String?) {
        // The dialog is built once and then reused; its max length is fixed at that time from the
        // capability, or 32, so a capability loaded later does not change it.
        if (nameInputDialog == null) {
            val dialogBuilder = EditTextDialogBuilder(this, DispatchHolder(26, this, false, name))
            dialogBuilder.dialogBuilder.setTitle(R.string.ax2_device_name)
            dialogBuilder.maxLength = repeaterCap?.name?.max ?: 32
            dialogBuilder.setNegativeButton(R.string.hc_public_cancel)
            dialogBuilder.setPositiveButton(R.string.hc_public_ok)
            dialogBuilder.setHint(R.string.hint_input_name)
            dialogBuilder.createDialog()
            nameInputDialog = dialogBuilder
        }
        // Each call refills the reused dialog with the current name.
        nameInputDialog?.showWithText(name)
    }




    /** 显示所有的中继器的配置信息  */
    fun bindRepeaterInfo(info: RepeaterInfo?, cap: RepeaterCapResp?) {
        // A null info clears devName and seq, but refreshDeviceViews then keeps the old header
        // text.
        repeaterInfo = info
        repeaterCap = cap
        devName = info?.name
        seq = info?.seq

        // 显示标题
        devName = info?.name
        seq = info?.seq
        refreshDeviceViews()

        if (parameterConfigSupported) {
            // 显示心跳
            if (repeaterCap?.heartBeatInterval != null) {
                binding.heartItem.visibility = View.VISIBLE
                if (repeaterInfo?.heartBeatInterval != null) {
                    binding.heartItem.setContent(CommonUtils2.formatDuration(repeaterInfo?.heartBeatInterval!!))
                } else {
                    binding.heartItem.setContent("")
                }
            } else {
                binding.heartItem.visibility = View.GONE
            }

            // 显示心跳丢失次数
            if (repeaterCap?.exCommPacketLoss != null) {
                binding.heartBeatLossItem.visibility = View.VISIBLE
                if (repeaterInfo?.exCommPacketLoss != null) {
                    binding.heartBeatLossItem.setContent("${repeaterInfo?.exCommPacketLoss}")
                } else {
                    binding.heartBeatLossItem.setContent("")
                }
            } else {
                binding.heartBeatLossItem.visibility = View.GONE
            }

            binding.btnDel.visibility = View.VISIBLE
        }

        // Unlike parameterConfigSupported, a null permission gives false here, so match and signal
        // tests then depend only on appType not being 1.
        val supportStaticAlarm = DeviceConfigCache.getInstance().remotePermission?.parameterConfig ?: false
        if (supportStaticAlarm || ServiceLocator.get(Axiom2Service::class.java).appType != 1) {
            binding.matchTestItem.visibility = View.VISIBLE
            binding.signalTestItem.visibility = View.VISIBLE
        } else {
            binding.matchTestItem.visibility = View.GONE
            binding.signalTestItem.visibility = View.GONE
        }

        // find me 需要能力集判断
        if (repeaterCap != null && repeaterCap!!.isSupportFindMe) {
            binding.findMeItem.visibility = View.VISIBLE
        } else {
            binding.findMeItem.visibility = View.GONE
        }

        // 是否在线，不在线直接显示蒙板
        if (online) {
            binding.viewCover.visibility = View.GONE
        } else {
            binding.viewCover.visibility = View.VISIBLE
            // setOnClickListener makes a view clickable even with a null listener, so the cover
            // swallows taps meant for the rows beneath it.
            binding.viewCover.setOnClickListener(null)
        }
    }

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        // A missing name extra becomes an empty string, which is still sent as the new name.
        if (i2 == Activity.RESULT_OK && i == requestCode) {
            var deviceName = intent?.getStringExtra("com.hikvision.hikconnectEXTRA_WIRELESS_DEVICE_NAME")
            if (deviceName == null) {
                deviceName = ""
            }
            presenter?.apply {
                // Nothing is sent until repeater info is present; the name goes into a config
                // built by the presenter, with tag 1.
                if (repeaterInfo != null) {
                    val config = buildConfigRepeaterInfo()
                    val repeater = config.Repeater
                    repeater.name = deviceName
                    setRepeaterConfig(repeater.id, config, 1)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back is routed through exitWithResult so the flag rules apply here too.
        exitWithResult()
    }

    /** 关闭页面，flag 为 1 时先打开主页面  */
    fun exitWithResult() {
        // With flag 1 the main screen opens with the repeater type, unless the page was opened
        // from a single alarm; the page finishes in every case.
        if (flag == 1) {
            // 单防Deep集成 不回退到设备列表
            if (fromSingleAlarm != true) {
                ActivityLauncher.openAxiom2Main(this, ExtDevType.Repeater.number, true)
            }
        }
        finish()
    }

    companion object {
        const val DEFAULT_FLAG_VALUE = 0
    }
}
