/*
 * Obtains a PIN code for the device named by the shared companion `deviceSerial` and sends it back
 * for verification. `initView` binds the views, creates and attaches the presenter, then schedules
 * one request 300 ms later. `requestPinCode` chooses between the presenter's `applyPinCode` and
 * `fetchPinCode`. The presenter answers through the `DeviceView` callbacks: `showToast` fills the
 * input, the verify button calls `verifyUpgradePin`, and `showEmpty` closes the screen with
 * `RESULT_OK`. Both companion fields are static, so callers must set them before the activity
 * starts.
 */
package hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity

import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import ezpm.device.view.DeviceView
import ezpm.location.ApplyPinCodePresenter
import io.reactivex.android.schedulers.AndroidSchedulers

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.databinding.ActivityApplyPinCodeBinding
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.ErrorInfo

import java.util.concurrent.TimeUnit

class ApplyPeripheralPinCodeActivity : BaseMvpActivity<ApplyPinCodePresenter>(), DeviceView, View.OnClickListener {

    companion object {

        /**
         * These fields are shared by every instance and read each time a request or verification
         * fires, not copied at creation.
         */
        @JvmField
        var deviceSerial: String = ""
        @JvmField
        var verifyCode: String = ""

        /**
         * If the repository has a site record marked HCB, the code applies using its `siteId`, or
         * an empty string when that is null; otherwise it fetches with 0 and the serial.
         */
        fun requestPinCode(activity: ApplyPeripheralPinCodeActivity) {
            val siteDeviceModel = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial)
            if (siteDeviceModel != null && siteDeviceModel.isHCBDevice) {
                activity.mPresenter.applyPinCode(deviceSerial, siteDeviceModel.siteId ?: "")
            } else {
                activity.mPresenter.fetchPinCode(0, deviceSerial)
            }
        }
    }

    lateinit var binding: ActivityApplyPinCodeBinding
    /**
     * Keeps the pending delayed request so a new schedule can cancel one still running.
     */
    @JvmField
    var timerDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_pin_code
    }

    override fun initView() {
        binding = ActivityApplyPinCodeBinding.bind(rootView)
        val titleBarView: RelativeLayout = findViewById(R.id.title_bar)
        (titleBarView.findViewById<View>(R.id.hi_portal_title_text) as TextView).text = getString(R.string.axiom_PIN_Code)
        (titleBarView.findViewById<View>(R.id.hi_portal_title_left_image) as ImageView).setOnClickListener { finish() }
        titleBarView.findViewById<ImageView>(R.id.hi_portal_title_right_image).visibility = View.GONE
        val btnConfirm = binding.applyPinCodeBtn
        val pinCodeEt = binding.pinCodeEt
        // The verify button stays disabled until the text watcher below sees non-empty input.
        binding.deviceUpgradeButton.isEnabled = false
        btnConfirm.setOnClickListener { requestPinCode(this) }
        binding.deviceUpgradeButton.setOnClickListener(this)
        pinCodeEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
        // Enables the confirm button once a PIN code has been entered
        pinCodeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.deviceUpgradeButton.isEnabled = !s.isNullOrEmpty()
            }
        })

        // The presenter must be attached before the delayed request, because `requestPinCode` goes
        // through `mPresenter`.
        mPresenter = ApplyPinCodePresenter()
        mPresenter.attachView(this)
        scheduleDelayedRequest()
    }


    fun scheduleDelayedRequest() {
        if (timerDisposable?.isDisposed == false) {
            timerDisposable?.dispose()
        }

        // The timer emits once after 300 ms on the main thread, and `bindAutoDispose` ties the
        // subscription to this screen's lifecycle.
        timerDisposable = Observable.timer(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .`as`(bindAutoDispose()).subscribe { requestPinCode(this) }
    }

    override fun onClick(v: View?) {
        if (v == binding.deviceUpgradeButton) {
            // The entered text is sent as typed, at most 4 characters because of the length
            // filter.
            mPresenter.verifyUpgradePin(deviceSerial, verifyCode, binding.pinCodeEt.text.toString())
        }
    }

    override fun onError(errorInfo: ErrorInfo) {
        showError(errorInfo)
    }

    override fun refresh() {
    }

    override fun showDeviceInfo(info: DeviceInfo) {
    }

    override fun setRefreshing(refresh: Boolean) {
    }

    override fun hideLoading3() {
    }

    override fun showEmpty() {
        // Success callback: reports `RESULT_OK` to the caller.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showError2(errorCode: String) {
    }

    override fun showToast(code: String) {
        // Setting the text also runs `afterTextChanged`, which enables the verify button when the
        // code is non-empty.
        binding.pinCodeEt.setText(code)
        // Moves the cursor to the end of the inserted code.
        binding.pinCodeEt.setSelection(code.length)
    }


    override fun onBackPressed() {
        // Back navigation reports `RESULT_CANCELED` instead of the default behaviour.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
