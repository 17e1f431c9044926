/*
 * Shows which camera or host keypad channel an alarm zone is linked to, and lets the user pick a
 * new link or confirm the existing one. onCreate reads the zone and channel from the intent
 * extras. A channel number of 0 starts loading candidates through the presenter, either host
 * keypads with video recheck on or the host's input channel status; any other value goes straight
 * to the bound view. switchState stores the current state and redraws the page, and onClick reads
 * that same state to decide what the operate button does. Saving builds a zone config and sends it
 * with Axiom2HttpUtil.setZoneConfig on the io scheduler, and DeviceActionSubscriber gets the
 * result on the main thread.
 */
package com.hikvision.hikconnect.axiom2.setting.zone

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.RelatedChanListResp
import com.hikvision.hikconnect.axiom2.http.bean.RelatedChanResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.constant.RelatorType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.widget.TitleBar

import ezpm.armprocess.AlarmHostStatusManager
import ezpm.device7.ModelBaseThree
import hik.common.os.axalarmmodule.api.model.HCCameraInfo
import ezpm.service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import app.adddevice.DeviceActionSubscriber
import app.detector.BackClickListener
import app.detector.ChannelStatusSubscriber
import app.detector.DetectorSwapClickListener
import app.detector.ExitDialogClickListener
import app.util4.CommonUtils3
import app.util4.DeviceConfigCache

import org.greenrobot.eventbus.Subscribe

open class DetectorBindCameraActivity : BaseActivity(), View.OnClickListener {
    /**
     * Created in onCreate with this activity as its view; reading it before then throws.
     */
    lateinit var presenter: DetectorBindCameraActivityPresenter
    /**
     * The current device key from DeviceConfigCache. A serial equal to it marks a host keypad
     * channel rather than an app camera, both in switchState and in bindCamera.
     */
    var userAccount: String? = null

    var zoneId: Int = 0
    var deviceSerial: String? = null
    var zoneName: String? = null
    /**
     * Taken from the intent extras. It decides whether confirming a selection saves it to the
     * device or only returns it to the caller.
     */
    var toSave = false

    /**
     * Holds one of the companion STATE_ constants; only switchState writes it, and onClick
     * branches on it.
     */
    var state: Int = 0

    lateinit var imgLink: ImageView
    lateinit var imgDeviceBg: ImageView
    lateinit var imgDevice: ImageView
    lateinit var tvProbeName: TextView
    lateinit var tvDeviceName: TextView
    lateinit var tvInfo: TextView
    lateinit var llyDevices: LinearLayout
    lateinit var btnOperate: Button

    lateinit var selectedDeviceLly: View
    lateinit var selectedDeviceAnim: View
    lateinit var imgSelectedDevice: ImageView
    lateinit var tvDeviceNameAnim: TextView

    lateinit var unSelectedDeviceAnim: View
    lateinit var imgUnSelectedDevice: ImageView
    lateinit var tvUnSelectedNameAnim: TextView

    /**
     * Overwritten in onCreate with the extra, which defaults to 0, so after onCreate a value of 0
     * means the zone has no linked channel.
     */
    var channelNo = -1

    /**
     * Read with !! when the operate button is pressed in the loading state, so it must be set
     * before the button can act there.
     */
    @JvmField
    var selectedCamera: HCCameraInfo? = null
    /**
     * The candidate cameras for the picker; showCameraList draws nothing while this is null or
     * empty.
     */
    @JvmField
    var channelList: List<HCCameraInfo>? = null

    /**
     * Called through EventBus, registered in onCreate and unregistered in onDestroy. Empty
     * here so subclasses can override it.
     */
    @Subscribe
    open fun onEvent(modelBaseThree: ModelBaseThree) {
    }

