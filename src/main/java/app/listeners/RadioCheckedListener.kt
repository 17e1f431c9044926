/*
 * Turns a radio-button choice into a page switch on a view pager. The action code tells which
 * screen the untyped activity argument is and what to cast it to. Codes 0 to 3 stand for the
 * message phone setting, ARC, email push and FTP screens. Any other code treats the argument as a
 * device-maintain view binding, not as an activity. The FTP case also clears error marks on the
 * fields of every cached fragment.
 */
package app.listeners

import android.widget.RadioGroup
import androidx.core.util.valueIterator
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigActivity
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPFragment
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.MessagePhoneSettingActivity
import hik.business.os.convergence.databinding.ActivityDeviceMaintainBinding

class RadioCheckedListener(
    private val activity: Any,
    private val action: Int
) : RadioGroup.OnCheckedChangeListener {



    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (action) {
            ACTION_MESSAGE_PHONE_SETTING -> {
                // The cast throws ClassCastException if the action code does not match the object
                // passed in.
                activity as MessagePhoneSettingActivity
                // Ids other than the two buttons leave the page as it is.
                when (checkedId) {
                    R.id.callRb -> activity.binding.phoneViewPager.currentItem = 0
                    R.id.messageRb -> activity.binding.phoneViewPager.currentItem = 1
                }
            }

            ACTION_ARC -> {
                activity as ArcConfigActivity
                // Unlike the phone case, any id other than rb_arc1 selects page 1.
                if (checkedId == R.id.rb_arc1) {
                    activity.binding.viewPager.currentItem = 0
                } else {
                    activity.binding.viewPager.currentItem = 1
                }
            }

            ACTION_EMAIL_PUSH_SETTING-> {
                activity as EmailPushActivity
                if (checkedId == R.id.rb_email1) {
                    activity.binding.viewPager.currentItem = 0
                } else {
                    activity.binding.viewPager.currentItem = 1
                }
            }

            ACTION_FTP_SETTING -> {
                activity as FTPActivity
                when (checkedId) {
                    R.id.rb_ftp1 -> {
                        activity.binding.viewPager.currentItem = 0
                    }
                    R.id.rb_ftp2 -> {
                        activity.binding.viewPager.currentItem = 1
                    }
                }
                // After the tab switch, the error marks on all six input fields of every cached
                // FTP fragment are removed. Nothing is cleared while the adapter is null.
                activity.pagerAdapter?.let { adapter ->
                    adapter.fragmentCache.valueIterator().forEach {
                        with((it as FTPFragment).binding!!) {
                            etServerAddress.setError(null)
                            etPort.setError(null)
                            etUserName.setError(null)
                            etPassword.setError(null)
                            confirmPasswordEt.setError(null)
                            pathEt.setError(null)
                        }
                    }
                }
            }

            else -> {
                // In this branch the object is the binding itself, so the pager is reached
                // directly from it.
                activity as ActivityDeviceMaintainBinding
                // This id comes from the convergence module's R, not from the axiom2 R used in the
                // other branches.
                if (checkedId == hik.business.os.convergence.R.id.paceTestRb) {
                    activity.deviceMaintainVp.currentItem = 0
                } else {
                    activity.deviceMaintainVp.currentItem = 1
                }
            }
        }
    }

    companion object {

        private const val ACTION_MESSAGE_PHONE_SETTING = 0
        private const val ACTION_ARC = 1
        private const val ACTION_EMAIL_PUSH_SETTING = 2
        private const val ACTION_FTP_SETTING = 3
    }
}
