/*
 * Shows the status detail page for one sub-device (detector) of an alarm device and keeps its
 * buttons, image and status list in step with what the presenter reports. initPage wires the click
 * handlers, draws a first preview and creates the presenter. It then picks a policy (a fixed IPC
 * domain, none for wired zones, or a capability read from the local database) before asking the
 * presenter for status. The presenter answers through renderDetectorStatus, which refreshes the
 * image, title, status sections and the capture or add-camera buttons. Top-level helpers pick a
 * device icon resource, encode a drawable as Base64 PNG and decide when a wired zone skips the
 * capability lookup.
 */
package hik.common.os.axalarmmodule.status.detector

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.view.View
import androidx.core.content.ContextCompat
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.AlarmModuleManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.config.capture.PircamCaptureTestActivity
import hik.common.os.axalarmmodule.config.zone.DefendZoneConfigActivity
import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.ktx.isPircamConnected
import hik.common.os.axalarmmodule.ktx.isWired
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.pushmessage.AXEcoPushMessageManager
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.status.base.BaseExtStatusActivity
import hik.common.os.axalarmmodule.status.camera.AddPircamActivity
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.utils.setImageWithName
import hik.common.os.axalarmmodule.utils.setLowPowerImage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream

/**
 * 功能描述：外设详细信息页面
 */
class DetectorStatusActivity : BaseExtStatusActivity(), DetectorStatusContract.View {

    /**
     * Created in initPage; until then it is null and every ?. call on it does nothing, so no
     * status request can go out before initPage runs.
     */
    private var mBasePresenter: DetectorStatusContract.Presenter? = null
    /**
     * Lazy, so the provider is only asked on the first use, which is the "connected" camera branch
     * in app type 2.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    /**
     * Looked up from the registry by pageDeviceId on every access rather than held, so each read
     * sees the registry's current manager for this page.
     */
    private val dataManager: AXEcoDataManager
        get() = AlarmDeviceRuntimeRegistry.dataManager(pageDeviceId)

    override var observesAlarmStoreInActivity: Boolean = false

    /**
     * Left empty: this page takes no cached status from the base class, and its data arrives
     * through the presenter instead.
     */
    override fun getExtStatusCache(extDeviceInfo: ExtDeviceInfo?) {
    }


    /**
     * Uses the two-argument call, so the third argument takes the presenter's default, unlike the
     * capability callbacks below, which pass false.
     */
    override fun refreshStatusData() {
        mBasePresenter?.getDetectorStatus(mExtDevInfo?.zoneId, mExtDevInfo?.serialNumber)
    }

