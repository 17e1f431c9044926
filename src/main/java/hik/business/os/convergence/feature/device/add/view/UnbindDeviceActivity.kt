package hik.business.os.convergence.feature.device.add.view

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.callback6.AccountPrefs
import app.voiceinput.ActionDispatcher
import ezpm.adddevice.AddDeviceStore
import ezpm.device2.DeviceAddPresenter
import ezpm.deviceaccess.presenter.DeviceCallbackConsumer
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityUnbindDeviceBinding
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.presenter.UnbindDevicePresenter
import hik.common.os.universalrouter.UniversalRouter
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * Unbinds the device of the current add flow (AddDeviceStore's model) from its cloud account.
 * Written from its callers: AddFailActivity's UnbindClickListener and BatchAddPresenter start it for
 * result 1010 and read RESULT_OK; the route /device/unbind names it; UnbindDevicePresenter drives it
 * (the SADP page with the admin password, or the code page with a captcha) and pops it with "true"
 * on success.
 */
class UnbindDeviceActivity : BaseActivity2<ActivityUnbindDeviceBinding>(), DeviceAddPresenter {

    private val presenter = UnbindDevicePresenter()

    private var sadpModel: SADPDeviceModel? = null

    /** True once the code page shows (showCodePage): the input then takes the captcha code. */
    private var isCodePage = false

    override fun ActivityUnbindDeviceBinding.onBindingCreated(savedInstanceState: Bundle?) {
        presenter.attachView(this@UnbindDeviceActivity)
        val serial = (AddDeviceStore.getInstance().addDeviceModel as AddDeviceModel).serial
        val device = SadpServer.getInstance().findDevice(serial)
        if (device == null) {
            // Without the device on the LAN neither way can unbind, as UnbindClickListener tells
            // before it starts this page.
            loadingManager?.showToast(getString(R.string.kOSCVGDeviceUnbindWifiTips))
            finish()
            return
        }
        sadpModel = device
        captchaIv.visibility = View.GONE
        captchaIv.setOnClickListener { presenter.requestCaptcha() }
        unbind.setOnClickListener { onUnbindClick(serial) }
        // The page is chosen once the device's unbind capability is known: with a saved password
        // the presenter logs in first (DeviceCallbackConsumer 0), then ActionDispatcher 9 calls
        // showUnbindPage.
        val onCapabilityKnown = ActionDispatcher(9, presenter, device)
        AccountPrefs.getInstance().observeEvent(serial, DeviceCallbackConsumer(onCapabilityKnown, presenter, device, 0))
    }

    private fun onUnbindClick(serial: String) {
        val device = sadpModel ?: return
        val input = requireBinding().input.textContent
        if (isCodePage) {
            presenter.unbindOblatixByCode(
                device.softwareVersion ?: "",
                device.deviceType ?: "",
                device.iPV4Address ?: "",
                device.macAddress ?: "",
                serial,
                input
            )
        } else {
            presenter.unbindBySadp(device, input, serial)
        }
    }

    // The presenter calls showCodePage when the device can't be unbound over SADP: the code page shows and
    // its first captcha is requested.
    fun showCodePage() {
        isCodePage = true
        requireBinding().input.textContent = ""
        requireBinding().captchaIv.visibility = View.VISIBLE
        presenter.requestCaptcha()
    }

    // The presenter calls onUnbindSucceeded when the device side answers with success (the HCNet login of
    // loginHcnetAndUnbind, an unbind result of "0"): the unbind is done.
    fun onUnbindSucceeded() {
        showSuccess(getString(R.string.kOSCVGUnbindDeviceSucceed))
        UniversalRouter.pop(this, "true")
    }

    // The presenter calls showCaptcha with each captcha image it loads; null when loading failed.
    fun showCaptcha(bitmap: Bitmap?) {
        requireBinding().captchaIv.setImageBitmap(bitmap)
    }

    fun showSweetError(message: String) {
        loadingManager?.showErrorToast(message)
    }

    override fun <T> bindAutoDispose(): com.uber.autodispose.AutoDisposeConverter<T> =
        super.bindAutoDispose()

    override fun onError(errorInfo: ErrorInfo) {
        showError(errorInfo)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