    /**
     * Only the operate button is handled here, and its action depends on the current state.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnOperate -> {
                when (state) {
                    STATE_CAMERA_SELECTED -> finish()
                    STATE_CAMERA_LOADING -> {
                        // With toSave the choice is written to the device here. Otherwise serial,
                        // channel number and name go back to the caller as the result and
                        // nothing is saved.
                        if (toSave) {
                            val serial = selectedCamera!!.deviceId
                            bindCamera(selectedCamera!!.channelNo, serial)
                        } else {
                            val intent = Intent()
                            intent.putExtra(
                                "com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL",
                                selectedCamera!!.deviceId
                            )
                            intent.putExtra(
                                "com.hikvision.hikconnect.EXTRA_CHANNEL_NO",
                                selectedCamera!!.channelNo
                            )
                            intent.putExtra("com.hikvision.hikconnect.EXTRA_NAME", selectedCamera!!.name)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                    // With a link shown, the button asks for confirmation first. Both dialog
                    // buttons go to ExitDialogClickListener, told apart by the 0 or 1 passed to
                    // it.
                    STATE_CAMERA_BIND -> {
                        val alertDialog = AlertDialog.Builder(this@DetectorBindCameraActivity)
                        alertDialog.setMessage(getString(R.string.unbind_ask))
                        alertDialog.setPositiveButton(getString(R.string.hc_public_ok),
                            ExitDialogClickListener(
                                this@DetectorBindCameraActivity, 0))
                        alertDialog.setNegativeButton(getString(R.string.hc_public_cancel),
                            ExitDialogClickListener(this@DetectorBindCameraActivity,
                                1))
                        alertDialog.create().show()
                    }
                }
            }
        }
    }

    /**
     * Applies one of the STATE_ values to the fixed views. The state is saved first so that
     * onClick acts on the page now shown. An unknown value is still stored but changes no view.
     */
    fun switchState(state: Int) {
        this.state = state
        when (state) {
            // 无可关联的设备
            STATE_CAMERA_NOT_SELECTED -> {
                tvInfo.setText(R.string.probe_no_available)
                tvInfo.setVisibility(View.VISIBLE)
                imgDevice.setImageResource(R.drawable.no_a1)
                imgDeviceBg.setVisibility(View.INVISIBLE)
                tvDeviceName.setVisibility(View.GONE)
                imgLink.setImageResource(R.drawable.link_account)
                btnOperate.setText(R.string.add_device_linktext1)
                btnOperate.setVisibility(View.GONE)
                btnOperate.setEnabled(false)
                llyDevices.setVisibility(View.GONE)
            }
            // 选择绑定设备
            STATE_CAMERA_SELECTED -> {
                btnOperate.setText(resources.getString(R.string.complete_txt))
                tvInfo.setVisibility(View.GONE)
                imgLink.setImageResource(R.drawable.link)
                imgDevice.setImageResource(R.drawable.device_other)
                tvDeviceName.setText(selectedCamera!!.name)
                tvDeviceName.setVisibility(View.VISIBLE)
                btnOperate.setVisibility(View.VISIBLE)
                llyDevices.removeAllViews()
                llyDevices.setVisibility(View.GONE)
            }
            // 探头绑定设备
            STATE_CAMERA_BIND -> {
                btnOperate.setText(resources.getString(R.string.cancel_bind))
                tvInfo.setVisibility(View.GONE)
                // Device info for the linked serial. It is null when the serial is empty, which
                // also skips both service lookups below.
                val cameraInfo = if(!TextUtils.isEmpty(deviceSerial)){ServiceLocator.get(Axiom2Service::class.java).getHCDeviceInfo(deviceSerial!!)}else{null}
                // A keypad is only considered when the linked serial is the host's own key, and it
                // is matched by a keypad id equal to channelNo. Its online flag is true only for
                // the status "online".
                var tempCameraInfo: HCCameraInfo? = if(TextUtils.equals(deviceSerial,userAccount)){
                    var bindedKeyPad: DeviceInfo? = null
                    for(info in AlarmHostStatusManager.keyPadIds){
                        if(info.getId() == channelNo){
                            bindedKeyPad = info
                            break
                        }
                    }
                    if(bindedKeyPad != null){
                        HCCameraInfo(userAccount!!,channelNo,bindedKeyPad.getName(),true,TextUtils.equals(bindedKeyPad.getStatus(),"online"))
                    }else{
                        null
                    }
                }else{
                    null
                }
                // Lookup order: host keypad, then the entry with channelNo == channelNo in a known
                // device's camera list, then getHCCamera by serial and channel.
                if(tempCameraInfo == null){
                    if(cameraInfo != null){
                        val cameraList = ServiceLocator.get(Axiom2Service::class.java).getHCCameraList(deviceSerial!!)
                        if(!cameraList.isEmpty()){
                            for(camera in cameraList){
                                if(camera!!.channelNo == channelNo){
                                    tempCameraInfo = camera
                                    break
                                }
                            }
                        }
                    }else if(!TextUtils.isEmpty(deviceSerial)){
                        tempCameraInfo = ServiceLocator.get(Axiom2Service::class.java).getHCCamera(deviceSerial!!,channelNo)
                    }
                }
                // When no lookup finds a match, the page shows the host_camera_delete text in
                // place of a name.
                val groupName = tempCameraInfo
                if (groupName == null) {
                    imgDevice.setImageResource(R.drawable.device_other)
                    tvDeviceName.setText(R.string.host_camera_delete)
                } else {
                    if(TextUtils.equals(groupName.deviceId, userAccount)){// query host keypad name
                        // The keypad list's name overwrites the name on the found object, so a
                        // host channel shows its current keypad name.
                        for(keyPadInfo in AlarmHostStatusManager.keyPadIds){
                            if(keyPadInfo.id == groupName.channelNo){
                                groupName.name = keyPadInfo.getName()
                                break
                            }
                        }
                    }
                    imgDevice.setImageResource(R.drawable.device_other)
                    tvDeviceName.setText(groupName.name)
                }
                tvDeviceName.setVisibility(View.VISIBLE)
                btnOperate.setVisibility(View.VISIBLE)
                llyDevices.removeAllViews()
                llyDevices.setVisibility(View.GONE)
                imgLink.setImageResource(R.drawable.link)
            }
            // 显示可选择的设备列表
            STATE_CAMERA_LOADING -> {
                tvInfo.setText(R.string.connect_camera)
                tvInfo.setVisibility(View.VISIBLE)
                imgDevice.setImageResource(R.drawable.no_a1)
                imgDeviceBg.setVisibility(View.INVISIBLE)
                tvDeviceName.setVisibility(View.GONE)
                imgLink.setImageResource(R.drawable.link_account)
                btnOperate.setText(R.string.add_device_linktext1)
                // The button is shown but disabled while the picker is filled, and showCameraList
                // runs before the list is made visible.
                btnOperate.setVisibility(View.VISIBLE)
                btnOperate.setEnabled(false)
                showCameraList()
                llyDevices.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Rebuilds llyDevices from channelList, with one row for each entry whose device info the
     * service knows. A row's tag is the entry's index in channelList, not its position among the
     * child views, because separators and skipped entries shift positions. Example: with three
     * entries and the second one unknown, the rows are tagged 0 and 2, and a separator follows row
     * 0 only.
     */
    fun showCameraList() {
        val list = channelList
        if (list == null || list.size == 0) {
            return
        }
        llyDevices.removeAllViews()

        for (i in list.indices) {
            val axiom2DeviceRelatorInfo = ServiceLocator.get(Axiom2Service::class.java).getHCDeviceInfo(list[i].deviceId)
            // 只显示能查到设备信息的摄像机
            if (axiom2DeviceRelatorInfo != null) {
                // The device-level online flag, not a per-channel one, decides how every row of
                // that device looks.
                val cameraStatus = axiom2DeviceRelatorInfo.isOnline
                val itemView = LayoutInflater.from(this).inflate(R.layout.connect_camera_item_axiom2_component, null)
                itemView.tag = i
                llyDevices.addView(itemView)
                if (i < list.size - 1) {
                    val vSep = View(this)
                    // A spacer 5 dp wide and 1 px high follows each shown row, except the row for
                    // the last index.
                    vSep.layoutParams = ViewGroup.LayoutParams(CommonUtils3.dpToPx(this, 5f), 1)
                    llyDevices.addView(vSep)
                }
                val imgDevice = itemView.findViewById<ImageView>(R.id.imgDevice)
                imgDevice.setImageResource(R.drawable.device_other)
                val tvDeviceName = itemView.findViewById<TextView>(R.id.tvDeviceName)
                tvDeviceName.text = list[i].name
                // Offline rows get the not-online overlay and no click listener, so only online
                // rows can be picked.
                if (cameraStatus) {
                    itemView.findViewById<View>(R.id.imgNotOnlineBg).visibility = View.GONE
                } else {
                    itemView.findViewById<View>(R.id.imgNotOnlineBg).visibility = View.VISIBLE
                }
                if (cameraStatus) {
                    itemView.setOnClickListener(DetectorSwapClickListener(this@DetectorBindCameraActivity))
                }
            }
        }
    }

    /**
     * Writes the zone's related channel to the device. A null cameraSeq sends an empty
     * RelatedChanList. Otherwise one entry carries the serial and channel, with relator host when
     * the serial is the host's own key and app for any other serial.
     */
    fun bindCamera(channel: Int, cameraSeq: String?) {
        val zoneConfig = ZoneItemConfigInfo().apply {
            Zone = ZoneConfigResp().apply {
                this.id = zoneId
                this.relateDetector = true
                RelatedChanList = ArrayList()
                if (cameraSeq != null) {
                    RelatedChanList!!.add(
                        RelatedChanListResp().apply {
                            RelatedChan = RelatedChanResp().apply {
                                this.cameraSeq = cameraSeq
                                this.relatedChan = channel
                            }
                            if (TextUtils.equals(userAccount, cameraSeq)) {
                                RelatedChan!!.relator = RelatorType.host.name;
                            }else{
                                RelatedChan!!.relator = RelatorType.app.name;
                            }
                        }
                    )
                }
            }
        }
        // The waiting dialog is shown before the request. DeviceActionSubscriber gets the serial
        // and channel so it can act on the result.
        showWaitingDialog()
        Axiom2HttpUtil.setZoneConfig(userAccount!!, zoneId, zoneConfig).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(DeviceActionSubscriber(this, this, cameraSeq, channel))
    }

    /**
     * Marked final, so subclasses cannot change this startup order; the orientation is fixed
     * before super.onCreate.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.detector_bind_camera_page_axiom2_component)
        // Registration needs at least one @Subscribe method in the class, which onEvent supplies.
        EventBus.getDefault().register(this)
        // All these lookups must finish before switchState or showCameraList run, since both use
        // these lateinit fields.
        this.imgLink = findViewById(R.id.imgLink)
        this.imgDeviceBg = findViewById(R.id.imgDeviceBg)
        this.imgDevice = findViewById(R.id.imgDevice)
        this.tvProbeName = findViewById(R.id.tvProbeName)
        this.tvDeviceName = findViewById(R.id.tvDeviceName)
        this.tvInfo = findViewById(R.id.tvInfo)
        this.llyDevices = findViewById(R.id.llyDevices)
        this.btnOperate = findViewById(R.id.btnOperate)
        this.selectedDeviceLly = findViewById(R.id.selectedDeviceLly)
        this.selectedDeviceAnim = findViewById(R.id.selectedDeviceAnim)
        this.imgSelectedDevice = findViewById(R.id.imgSelectedDevice)
        this.tvDeviceNameAnim = findViewById(R.id.tvDeviceNameAnim)
        this.unSelectedDeviceAnim = findViewById(R.id.unSelectedDeviceAnim)
        this.imgUnSelectedDevice = findViewById(R.id.imgUnSelectedDevice)
        this.tvUnSelectedNameAnim = findViewById(R.id.tvUnSelectedNameAnim)
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTitleRes(R.string.host_association_ipc)
        titleBar.addBackButton(BackClickListener(this))
        // presenter.activityView must be set before showWaitingDialog is called through it below.
        presenter = DetectorBindCameraActivityPresenter(this)
        presenter.activityView = this
        // Throws if the activity is started without extras.
        val extras = intent.getExtras()!!

        extras.getBoolean("com.hikvision.hikconnectEXTRA_FROM_AXIOM")
        zoneId = extras.getInt("com.hikvision.hikconnect.EXTRA_DEFEND_ID")
        userAccount = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()
        zoneName = extras.getString("com.hikvision.hikconnect.EXTRA_DEFEND_NAME")
        channelNo = extras.getInt("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", 0)
        deviceSerial = extras.getString("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL")
        toSave = extras.getBoolean("com.hikvision.hikconnectEXTRA_TO_SAVE", false)
        val toSupportHostChannelTrigger = extras.getBoolean("com.hikvision.hikconnectEXTRA_TO_SUPPORT_GET_CHANNEL_TRIGGER",false);
        // A channel of 0, the extra's default, means nothing is linked yet, so candidates are
        // loaded. Any other value shows the existing link.
        if (channelNo == 0) {
            // 未关联通道时加载可关联的摄像机列表
            val deviceId = userAccount
            presenter.activityView.showWaitingDialog()
            val cameraList = ArrayList<HCCameraInfo>()
            if (toSupportHostChannelTrigger) {
                // 添加主机自身已开启视频复核且尚未在列表中的通道
                val hostChannels = ArrayList<HCCameraInfo>()
                for (info in AlarmHostStatusManager.keyPadIds) {
                    val existing = cameraList.firstOrNull { it.channelNo == info.id && it.deviceId == deviceId }
                    // Only keypads with videoRecheckStatus exactly "on" are offered. Each becomes
                    // a host channel keyed by the keypad id, marked online only for the status
                    // "online".
                    if (existing == null && info.videoRecheckStatus == "on") {
                        hostChannels.add(HCCameraInfo(deviceId!!, info.id, info.name, true, info.status == "online"))
                    }
                }
                cameraList.addAll(hostChannels)
                presenter.loadHcCameras(deviceId, cameraList)
            } else {
                // Otherwise the host's input channel status list is fetched through the presenter.
                // ChannelStatusSubscriber receives the presenter, the view, the host key and the
                // still-empty list.
                presenter.subscribeAsync(
                    ServiceLocator.get(Axiom2HttpService::class.java).getInputChannelStatusList(deviceId!!),
                    ChannelStatusSubscriber(presenter, presenter.activityView, deviceId, cameraList)
                )
            }
        } else {
            switchState(STATE_CAMERA_BIND)
        }
        // Runs on both paths, after the state has been chosen.
        tvProbeName.setText(zoneName)
    }

    /**
     * Unregisters before super.onDestroy, matching the registration in onCreate.
     */
    final override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * These values are only compared with each other through switchState and state, and mean
     * nothing beyond being distinct.
     */
    companion object {
        private const val STATE_CAMERA_BIND = 2
        private const val STATE_CAMERA_LOADING = 3
        private const val STATE_CAMERA_SELECTED = 9
        private const val STATE_CAMERA_NOT_SELECTED = 10
    }
}