    /**
     * 获取外设模型对应的域+能力,并且获取数据
     * @param capList 需要转化为能力的域集合
     */
    private fun getDetectorCap(capList: List<String>, subDeviceSerial:String?, modelVersion: String) {
        // With no sub-device key the method returns before any status request, so the presenter is
        // never asked for status on this path.
        if (subDeviceSerial.isNullOrEmpty()) return
        // The database read runs on the io scheduler and is observed on the main thread;
        // doOnSubscribe hands the disposable to addDisposable so it is tracked with the activity's
        // other subscriptions.
        val capSource = AlarmModuleDbHelper.getDeviceCapListByDomainFromDB(capList, this, subDeviceSerial, deviceId.kmpDeviceId, modelVersion)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                addDisposable(it)
            }
        capSource.subscribe(object : AXEcoSubscriber<List<String>>(showToast = false, deviceSerial = pageDeviceId) {
            // On failure the policy is cleared to null and status is still fetched, so the page
            // loads with accessAttrib alone instead of staying empty.
            override fun onError(e: Throwable) {
                super.onError(e)
                dismissWaitingDialog()
                mBasePresenter?.updatePolicy(null, mExtDevInfo?.accessAttrib)
                mBasePresenter?.getDetectorStatus(mExtDevInfo?.zoneId, mExtDevInfo?.serialNumber, false)
            }

            override fun onNext(result: List<String>) {
                // Only the first capability string becomes the policy; an empty list gives null,
                // the same policy as the error path.
                mBasePresenter?.updatePolicy(result.firstOrNull(), mExtDevInfo?.accessAttrib)
                // Mute voice info is requested only when the capability lookup succeeds.
                mBasePresenter?.showMuteVoiceInfo(pageDeviceId)
                mBasePresenter?.getDetectorStatus(mExtDevInfo?.zoneId, mExtDevInfo?.serialNumber, false)
            }
        })
    }

    /**
     * 初始化界面
     */
    override fun initPage() {
        // Click handlers and the preview are set up before the presenter exists; neither of them
        // calls the presenter.
        initClickListener()
        showPreviewData()
        mBasePresenter = DetectorStatusPresenter(mExtDevInfo, this, deviceId, this)
        // Three routes to the first status request: IPC detectors use the fixed "IPCDetectionMgr"
        // domain, qualifying wired zones use no policy, and all others wait for the database
        // capability lookup.
        if (mExtDevInfo?.detectorType == DetectorType.IPC_DETECTOR) {
            mBasePresenter?.updatePolicy("IPCDetectionMgr", mExtDevInfo?.accessAttrib)
            mBasePresenter?.getDetectorStatus(mExtDevInfo?.zoneId, mExtDevInfo?.serialNumber)
        } else if (shouldUseWiredZoneStatusPolicy(mExtDevInfo)) {
            mBasePresenter?.updatePolicy(null, mExtDevInfo?.accessAttrib)
            mBasePresenter?.getDetectorStatus(mExtDevInfo?.zoneId, mExtDevInfo?.serialNumber)
        } else {
            // The sub-device key is built from pageDeviceId, a hyphen and the serial; a null
            // modelVersion is passed as an empty string.
            getDetectorCap(detectorDomainList, ezpm.strings.StringUtils.concatThreeStrings(pageDeviceId, "-", mExtDevInfo?.serialNumber), mExtDevInfo?.modelVersion ?: "")
        }
        // Of the adapter callbacks, only mute voice acts; the other three are left empty.
        mAdapter?.listener = object : IOnClickListener {
            override fun onMuteVoice() {
                // 模板配置设备不可控制
                if (dataManager.isTemplateConfigDevice()) {
                    return
                }
                // Only the exact string "offline" blocks the request; a null or other status still
                // lets the mute action go through.
                if (mExtDevInfo?.onlineStatus == "offline") {
                    showToast(R.string.ax_alarm_the_device_not_online)
                    return
                }
                mBasePresenter?.actionSmokeMuteVoice()
            }

            override fun onStatusRefresh() {
            }

            override fun onStatusOpen(isOpen: Boolean) {
            }

            override fun onShowInfoTip(isolatorStatus: MutableList<String>, anchor: View) {
            }

        }
    }

    /**
     * 初始化单击事件
     */
    private fun initClickListener() {
        // 拍照按钮事件
        mTakePhoneIv?.setOnClickListener {
            // 模板配置设备不可控制
            if (dataManager.isTemplateConfigDevice()) {
                return@setOnClickListener
            }
            // App type 2 opens the capture test page; other app types ask the presenter for a
            // capture, whose progress comes back through showPirCamCaptureLoading and
            // pircamCapSuccess.
            if (AlarmUtil.getAppType() == 2) {
                PircamCaptureTestActivity.start(
                    mExtDevInfo?.serialNumber ?: "",
                    deviceId, this
                )
            } else {
                mBasePresenter?.ctrlPirCamCapture(mExtDevInfo?.serialNumber)
            }
        }
        // 添加摄像头
        mAddCameraTv?.setOnClickListener {
            // A missing resource id is passed as -1.
            AddPircamActivity.startActivity(
                this,
                deviceId,
                mExtDevInfo?.serialNumber,
                mExtDevInfo?.resourceId?.toInt() ?: -1
            )
        }
    }

    /**
     * The pull-to-refresh state always ends; the error page appears only when showErr is true.
     */
    override fun stopScrollRefresh(showErr: Boolean) {
        onRefreshComplete()
        if (showErr) {
            showErrorPage()
        }
    }

    /**
     * 设备详情的推送信息
     * @param propShadowItemList List<PropShadowItem>
     */
    override fun forwardDeviceInfo(propShadowItemList: List<MultiPropShadowResp.PropShadowItem>) {
        // Each shadow item is handed to the push manager as if it had arrived by push, keyed by
        // the device-serial string and the zone id; that key is the same for every item.
        for (propShadowItem in propShadowItemList) {
            val dz = ezpm.strings.StringUtils.concatThreeStrings(pageDeviceId, "-", mExtDevInfo?.serialNumber)
            AXEcoPushMessageManager.forwardPushMessage(
                    dz, propShadowItem.domainId, propShadowItem.propId, mExtDevInfo?.zoneId, propShadowItem.value
            )
        }
    }

    /**
     * 唤醒，抓怕成功之后，跳转到抓怕界面
     */
    override fun pircamCapSuccess() {
        // The icon resource is picked by getPircameraIcon and sent as Base64 PNG; an empty string
        // is passed when the drawable cannot be loaded.
        val pircameraIcon = getPircameraIcon(this, mExtDevInfo)
        ARouter.getInstance().navigation(AlarmModuleService::class.java).gotoPircamCapPage(this, pageDeviceId, mExtDevInfo?.subSystemName ?: "",
                convertDrawableToBase64(this, pircameraIcon) ?: "", mExtDevInfo?.name ?: "")
    }

    /**
     * 渲染外设状态详情Presenter抓取上来的数据，数据包括外设状态列表、设备视图所需的外设状态。
     * @param state DetectorStatusUiState
     */
    override fun renderDetectorStatus(state: DetectorStatusUiState) {
        // The device info is replaced only when the state carries one; otherwise the previous info
        // stays and the image is redrawn from it.
        state.device?.let {
            mExtDevInfo = it
        }
        updateDeviceImage()
        setTitleName(state.title)
        setDeviceNo(state.deviceNo)
        setFaultNum(state.faultNum)

        // The list is cleared and refilled with the masked sections, then fully redrawn, so rows
        // left from an earlier render do not survive.
        mStatusList.clear()
        mStatusList.addAll(maskTemplateSubDeviceSerial(state.sections))
        mAdapter?.notifyDataSetChanged()
        onRefreshComplete()
        // Camera buttons are touched only when the state carries a camera connect state.
        state.cameraConnectState?.let {
            applyCameraConnectState(it.cameraConnect, it.detectorType, it.supportAddCamera)
        }
    }

    private fun applyCameraConnectState(
        cameraConnect: String?,
        detectorType: DetectorType?,
        supportAddCamera: Boolean?
    ) {
        // Both values are required; if either is null the buttons keep their current visibility.
        if (cameraConnect == null || detectorType == null) return

        // Both buttons are hidden first, so each branch below only has to show what it needs.
        mTakePhoneIv?.visibility = View.GONE
        mAddCameraTv?.visibility = View.GONE

        // supportCapture is true only for the exact string "connected".
        mExtDevInfo?.supportCapture = cameraConnect == "connected"
        when (cameraConnect) {
            "connected" -> {
                // In app type 2 both buttons stay hidden in the connected case.
                if (AlarmUtil.getAppType() == 2) {
                    val deviceInfo = kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)
                    deviceInfo?.toAlarmDeviceInfo()?.isHosted()
                    return
                }

                // The photo button shows only when supportPirCam allows it; it is dimmed to 0.2
                // alpha and disabled when the device is offline, in low power mode or a template
                // config device.
                val supportPirCam = supportPirCam(mExtDevInfo?.linkageSubSystems)
                val templateLowPower = dataManager.isLowPowerMode() == true || dataManager.isTemplateConfigDevice()

                mTakePhoneIv?.visibility = if (supportPirCam) View.VISIBLE else View.GONE
                mTakePhoneIv?.setLowPowerImage(templateLowPower)
                if (mExtDevInfo?.onlineStatus == "offline" || templateLowPower) {
                    mTakePhoneIv?.alpha = 0.2f
                    mTakePhoneIv?.isEnabled = false
                } else {
                    mTakePhoneIv?.alpha = 1f
                    mTakePhoneIv?.isEnabled = true
                }
                mAddCameraTv?.visibility = View.GONE
            }
            else -> {
                // The add-camera button shows only for a user with systemManagement, a wireless
                // outdoor or 180 panoramic detector, and supportAddCamera true; otherwise both
                // buttons stay hidden.
                val currentUser = UserManager.getCurrentUser(pageDeviceId)
                if (currentUser?.systemManagement == true &&
                        (detectorType == DetectorType.WIRELESS_OUTDOOR_DETECTOR ||
                                detectorType == DetectorType.WIRELESS_180_PANORAMIC_DETECTOR) &&
                        supportAddCamera == true) {
                    mAddCameraTv?.visibility = View.VISIBLE
                    mTakePhoneIv?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 刷新页面设备类型图片
     */
    override fun onDetectorTypeChange() {
        updateDeviceImage()
    }

    /**
     * Config refresh events go straight to the presenter, which decides what to reload.
     */
    override fun onDevRefreshStatus(event: RefreshExtDevConfigInfo) {
        mBasePresenter?.handleRefreshData(event)
    }

    /**
     * 更新页面设备图片类型
     */
    fun updateDeviceImage() {
        // The model lookup uses the device colour, "white" when it is missing, and whether a
        // pircam is connected.
        val deviceModel = ExtDeviceModelUtil.getDeviceModel(
                mExtDevInfo?.model, this, mExtDevInfo?.color ?: "white", mExtDevInfo?.isPircamConnected() ?: false
        )
        val extDeviceModel = deviceModel?.smallImgName
        // 外设默认图标
        if (extDeviceModel.isNullOrEmpty()) {
            val source = mExtDevInfo
            val detectorType = source?.detectorType
            if (detectorType != null) {
                if (source?.isWired() == true) {
                    mDeviceImageIv?.setImageResource(detectorType.wiredSmallResId)
                } else {
                    mDeviceImageIv?.setImageResource(detectorType.imgId)
                }
            } else {
                mDeviceImageIv?.setImageResource((mExtDevInfo?.devType ?: ExtDevType.Detector).smallImgResId)
            }
        } else {
            mDeviceImageIv?.setImageWithName(extDeviceModel.toString())
        }
    }

    /**
     * 设置
     */
   override fun gotoSetting() {
       ExtDeviceModelUtil.getDeviceModel(mExtDevInfo?.model, this, mExtDevInfo?.color
               ?: "white", mExtDevInfo?.isPircamConnected() ?: false)
       ARouter.getInstance()
       // Whether the page device is a higher-version home device picks the settings route for
       // device type 1.
       val isHolDt = (ARouter.getInstance().navigation(AlarmModuleInnerService::class.java) as AlarmModuleInnerService)
               .isHigherVersionHomeDevice(pageDeviceId)
       val currentUser = UserManager.getCurrentUser(pageDeviceId)
       // Type 1 devices open the embedded web config (flag true when the parent is not a Detector)
       // or, for other devices, the native zone config page. Any other type always opens the
       // embedded web config with a computed flag.
       when (getAlarmDeviceInfo()?.getAlarmDeviceType()) {
           1 -> {
               mExtDevInfo?.let {
                   if (isHolDt) {
                       showEmbeddedWebConfigFragment(it.parentDeviceInfo?.devType != ExtDevType.Detector)
                   } else {
                       DefendZoneConfigActivity.startActivity(this, deviceId, it)
                   }
               }
           }
           else -> {
               mExtDevInfo?.let {
                   // Detector, AccessControl and OutputModule parents allow it only for the two
                   // listed models and a user with childDevSettingMgr; any other parent, including
                   // null, needs only childDevSettingMgr. Example: a Detector parent of model
                   // "DS-R5DCMK" with that right gives true, and any other model gives false.
                   val showEmbeddedWeb = when (it.parentDeviceInfo?.devType) {
                       ExtDevType.Detector,
                       ExtDevType.AccessControl,
                       ExtDevType.OutputModule -> {
                           when(it.parentDeviceInfo?.model) {
                               "DS-PD540MCK",
                               "DS-R5DCMK" -> {
                                   currentUser?.childDevSettingMgr == true
                               }
                               else -> false
                           }
                       }
                       else -> currentUser?.childDevSettingMgr == true
                   }
                   showEmbeddedWebConfigFragment(showEmbeddedWeb)
               }
           }
       }
    }

    override fun showMuteVoiceLoading(isLoading: Boolean) {
        // The flag lives on the adapter, so a full redraw is needed for rows to show or hide the
        // loading state.
        mAdapter?.muteVoiceLoading = isLoading
        mAdapter?.notifyDataSetChanged()
    }

    override fun showPirCamCaptureLoading(isLoading: Boolean) {
        // While loading, the photo button is swapped for the lottie animation; when loading ends
        // the animation stops and the button is shown again.
        if (isLoading) {
            mTakePhoneIv?.visibility = View.GONE
            mTakePhoneLoadingIv?.setAnimation("ax_alarm_loading_black.json")
            mTakePhoneLoadingIv?.playAnimation()
            mTakePhoneLoadingIv?.visibility = View.VISIBLE
        } else {
            mTakePhoneLoadingIv?.cancelAnimation()
            mTakePhoneLoadingIv?.visibility = View.GONE
            mTakePhoneIv?.visibility = View.VISIBLE
        }
    }

    /**
     * A non-null flag on the current user wins. Otherwise the device's capability decides: missing
     * capability gives false, all=true gives true, and a null info list or no subsystems give
     * false. Anything else needs an overlap, e.g. subsystems [1,3] against info [3,4] share 3 and
     * give true, while [1] against [2] gives false.
     */
    fun supportPirCam(subSystems: List<Int>?): Boolean {
        val currentUser = UserManager.getCurrentUser(pageDeviceId)
        val supportPirCam = currentUser?.supportPirCam
        return if (supportPirCam == null) {
            val capBean = AlarmModuleManager.instance.getPirCamCap(pageDeviceId) ?: return false
            if (capBean.all == true) {
                true
            } else when {
                capBean.info == null -> false
                subSystems.isNullOrEmpty() -> false
                else -> subSystems.intersect(capBean.info.toSet()).isNotEmpty()
            }
        } else {
            supportPirCam
        }
    }

    /**
     * 显示预览页面图片
     */
    private fun showPreviewData() {
        updateDeviceImage()
        // Only pircam and double pircam detectors are handled; supportCapture is set true before
        // any server state arrives, and the button setup is skipped in app type 2.
        if (mExtDevInfo?.detectorType == DetectorType.PIRCAM_DETECTOR ||
                mExtDevInfo?.detectorType == DetectorType.DOUBLE_PIRCAM_DETECTOR) {
            mExtDevInfo?.supportCapture = true
            if (AlarmUtil.getAppType() != 2) {
                val supportPirCam = supportPirCam(mExtDevInfo?.linkageSubSystems)
                val templateLowPower = dataManager.isLowPowerMode() == true || dataManager.isTemplateConfigDevice()

                mTakePhoneIv?.visibility = if (supportPirCam) View.VISIBLE else View.GONE
                mTakePhoneIv?.setLowPowerImage(templateLowPower)
                if (mExtDevInfo?.onlineStatus == "offline" || templateLowPower) {
                    mTakePhoneIv?.alpha = 0.2f
                    mTakePhoneIv?.isEnabled = false
                } else {
                    mTakePhoneIv?.alpha = 1f
                    mTakePhoneIv?.isEnabled = true
                }
            }
        }
    }

    companion object {

        /**
         * 外设能力域
         */
        val detectorDomainList: List<String> = mutableListOf(
                "PIRDetectionMgr",
                "MCDetectionMgr",
                "CurtainDetectionMgr",
                "DTDetectionMgr",
                "PIRGBDetectionMgr",
                "GBDetectionMgr",
                "TriTechDetectionMgr",
                "PircamDetectionMgr",
                "IPCDetectionMgr",
                "MCShockDetectionMgr",
                "CompoundMagneticContactDetectionMgr",
                "WaterLeakDetectionMgr",
                "TempHumiDetectionMgr",
                "HeatDetectionMgr",
                "CODetectionMgr",
                "SmokeDetectionMgr",
                "PanicButtonDetectionMgr",
                "ElectronicFenceDetectorMgr",
                "ElectronicFenceDetectorMgr"
        )

        /**
         * Only the device id, the sub-device serial and the optional single-alarm flag are put in
         * the intent, not the full ExtDeviceInfo.
         */
        fun startActivity(context: Context, deviceSerial: DeviceId, deviceInfo: ExtDeviceInfo, fromSinglePage: Boolean? = null) {
            val intent = Intent(context, DetectorStatusActivity::class.java)
            intent.putExtra("INTENT_DEVICE_ID", deviceSerial)
            intent.putExtra("intent_sub_device_serial", deviceInfo.serialNumber)
            intent.putExtra("INTENT_IS_SINGLE_ALARM", fromSinglePage)
            context.startActivity(intent)
        }
    }
}

/**
 * Returns null when the resource cannot be loaded; otherwise the bitmap is written as PNG, where
 * the quality value has no effect, and encoded with NO_WRAP so the result has no line breaks.
 */
fun convertDrawableToBase64(context: Context, drawableId: Int): String? {
    val drawable = ContextCompat.getDrawable(context, drawableId)?: run {
        return null
    }
    val bitmap = (drawable as BitmapDrawable).bitmap
    val byteArrayOutputStream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
    byteArrayOutputStream.flush()
    byteArrayOutputStream.close()
    val bytes = byteArrayOutputStream.toByteArray()
    return Base64.encodeToString(bytes, Base64.NO_WRAP)
}

/**
 * Resolves an icon in the same order as updateDeviceImage but returns a resource id: a drawable
 * named by the model's small image, then the detector type's wired or wireless resource, then the
 * devType's image, then the generic Detector image.
 */
internal fun getPircameraIcon(context: Context, item: ExtDeviceInfo?): Int {
    val deviceModelInfo = ExtDeviceModelUtil.getDeviceModel(
        item?.model,
        context,
        item?.color?: "white",
        item?.isPircamConnected() ?: false,
    )
    deviceModelInfo?.smallImgName?.let {
        if (it.isNotEmpty()) {
            val packageName = context.packageName
            // A name with no matching drawable yields 0 here, and the later fallbacks are then
            // tried.
            val resId = context.resources.getIdentifier(
                deviceModelInfo?.smallImgName!!,
                "drawable",
                packageName
            )
            // Because a missing name gives 0 here, those later fallbacks are then tried.
            if (resId != 0) return resId
        }
    }
    if (item?.detectorType != null) {
        return if (item.isWired()) {
            item.detectorType!!.wiredSmallResId
        } else {
            item.detectorType!!.imgId
        }
    }
    if (item?.devType != null) {
        return item.devType!!.smallImgResId
    }
    return ExtDevType.Detector.smallImgResId
}

/**
 * True only for a known, wired device whose accessModuleType is set and differs from the first
 * type code of ElectronicFenceModule. Example: a wired device with a null accessModuleType gives
 * false, so initPage takes the capability lookup path instead.
 */
internal fun shouldUseWiredZoneStatusPolicy(
    extDeviceInfo: ExtDeviceInfo?,
): Boolean {
    val accessModuleType = extDeviceInfo?.accessModuleType
    return extDeviceInfo != null && extDeviceInfo.isWired() && accessModuleType != null && accessModuleType != ExtDevType.ElectronicFenceModule.type.firstOrNull()
}
