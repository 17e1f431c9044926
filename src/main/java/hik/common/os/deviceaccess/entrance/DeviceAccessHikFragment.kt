/*
 * Lets the user type a device serial number and, on confirm, checks it and opens the serial-number
 * search screen. The view binding is inflated in onCreateView and must exist before onViewCreated
 * attaches the input filters and the button listener. The nested filter keeps or drops each
 * insertion as a whole. The companion's onEnsureClick validates the trimmed text and may divert to
 * the HC login page; otherwise it logs events and starts the search.
 */
package hik.common.os.deviceaccess.entrance

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ezpm.service.ServiceLocator

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.DeviceAccessConfig
import hik.common.os.deviceaccess.base.service.IHcDeviceAccessBizService
import hik.common.os.deviceaccess.base.union.AddDeviceChainLogHelper
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.unionlib.page.BaseFragment
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.FragmentDeviceAccessHikconnnectBinding
import hik.common.os.deviceaccess.search.SerialNumSearchActivity

import java.util.regex.Pattern

class DeviceAccessHikFragment : BaseFragment() {
    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: FragmentDeviceAccessHikconnnectBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDeviceAccessHikconnnectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 限制EditText的输入的字符和长度
        binding.etSerial.filters = arrayOf(
            InputFilter.LengthFilter(9),
            InputFilterOnlyLetterAndDigitChar(), InputFilter.AllCaps()//仅支持大写
        )
        //绑定按钮点击事件
        binding.ensureBtn.setOnClickListener { onEnsureClick(this, it) }
    }

    /**
     * Returning null keeps the insertion unchanged and returning an empty string discards it, so
     * pasting "AB-12" inserts nothing rather than "AB12".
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
            // Matches when the source holds any character from the ideograph range in the pattern.
            // Character.isLetterOrDigit counts those as letters, so this flag is what keeps them
            // out. It is computed before the null check, and a null source becomes the string
            // "null" here.
            val isEmoji = Pattern.matches(".*[\u4E00-\u9FA5]+.*", source.toString())

            if (source.isNullOrEmpty()) {
                return null  // 清空了就不用判断了
            }

            source?.let {
                // The whole insert is kept or dropped together, judged by all of its characters and
                // the range check above.
                if ((start until end).all { i -> Character.isLetterOrDigit(it[i]) } && !isEmoji) {
                    return null
                }
            }

            // Reached when any character in start until end is not a letter or digit, or when the
            // ideograph check matched.
            return ""
        }
    }

    private companion object {
        @JvmStatic
        fun onEnsureClick(fragment: DeviceAccessHikFragment, view: View) {
            // Both checks use the trimmed text, so "  ABC123456 " passes as nine characters, and
            // that trimmed value is what gets logged and searched.
            if (TextUtils.isEmpty(
                    fragment.binding.etSerial.text.toString().trim()
                )
            ) {
                fragment.showToast(R.string.serial_number_is_null)
            } else if (fragment.binding.etSerial.text.toString().trim().length != 9) {
                fragment.showToast(R.string.serial_number_put_the_right_no)
            } else {
                // In HC mode either an AD login or a regular login is enough. If the service is
                // not registered, both flags fall back to false and the safe call skips the login
                // page, so the click just returns.
                if (DeviceAccessConfig.isHC()) {
                    val isHCAdLogin =
                        (ServiceLocator.getService(IHcDeviceAccessBizService::class.java) as IHcDeviceAccessBizService?)?.isHcADLogin()
                            ?: false

                    val isHCLogin =
                        (ServiceLocator.getService(IHcDeviceAccessBizService::class.java) as IHcDeviceAccessBizService?)?.isHcLogin()
                            ?: false

                    if (!isHCAdLogin && !isHCLogin) {
                        (ServiceLocator.getService(IHcDeviceAccessBizService::class.java) as IHcDeviceAccessBizService?)?.gotoHcLoginPage()
                        return
                    }
                }

                // Marks this add flow as manual entry rather than a scanned code, on the shared
                // instance that later steps read.
                AddDeviceDataInstance.instance.isFromScancode = false
                // The new process id is generated before event 190002 is logged and before the
                // search screen is opened.
                EventLog.generateProcessUuid()

                EventLog.event(
                    190002,
                    DeviceAddEventExtraInfo(
                        fragment.binding.etSerial.text.toString().trim()
                    ).toMapWithInfo()
                )
                // With no attached context the search screen is not opened, yet the chain log
                // below still records the entrance.
                fragment.context?.let {
                    SerialNumSearchActivity.toSearchDevice(
                        it,
                        fragment.binding.etSerial.text.toString().trim(),
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                }
                // 埋点：手动输入序列号添加
                AddDeviceChainLogHelper.logEntrance(
                    "手动输入序列号添加",
                    fragment.binding.etSerial.text.toString().trim()
                )
            }
        }

    }

}
