/*
 * Builds a NetworkConfigModel from a ResponseHolder that carries security-admin access data and
 * network-interface data, then copies its values into the QuasaRiaActivity form. onNext first
 * stores the raw parts on the presenter. It then picks the port whose protocol matches
 * presenter.protocol, maps the addressing fields with empty-string defaults, writes every field
 * into the edit texts and flips the visibility of two binding views. onError sets the opposite
 * visibility pair, and finally_ closes the waiting dialog. presenter.view must be a
 * QuasaRiaActivity, because both onNext and onError cast it.
 */
package app.quasaria

import android.text.Editable
import android.view.View
import app.channel2.NetworkConfigModel
import ezpm.subscriber.BaseISAPISubscriber
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.communication.quasaria.QuasaRiaActivity
import com.hikvision.hikconnect.axiom2.setting.communication.quasaria.QuasaRiaPresenter
import com.hikvision.hikconnect.axiom2.setting.model.AddressingTypeEnum

/**
 * Fills the wired-network form from a ResponseHolder; presenter.view must be a
 * QuasaRiaActivity.
 */
class QuasaRiaSubscriber(val presenter: QuasaRiaPresenter, modelBase: ModelBase) :
    BaseISAPISubscriber<Any>(modelBase, true) {

    override fun finally_() {
        (presenter.view as BaseActivity).dismissWaitingDialog()
    }

    override fun onNext(o: Any) {
        // The unchecked cast throws ClassCastException if the emitted item is not a
        // ResponseHolder.
        val holder = o as ResponseHolder
        val networkBean = NetworkConfigModel()

        /** 端口号 */
        val securityAdminAccess = holder.securityAdminAccess
        presenter.securityAdminAccesses = securityAdminAccess
        securityAdminAccess?.adminAccessProtocolList?.let { list ->
            for (accessProtocol in list) {
                // The loop does not break, so if several entries match the protocol, the last
                // one's port wins. If none match, httpPort keeps NetworkConfigModel's default.
                if (accessProtocol.protocol == presenter.protocol) {
                    networkBean.httpPort = accessProtocol.portNo  ///  基础端口
                }
            }
        }

        /** IP地址信息 */
        val networkInterface = holder.networkInterface
        presenter.networkInterface = networkInterface
        networkInterface?.IPAddress?.let { ipAddress ->
            networkBean.isDhcp =
                ipAddress.addressingType != AddressingTypeEnum.static.key  ////  DHCP
            // Null fields become "", so the newEditable calls below always get a non-null string.
            networkBean.ipAddress = ipAddress.ipAddress ?: ""              ////  ip地址
            networkBean.subnetMask = ipAddress.subnetMask ?: ""  ///  掩码
            networkBean.gateway = ipAddress.defaultGateway?.ipAddress ?: ""  ///  网关
            networkBean.dns1 = ipAddress.primaryDNS?.ipAddress ?: ""  ///  dns1
            networkBean.dns2 = ipAddress.secondaryDNS?.ipAddress ?: ""  //  dns2
        }

        /** Mac地址 */
        networkInterface?.Link?.let {
            networkBean.macAddress = it.MACAddress ?: ""
        }

        // requestTracker is assigned before the fields are filled, because every setText below
        // reads its value back from requestTracker.
        val activity = presenter.view as QuasaRiaActivity
        activity.requestTracker = networkBean
        activity.setAutoLoginState(networkBean.isDhcp)

        ///设置界面值
        activity.etIpAddress.setText(
            Editable.Factory.getInstance().newEditable(activity.requestTracker.ipAddress)
        )
        activity.etMask.setText(
            Editable.Factory.getInstance().newEditable(activity.requestTracker.subnetMask)
        )
        activity.etGateway.setText(
            Editable.Factory.getInstance().newEditable(activity.requestTracker.gateway)
        )
        activity.etMac.setText(
            Editable.Factory.getInstance().newEditable(activity.requestTracker.macAddress)
        )
        activity.etDns1.setText(
            Editable.Factory.getInstance().newEditable(activity.requestTracker.dns1)
        )
        activity.etDns2.setText(
            Editable.Factory.getInstance().newEditable(activity.requestTracker.dns2)
        )
        activity.etHttpPort.setText(
            Editable.Factory.getInstance().newEditable(activity.requestTracker.httpPort.toString())
        )
        activity.binding.e.visibility = View.GONE  ///  隐藏加载
        activity.binding.d.visibility = View.VISIBLE  ///  显示布局


    }

    /**
     * After the base handling, the two binding views get the reverse of the visibility that onNext
     * sets.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        val activity = presenter.view as QuasaRiaActivity
        activity.binding.e.visibility = View.VISIBLE
        activity.binding.d.visibility = View.GONE
    }

}
