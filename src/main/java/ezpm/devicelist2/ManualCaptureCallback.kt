/*
 * Handles the reply to a manual capture request: on the NEXECUR channel type it opens the capture
 * page with a device image, and otherwise it shows a success toast. onNext picks a drawable from
 * the skip flag, detector type, outdoor flag and model, then encodes it as Base64 PNG text. It
 * passes that text, the current key, the serial and the name to the alarm module service. finally_
 * dismisses the waiting dialog on the presenter's view.
 */
package ezpm.devicelist2

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import androidx.core.content.ContextCompat
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.main.sudevice.DeviceFragment
import com.hikvision.hikconnect.axiom2.main.sudevice.SubDevicePresenter
import ezpm.service.ServiceLocator
import app.router.RouterFacade
import ezpm.subscriber.BaseISAPISubscriber
import app.util4.DeviceConfigCache
import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import java.io.ByteArrayOutputStream

class ManualCaptureCallback(
    private val presenter: SubDevicePresenter,
    private val deviceModel: String?,//型号
    private val deviceSerial: String?,
    private val detectorType: DetectorType?,//探测器类型
    private val outdoorFlag: Boolean?,
    private val skipIcon: Boolean,
    private val deviceName: String,
    fragment: DeviceFragment
) :
    BaseISAPISubscriber<ResponseStatus>(fragment) {
    override fun onNext(response: ResponseStatus) {
        val isSupport = (RouterFacade
            .findProvider(AlarmModuleService::class.java)
                as AlarmModuleService).getHCChannelType() ==
                HCChannelType.NEXECUR
        if (isSupport) {
            //使用绳网UI
            val deviceModelEnum = ExtDeviceModelEnum.findByModel(deviceModel)
            // A value of -1 means no image, which later becomes an empty string. For example, a
            // wireless outdoor detector with outdoorFlag true gets the outdoor camera image even
            // if its model has its own image. With outdoorFlag false or null, it uses the model
            // image or the default.
            val egId = when {
                skipIcon -> {
                    //-1跳过设置icon
                    -1
                }
                // When there is no detector type, the fallback is the outdoor camera image rather
                // than the default device image.
                detectorType == null -> {
                    deviceModelEnum?.largeImg
                        ?: R.drawable.axiom2_device_list_outdoor_camera_lg
                }
                detectorType != DetectorType.WIRELESS_OUTDOOR_DETECTOR -> {
                    deviceModelEnum?.largeImg ?: R.drawable.axiom2_default_device
                }
                outdoorFlag == true -> {
                    R.drawable.axiom2_device_list_outdoor_camera_lg
                }
                else -> {
                    deviceModelEnum?.largeImg ?: R.drawable.axiom2_default_device
                }
            }
            (ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService).gotoPircamCapPage(
                presenter.view.requireContext(),
                DeviceConfigCache.getInstance().currentKeyOrEmpty ?: "",
                deviceSerial ?: "",
                (if (egId == -1) null else ContextCompat.getDrawable(
                    presenter.view.requireContext(),
                    egId
                ))?.let {
                    val bitmap = (it as BitmapDrawable).bitmap
                    val baos = ByteArrayOutputStream()
                    // PNG is lossless, so the quality value of 100 has no effect, and NO_WRAP
                    // keeps the Base64 text on a single line.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                    baos.flush()
                    baos.close()
                    val imageBytes = baos.toByteArray()
                    Base64.encodeToString(imageBytes, Base64.NO_WRAP)
                } ?: "",
                deviceName

            )
        } else {
            presenter.view.showToast(R.string.ax2_ManualCapture_successtip)
        }
    }

    override fun finally_() {
        presenter.view.dismissWaitingDialog()
    }
}
