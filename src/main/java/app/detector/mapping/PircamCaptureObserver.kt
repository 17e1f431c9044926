/*
 * Handles the result of a manual capture request. When the alarm module reports the NEXECUR
 * channel type, it picks a large device image, encodes it as a Base64 PNG and opens the alarm
 * module's capture page with the current key, subsystem name, image and device name. For any other
 * channel type it only shows a success toast. The waiting dialog that ZoneClickListener.triggerCam
 * shows before subscribing is closed in finally_.
 */
package app.detector.mapping

import android.graphics.Bitmap
import com.alibaba.android.arouter.launcher.ARouter
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import androidx.core.content.ContextCompat
import ezpm.service.ServiceLocator
import app.router.RouterFacade
import ezpm.subscriber.BaseISAPISubscriber
import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.R
import app.enums.ExtDeviceModelLookup
import com.hikvision.hikconnect.axiom2.external.DetectorStatusPresenter
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import java.io.ByteArrayOutputStream

class PircamCaptureObserver(val presenter: DetectorStatusPresenter, view: WirelessDetectorSource) : BaseISAPISubscriber<ResponseStatus>(view) {

    /**
     * Closes the dialog whatever the outcome, so it does not stay open after a failure.
     */
    override fun finally_() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: ResponseStatus) {
        val v = presenter.view//DetectorStatusActivity
        RouterFacade.getInstance()
        // The service is fetched through ARouter for this check and fetched again through
        // ServiceLocator further down.
        if ((ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleService).getHCChannelType() == HCChannelType.NEXECUR) {
            var imgId = 0
            var modelEnum = ExtDeviceModelLookup.fromModel(v.extDevInfo.model)
            var zoneConfig = v.mPresenter.currentZoneConfig
            // A model match always wins. For wired zones the fallback is
            // detectorType.wiredBigResId, and with no detector type it is 0, meaning no image.
            // Every other case, including a null zone config or attribute, falls back to
            // detectorType.imgId and then typeEnum.bigImgResId.
            when (zoneConfig?.zoneAttrib) {
                "wired" -> if (modelEnum != null) imgId = modelEnum.largeImg else {
                    val detectorType = v.extDevInfo.detectorType
                    if (detectorType != null) imgId = detectorType.wiredBigResId else imgId = 0
                }
                else -> {
                    if (modelEnum != null) imgId = modelEnum.largeImg else {
                        val detectorType = v.extDevInfo.detectorType
                        if (detectorType != null) imgId = detectorType.imgId else imgId = v.extDevInfo.typeEnum.bigImgResId
                    }
                    // This runs after the model lookup, so a wireless outdoor detector with a
                    // connected camera shows the outdoor camera image even when its model matched.
                    // Comparing to true treats a null cameraConnected as not connected.
                    if (v.extDevInfo.detectorType == DetectorType.WIRELESS_OUTDOOR_DETECTOR && v.extDevInfo.cameraConnected == true) {imgId = R.drawable.axiom2_device_list_outdoor_camera_lg}
                }
            }
            val alarmModule: AlarmModuleInterface = ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService
            val currentKey = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty() ?: ""
            val subSysName = v.extDevInfo.subSysName ?: ""
            var image: String? = null
            // When imgId is 0, no drawable is loaded and image stays null.
            val drawable = if (imgId != 0) ContextCompat.getDrawable(v, imgId) else null
            if (drawable != null) {
                // The drawable is treated as a BitmapDrawable so its bitmap can be compressed. PNG
                // is lossless, so the quality argument of 100 has no effect.
                val bitmap = (drawable as BitmapDrawable).bitmap
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
                stream.close()
                // device picture as single-line Base64 PNG
                image = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
            }
            // The activity itself is passed as the context for opening the page.
            alarmModule.gotoPircamCapPage(
                v,
                currentKey,
                subSysName,
                image ?: "",
                v.extDevInfo.name ?: ""
            )
        } else {v.showToast(R.string.ax2_ManualCapture_successtip)}
    }

}
