/*
 * Offers a confirm button that starts adding a device through the local router path. In HC mode
 * onEnsureClick first requires a regular HC login; when it is missing, the method goes to the
 * login page and stops. Only then is event 190302 logged and the host activity handed to the
 * add-device service.
 */
package hik.common.os.deviceaccess.entrance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ezpm.service.ServiceLocator

import hik.common.os.deviceaccess.base.DeviceAccessConfig
import hik.common.os.deviceaccess.base.service.IDeviceAccessAddService
import hik.common.os.deviceaccess.base.service.IHcDeviceAccessBizService
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.unionlib.page.BaseFragment
import hik.common.os.deviceaccess.databinding.FragmentDeviceAccessLocalRouterBinding

class DeviceAccessLocalRouterFragment : BaseFragment() {
    private lateinit var binding: FragmentDeviceAccessLocalRouterBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDeviceAccessLocalRouterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ensureBtn.setOnClickListener { onEnsureClick(this, it) }
    }

    internal companion object {
        @JvmStatic
        fun onEnsureClick(fragment: DeviceAccessLocalRouterFragment, sender: View?) {
            // Unlike the serial-number entry, only isHcLogin is checked here, so an AD-only login
            // still goes to the login page; an unregistered service counts as logged out.
            if (DeviceAccessConfig.isHC()) {
                val isHCLogin =
                    (ServiceLocator.getService(IHcDeviceAccessBizService::class.java) as IHcDeviceAccessBizService?)?.isHcLogin()
                        ?: false
                if (!isHCLogin) {
                    (ServiceLocator.getService(IHcDeviceAccessBizService::class.java) as IHcDeviceAccessBizService?)?.gotoHcLoginPage()
                    return
                }
            }
            // Logged only after the login check passes, and no new process id is generated first.
            EventLog.event(190302)
            // If the fragment is detached or the service is not registered, nothing is started
            // even though the event was already logged.
            fragment.activity?.let {
                (ServiceLocator.getService(IDeviceAccessAddService::class.java) as IDeviceAccessAddService?)?.addLocalRouterDevice(
                    it
                )
            }
        }
    }
}
