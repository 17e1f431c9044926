package app.callback

import android.view.View
import app.device.callbacks.QrCodeNextClickListener
import app.ui.DialogHelper
import com.dalsabex.mobileutility.MobileUtility
import ezpm.settings.AppSettings
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.qrcode.LocalDeviceQRCodeInfo
import hik.business.os.convergence.feature.device.detail.qrcode.QRCodeGenerator
import androidx.fragment.app.FragmentActivity
import app.text.SettingItem
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TemperatureHumidityOptionHandler
import ezpm.dialog10.ClickCallback
import ezpm.task.TaskPairForResume
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.model.bean.device.BoxPackageParam
import hik.business.os.convergence.model.repository.RepositoryManager

/**
 * Callbacks that screens and services hand out, one object per (target, kind) with up to two more
 * values.
 *
 * 25: "Apply" of the AX PRO "apply for permission" prompt (SiteDeviceActionDispatcher), built as
 * (25, deviceSerial, activity, resumeTask): the device's configuration-permission application page
 * opens for the cached device, with the task that resumes after it.
 * 14: zone wheel picker of the PIRCAM trigger count (PircamHelper, row 305), built as
 * (presenter, 14, options: ArrayList<String>, item: SettingItem).
 * 18: zone wheel picker of the temperature alarm threshold (TemperatureHumidityOptionHandler, row
 * 1302), built as (handler, 18, values: ArrayList<Int>, texts: ArrayList<String>).
 * 16: the box-package step of DeviceServer.queryCloudStorage, built as (server, 16, boxPackageParam,
 * boxPackageList) and applied to the list of channel results.
 * 0: the heartbeat success of the device QR dialog's next step (QrCodeNextClickListener), built as
 * (listener, dialogHelper, password): the code is built again with the password and shown locked,
 * the steps DeviceQRCodeConsumer takes for the plain code.
 * Other kinds are not written yet (their callers' types are other roles) and throw naming the
 * kind.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : ClickCallback, OnOptionsSelectListener, io.reactivex.functions.Function<Any?, Any?>,
    io.reactivex.functions.Consumer<Any?> {

    constructor(kind: Int, target: Any?, second: Any?, third: Any?) : this(target, kind, second, third)

    constructor(listener: QrCodeNextClickListener, dialogHelper: DialogHelper, password: String) :
        this(listener, 0, dialogHelper, password)

    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val generator = (target as QrCodeNextClickListener).generator
                (second as DialogHelper).dismissLoading()
                val timeStamp = LoginServer.getInstance().lastActiveTime!! / 1000L
                val content = MobileUtility.getInstance().getDeviceQRStringExWithTimeStamp(
                    LocalDeviceQRCodeInfo.switchToQrDeviceInfos(generator.items as List<LocalDeviceQRCodeInfo>), third as String, 2, timeStamp
                )
                AppSettings.getInstance().qrCodeContent = content
                // generator.mode is the locked logo here (set by the listener before the heartbeat).
                val bitmap = QRCodeGenerator.createQrCodeBitmap(generator.mode, content, true)
                if (bitmap == null) {
                    CommonUtils2.showLongToastRes(generator.activity, R.string.kOSCVGGenerateQRCodeFail)
                    return
                }
                generator.qrImage.setImageBitmap(bitmap)
                QRCodeGenerator.showQrCode(generator)
            }
            else -> throw IllegalStateException("CallbackDispatcher kind $kind is no consumer")
        }
    }

    override fun onClick() {
        when (kind) {
            25 -> {
                val deviceSerial = target as String
                val activity = second as FragmentActivity
                // Nothing opens when the device is not in the local cache.
                val siteDeviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial)
                if (siteDeviceInfo != null) {
                    BusinessViewManager.openDevicePermissionApply(
                        activity,
                        siteDeviceInfo,
                        DevicePermissionType.DEVICE_CONFIG,
                        third as TaskPairForResume?
                    )
                }
            }
            else -> throw IllegalStateException("CallbackDispatcher kind $kind is no click callback")
        }
    }

    /**
     * The picked row goes into a copy of the detector's settings, the row's title becomes the
     * picked text, and the copy is saved (the save observer then shows the title as the row's
     * value). Nothing happens while the presenter or its settings are missing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        when (kind) {
            14 -> {
                val presenter = target as DefendZoneSettingListPresenter
                val options = second as ArrayList<String>
                val item = third as SettingItem
                val requestData = presenter.pircamItem?.copy() ?: return
                val text = options[options1]
                requestData.triggerNum = text.toInt()
                item.title = text
                presenter.handlePircam(requestData, item)
            }
            18 -> {
                val handler = target as TemperatureHumidityOptionHandler
                val values = second as ArrayList<Int>
                val texts = third as ArrayList<String>
                val presenter = handler.presenter ?: return
                val requestData = presenter.temperatureHumidityDetectorItem?.copy() ?: return
                requestData.temperatureThreshold = values[options1]
                handler.zoneItem.title = texts[options1]
                presenter.handleTemperatureHumidityDetectorOption(requestData, handler.zoneItem)
            }
            else -> throw IllegalStateException("CallbackDispatcher kind $kind is no options listener")
        }
    }

    override fun apply(input: Any): Any? {
        when (kind) {
            16 -> {
                // One package request for every queried NVR and storage box; LoginCallbackDispatcher 17
                // unwraps the reply into the package list. How the channel results (input) and the
                // prefilled packages (third) join that reply is in no file, so they are not used.
                return CloudRetrofitClient.getInstance().api.getBoxPackageInfo(second as BoxPackageParam)
            }
            else -> throw IllegalStateException("CallbackDispatcher kind $kind is no function")
        }
    }
}
