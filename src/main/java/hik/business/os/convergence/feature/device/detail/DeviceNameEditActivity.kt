/*
 * Lets the user edit a device's name. The field starts with the current name from a
 * DeviceNameParam. Input is capped at 128 characters and passed through InvalidInputFilter.
 * Tapping OK calls saveDeviceName with the site device record looked up by site id and serial. The
 * param comes lazily from an ActionDispatcher, so it is first produced when the binding sets up
 * the field.
 */
package hik.business.os.convergence.feature.device.detail

import hik.business.os.convergence.component.widget.ClearEditText
import android.os.Bundle
import android.text.InputFilter
import app.wrappers.InvalidInputFilter
import app.wrappers.ActionDispatcher
import app.ui.listeners.ModalTextWatcher
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityDeviceNameEditBinding
import hik.business.os.convergence.feature.device.detail.contract.DeviceNameParam
import hik.business.os.convergence.model.repository.RepositoryManager

class DeviceNameEditActivity : BaseActivity2<ActivityDeviceNameEditBinding>() {

    /**
     * lazy computes the value on first access and caches it, so the dispatcher runs once for the
     * activity's lifetime.
     */
    val paramLazy = lazy(ActionDispatcher(this, 10))

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * The cast runs on each access, so a cached value of another type throws ClassCastException.
     */
    val deviceNameParam get() = paramLazy.value as DeviceNameParam

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityDeviceNameEditBinding {
        return ActivityDeviceNameEditBinding.inflate(layoutInflater)
    }

    override fun ActivityDeviceNameEditBinding.onBindingCreated(savedInstanceState: Bundle?) {
        val binding = this

        binding.deviceNameEdit.setText(deviceNameParam.deviceName)

        binding.okButton.setOnClickListener {
            // The record is looked up on every tap rather than once, so the save uses the
            // repository's state at that moment. A null result is passed on, which saveDeviceName
            // accepts.
            saveDeviceName(binding, RepositoryManager.getInstance().getSiteDeviceInfo(deviceNameParam.siteId, deviceNameParam.serial))
        }

        // Text longer than 128 characters, whether typed or pasted, is cut to fit.
        var lengthFilter: InputFilter = InputFilter.LengthFilter(128)
        // The layout's field is a ClearEditText; the binding types it as EditText.
        (binding.deviceNameEdit as ClearEditText).addFilters(lengthFilter, InvalidInputFilter())
        binding.deviceNameEdit.addTextChangedListener(ModalTextWatcher(binding, 1))

    }

}
