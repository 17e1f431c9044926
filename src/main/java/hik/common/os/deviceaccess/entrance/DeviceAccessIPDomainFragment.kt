/*
 * Reads IP or domain connection details from the form and hands them to the registered add-device
 * service on confirm. onEnsureClick in the companion gathers the nickname, address, port, user
 * name and password, and logs event 190300 under a new process id. It then passes the host
 * activity plus three callbacks: one shows a waiting dialog, one hides it, and one finishes the
 * activity once binding succeeds.
 */
package hik.common.os.deviceaccess.entrance

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ezpm.service.ServiceLocator

import hik.common.os.deviceaccess.base.service.IDeviceAccessAddService
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.unionlib.page.BaseFragment
import hik.common.os.deviceaccess.databinding.FragmentDeviceAccessIpDomainBinding

class DeviceAccessIPDomainFragment : BaseFragment() {
    private lateinit var binding: FragmentDeviceAccessIpDomainBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDeviceAccessIpDomainBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ensureBtn.setOnClickListener { onEnsureClick(this, it) }
    }

    internal companion object {
        @JvmStatic
        fun onEnsureClick(fragment: DeviceAccessIPDomainFragment, sender: View?) {
            val nickName = fragment.binding.etDeviceNickName.text.toString().trim()
            val ip = fragment.binding.etDeviceIpAddress.text.toString().trim()
            // A blank port is written back into the field as 8000 before parsing, so the user sees
            // the value that was used. Any other text goes to toInt unchanged, and toInt throws
            // NumberFormatException if it is not a whole number, e.g. "80a".
            if (fragment.binding.etDeviceIpPort.text.trim().isEmpty()) {
                fragment.binding.etDeviceIpPort.setText("8000")
            }
            val port = fragment.binding.etDeviceIpPort.text.toString().trim().toInt()
            val userName = fragment.binding.etDeviceUserName.text.toString().trim()
            // All five fields are trimmed, so leading or trailing spaces in the password are not
            // passed on.
            val pwd = fragment.binding.etDeviceUserPwd.text.toString().trim()
            EventLog.generateProcessUuid()
            EventLog.event(190300)

            // 跳转设备添加UI
            fragment.activity?.let {
                (ServiceLocator.getService(
                    IDeviceAccessAddService::class.java
                ) as IDeviceAccessAddService?)?.addDeviceFromIPDomain(
                    it,
                    nickName,
                    ip,
                    port,
                    userName,
                    pwd,
                    { fragment.showWaitingDialog() }, //show loading
                    { fragment.dismissWaitingDialog() },// dismiss loading
                    { bind, _ ->
                        if (bind) {//添加成功则关闭当前界面
                            // "it" here is the activity from the outer let, because this lambda
                            // names its own parameters; a false result leaves the screen open.
                            it.finish()
                        }
                    })
            }
        }
    }
}
