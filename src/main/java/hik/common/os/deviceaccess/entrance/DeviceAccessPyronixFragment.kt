/*
 * Collects a serial and a password for a Pyronix-tab device, checks them and hands them to the
 * device-add service registered with ServiceLocator. onCreateView inflates the binding.
 * onViewCreated installs the serial filters and routes the confirm button to onEnsureButtonClick
 * in the companion. That handler runs its checks in order and logs an event. It then passes three
 * callbacks into addPyronixDeviceToCloud, so the service can show and dismiss this fragment's
 * waiting dialog and finish the host activity.
 */
package hik.common.os.deviceaccess.entrance

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import ezpm.service.ServiceLocator

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.DeviceAccessConfig
import hik.common.os.deviceaccess.base.service.IDeviceAccessAddService
import hik.common.os.deviceaccess.base.service.IHcDeviceAccessBizService
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.union.getFormatStringSafely
import hik.common.os.deviceaccess.base.unionlib.page.BaseFragment
import hik.common.os.deviceaccess.databinding.FragmentDeviceAccessPyronixBinding

import java.util.regex.Pattern

class DeviceAccessPyronixFragment : BaseFragment() {
    
    companion object {
        /**
         * Closes the host activity only when the add service's callback passes true; otherwise the
         * page stays open.
         */
        private fun finishActivityIfRequested(activity: FragmentActivity, shouldFinishActivity: Boolean, deviceSerial: String) {
            if (shouldFinishActivity) {
                activity.finish()
            }
        }

        
        private fun showPyronixWaitingDialog(fragment: DeviceAccessPyronixFragment) {
            fragment.showWaitingDialog()
        }

        
        private fun dismissPyronixWaitingDialog(fragment: DeviceAccessPyronixFragment) {
            fragment.dismissWaitingDialog()
        }

        
        /**
         * Each failed check shows one toast and returns, so a later check runs only after the
         * earlier ones pass. The event is logged and the add call made only when all of them pass.
         */
        internal fun onEnsureButtonClick(fragment: DeviceAccessPyronixFragment, view: View) {
            if (DeviceAccessConfig.isHC()) {
                val service = ServiceLocator.getService(IHcDeviceAccessBizService::class.java) as? IHcDeviceAccessBizService
                // In HC mode, a missing service or a user who is not logged in is sent to the
                // login page and the handler stops. Outside HC mode this check is skipped.
                if (service == null || !service.isHcLogin()) {
                    val hcService = ServiceLocator.getService(IHcDeviceAccessBizService::class.java) as? IHcDeviceAccessBizService
                    hcService?.gotoHcLoginPage()
                    return
                }
            }

            // Limits apply to the trimmed text, so "  ABC  " counts as 3 characters.
            val serial = fragment.binding.etSerial.text.toString().trim()
            if (TextUtils.isEmpty(serial)) {
                fragment.showToast(fragment.resources.getString(R.string.serial_number_is_null))
                return
            }

            // Example: a 9-character serial fails here, and the tip is formatted with 8.
            if (serial.length > 8) {
                val message = fragment.resources.getFormatStringSafely(
                    R.string.device_access_more_char_count_tips,
                    8
                )
                fragment.showToast(message)
                return
            }

            // Follows the same trim, empty check and length check as the serial, with a limit of
            // 32: a 33-character value is rejected.
            val password = fragment.binding.etDeviceNickName.text.toString().trim()
            if (TextUtils.isEmpty(password)) {
                fragment.showToast(fragment.resources.getString(R.string.encrypt_password_is_null))
                return
            }

            if (password.length > 32) {
                val message = fragment.resources.getFormatStringSafely(
                    R.string.device_access_more_char_count_tips,
                    32
                )
                fragment.showToast(message)
                return
            }

            EventLog.event(190301, DeviceAddEventExtraInfo(serial).toMapWithInfo())

            // getActivity is null once the fragment is detached. In that case, or when no add
            // service is registered, nothing more happens after the event is logged.
            val fragmentActivity = fragment.getActivity()
            if (fragmentActivity != null) {
                val cloudService = ServiceLocator.getService(IDeviceAccessAddService::class.java) as? IDeviceAccessAddService
                if (cloudService != null) {
                    cloudService.addPyronixDeviceToCloud(
                        fragmentActivity,
                        serial,
                        password,
                        { showPyronixWaitingDialog(fragment) },
                        { dismissPyronixWaitingDialog(fragment) },
                        { shouldFinish, deviceSerial -> finishActivityIfRequested(fragmentActivity, shouldFinish, deviceSerial) }
                    )
                }
            }
        }
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDeviceAccessPyronixBinding

    /**
     * Accepts an inserted chunk only if every character is a letter or digit and none falls in the
     * pattern's range. Otherwise the whole chunk is dropped, so pasting "AB-1" inserts nothing
     * while "AB1" goes in.
     */
    class InputFilterOnlyLetterAndDigitChar : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Checked over the whole inserted chunk, as is the letter-or-digit test below.
            val isChineseString = Pattern
                .matches(".*[\u4e00-\u9fa5]+.*", source.toString())
            
            // Empty insertions, such as deletions, pass through; returning null keeps the source
            // as typed.
            if (source?.length == 0 || source == null) {
                return null
            }
            
            if ((start until end).all { Character.isLetterOrDigit(source.get(it)) } && !isChineseString) {
                return null
            }
            // An empty string replaces the chunk, discarding all of it.
            return ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceAccessPyronixBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Filters run in array order, so characters are checked first and then upper-cased: typing
        // "ab" yields "AB".
        binding.etSerial.filters = arrayOf<InputFilter>(InputFilterOnlyLetterAndDigitChar()
                , InputFilter.AllCaps())

        // Passes this fragment because the handler lives in the companion and reaches binding,
        // resources and dialogs through it.
        binding.ensureBtn.setOnClickListener { clickedView -> onEnsureButtonClick(this, clickedView) }
    }
}
