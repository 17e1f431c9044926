/*
 * Debug screen listing the device accounts stored for the logged-in installer. It scans every key
 * in DeviceAccountManager's storage for the installer's device-account pattern and takes the
 * serial from each match. It then looks up that serial's credential and shows the results through
 * DeviceAccountDataAdapter, and the close button finishes the activity.
 */
package hik.business.os.convergence.component.dokit

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.device.account.DeviceAccountManager
import deviceaccount.DeviceAccountListTask
import hik.business.os.convergence.R
import hik.business.os.convergence.app.ActivityCallback
import hik.business.os.convergence.component.utils.StatusBarUtils
import hik.business.os.convergence.databinding.ActivityDeviceAccountDataBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.account.DeviceAccountBean
import app.callback6.AccountPrefs as AppPreferences
import java.util.regex.Pattern

class DeviceAccountDataActivity : AppCompatActivity(), ActivityCallback {
    companion object {
        const val initialIndex = 0
    }

    lateinit var binding:ActivityDeviceAccountDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceAccountDataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setStatusBarColor(this, R.color.color_status_bar, true)
        var deviceAccountBeans: List<DeviceAccountBean>
        val installer = LoginServer.getInstance().getInstallerEntity()
        val installerID: String? = installer?.installerId
        val list = mutableListOf<DeviceAccountBean>()
        deviceAccountBeans = list


        val serials = mutableListOf<String>()
        // The device-account store (MMKV "device") that DeviceAccountManager reads.
        val mmkv1 = DeviceAccountManager.storage
        // A null store leaves allKeys1 null, so no serials are found and the list stays empty.
        val allKeys1 = mmkv1?.allKeys()

        if (installerID != null && !installerID.isEmpty()) {
            // The serial is whatever sits between the prefix and the installer ID at the end: for
            // installer 42, the key device_account_AB12342 gives group 1 AB123.
            val regexDevice = "device_account_(.*)$installerID"
            val regexAccount = "${installerID}_(.*)"

            val patternDevice = Pattern.compile(regexDevice)
            val patternAccount = Pattern.compile(regexAccount)

            allKeys1?.filter {
                patternDevice.matcher(it).matches()
            }

            allKeys1?.filter {
                patternAccount.matcher(it).matches()
            }


            // Every key is tested here, and keys that don't fit the device pattern for this
            // installer are skipped.
            allKeys1?.forEach { str ->

                val matcher = patternDevice.matcher(str)

                // matches() accepts only a match across the whole key.
                if (matcher.matches()) {
                    val textInBrackets = matcher.group(1) // 使用group(1)获取捕获的内容（即括号内的内容）
                    serials.add(textInBrackets)
                }
            }
            // The task gets the same list object that the loop below fills with one bean per
            // serial.
            AppPreferences.getInstance().post(DeviceAccountListTask(list))
            // 获取所有条目
            for (it in serials) {
                // Each serial's password and verification code come from DeviceAccountManager's
                // stored credential (either may be null).
                val accountInfo = DeviceAccountManager.getCredential(it)
                val item = DeviceAccountBean(
                    it, accountInfo.password,
                    accountInfo.verificationCode
                )
                list.add(item)
            }
        } else {
            // Without a logged-in installer ID no keys are scanned and the screen shows an empty
            // list.
            deviceAccountBeans = emptyList()
        }
        // In the installer branch deviceAccountBeans points at list, so the adapter sees the
        // entries added to it.
        val adapter = DeviceAccountDataAdapter(deviceAccountBeans)
        binding.recyclerView.adapter = adapter
        val layoutManager = LinearLayoutManager(this@DeviceAccountDataActivity)
        binding.recyclerView.layoutManager = layoutManager

        binding.button.setOnClickListener {
            finish()
        }
    }
}
