package app.quasaria

import android.text.TextUtils
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.NetworkInterfaceResp
import com.hikvision.hikconnect.axiom2.http.bean.SecurityAdminAccessesResp
import com.hikvision.hikconnect.axiom2.setting.communication.quasaria.QuasaRiaActivity
import com.hikvision.hikconnect.axiom2.setting.model.AddressingTypeEnum
import app.listeners.PresenterObserver
import io.reactivex.Observable as a0
import io.reactivex.schedulers.Schedulers

/**
 * mId picks the action: 0 toggles the addressing mode, 1 checks the inputs and saves them, and any
 * other value reloads security and network settings.
 */
class QuasaRiaClickListener(val mContext: QuasaRiaActivity, val mId: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (mId) {
            // Passes the opposite of the current dynamic flag, so each click switches the mode
            // once.
            0 -> mContext.setAutoLoginState(!mContext.dynamic)
            1 -> {
                val deviceSerial = mContext.deviceSerial
                // Without a device serial the click does nothing: no checks run and no request is
                // sent.
                if (null != deviceSerial) {
                    // Fields are checked in screen order. The first empty one gets an error and
                    // focus, and the checks stop there.
                    if (TextUtils.isEmpty(mContext.ipAddressInput.text.toString())) {
                        mContext.ipAddressInput.error = mContext.getString(R.string.hc_add_ip_error)
                        mContext.ipAddressInput.requestFocus()
                    } else {
                        // A passing field gets its error cleared and takes focus briefly. When
                        // every field passes, focus ends on the port input.
                        mContext.ipAddressInput.error = null
                        mContext.ipAddressInput.requestFocus()
                        if (TextUtils.isEmpty(mContext.maskInput.text.toString())) {
                            mContext.maskInput.error =
                                mContext.getString(R.string.hc_add_ip_mask_error)
                            mContext.maskInput.requestFocus()
                        } else {
                            mContext.maskInput.error = null
                            mContext.maskInput.requestFocus()
                            if (TextUtils.isEmpty(mContext.gatewayInput.text.toString())) {
                                mContext.gatewayInput.error =
                                    mContext.getString(R.string.kErrorGatewayInvalid)
                                mContext.gatewayInput.requestFocus()
                            } else {
                                mContext.gatewayInput.error = null
                                mContext.gatewayInput.requestFocus()
                                if (TextUtils.isEmpty(mContext.macInput.text.toString())) {
                                    mContext.macInput.error =
                                        mContext.getString(R.string.ax2_invalid_keypad_pwd) + " " + mContext.getString(
                                            R.string.kMACAddress
                                        )
                                    mContext.macInput.requestFocus()
                                } else {
                                    mContext.macInput.error = null
                                    mContext.macInput.requestFocus()
                                    if (TextUtils.isEmpty(mContext.dns1Input.text.toString())) {
                                        mContext.dns1Input.error =
                                            mContext.getString(R.string.kErrorDdnsAddrNull)
                                        mContext.dns1Input.requestFocus()
                                    } else {
                                        mContext.dns1Input.error = null
                                        mContext.dns1Input.requestFocus()
                                        if (TextUtils.isEmpty(mContext.dns2Input.text.toString())) {
                                            mContext.dns2Input.error =
                                                mContext.getString(R.string.kErrorDdnsAddrNull)
                                            mContext.dns2Input.requestFocus()
                                        } else {
                                            mContext.dns2Input.error = null
                                            mContext.dns2Input.requestFocus()
                                            val httpPort = mContext.httpPortInput.text.toString()
                                            if (TextUtils.isEmpty(httpPort)) {
                                                mContext.httpPortInput.error =
                                                    mContext.getString(R.string.kErrorDevicePortNull)
                                                mContext.httpPortInput.requestFocus()
                                            } else if (TextUtils.isDigitsOnly(httpPort) && httpPort.toInt() <= 0) {
                                                mContext.httpPortInput.error =
                                                    mContext.getString(R.string.kErrorDevicePortRange)
                                                mContext.httpPortInput.requestFocus()
                                            } else {
                                                mContext.httpPortInput.error = null
                                                mContext.httpPortInput.requestFocus()
                                                // mDelay holds the settings being saved. Every field
                                                // is copied from the inputs before any request is
                                                // built.
                                                val quasaRiaInfo = mContext.mDelay
                                                quasaRiaInfo.dynamic = mContext.dynamic
                                                quasaRiaInfo.ipAddress =
                                                    mContext.ipAddressInput.text.toString()
                                                quasaRiaInfo.subnetMask =
                                                    mContext.maskInput.text.toString()
                                                quasaRiaInfo.gateway =
                                                    mContext.gatewayInput.text.toString()
                                                quasaRiaInfo.mac =
                                                    mContext.macInput.text.toString()
                                                quasaRiaInfo.dns1 =
                                                    mContext.dns1Input.text.toString()
                                                quasaRiaInfo.dns2 =
                                                    mContext.dns2Input.text.toString()
                                                // Text with a non-digit character is stored as 0.
                                                // For example, "8a" gives httpPort 0.
                                                quasaRiaInfo.httpPort =
                                                    if (TextUtils.isDigitsOnly(mContext.httpPortInput.text)) mContext.httpPortInput.text.toString()
                                                        .toInt() else 0
                                                val quasaRiaActivity = mContext
                                                val presenter = quasaRiaActivity.presenter
                                                (presenter.mPlayerHandler as BaseActivity).showWaitingDialog()
                                                val securityAdminAccessesResp =
                                                    SecurityAdminAccessesResp()
                                                val arrayList = ArrayList<SecurityAdminAccessesResp.AdminAccessProtocolDTO>()
                                                val adminAccessProtocolDTO =
                                                    SecurityAdminAccessesResp.AdminAccessProtocolDTO()
                                                adminAccessProtocolDTO.portNo =
                                                    quasaRiaInfo.httpPort
                                                // Reuse id and protocol of the matching admin access entry
                                                presenter.securityAdminAccesses?.let {
                                                    // The first entry whose protocol equals
                                                    // presenter.protocol wins. If nothing matches, or
                                                    // there are no accesses, the entry carries only
                                                    // portNo.
                                                    for (adminAccessProtocolDTO2 in it.adminAccessProtocolList) {
                                                        if (adminAccessProtocolDTO2.protocol == presenter.protocol) {
                                                            adminAccessProtocolDTO.id =
                                                                adminAccessProtocolDTO2.id
                                                            adminAccessProtocolDTO.protocol =
                                                                adminAccessProtocolDTO2.protocol
                                                            break
                                                        }
                                                    }
                                                }
                                                arrayList.add(adminAccessProtocolDTO)
                                                // The request always holds exactly one entry, so
                                                // only one protocol's port is sent.
                                                securityAdminAccessesResp.adminAccessProtocolList =
                                                    arrayList
                                                // The same scheduler is used for both subscribing
                                                // and observing the two requests.
                                                val scheduler = Schedulers.io()
                                                val singleSecurityAdminAccessesResp =
                                                    Axiom2HttpUtil.setSecurityAdminAccesses(
                                                        deviceSerial,
                                                        securityAdminAccessesResp
                                                    )
                                                    .subscribeOn(scheduler)
                                                    .observeOn(scheduler)
                                                // Without a cached response, a new
                                                // NetworkInterfaceResp is used. Otherwise the cached
                                                // one is edited in place, so it keeps the typed
                                                // values whatever the request result.
                                                val networkInterfaceResp =
                                                    presenter.networkInterfaceResp ?: NetworkInterfaceResp()
                                                val iPAddress = networkInterfaceResp.IPAddress
                                                if (iPAddress != null) {
                                                    // The typed IP, mask, gateway and DNS values are
                                                    // written even when dynamic addressing is chosen.
                                                    iPAddress.addressingType =
                                                        if (quasaRiaInfo.dynamic) AddressingTypeEnum.dynamic.key else AddressingTypeEnum.static.key
                                                    iPAddress.ipAddress = quasaRiaInfo.ipAddress
                                                    iPAddress.subnetMask =
                                                        quasaRiaInfo.subnetMask
                                                    // defaultGateway, primaryDNS and secondaryDNS are
                                                    // used without null checks, so each must be present
                                                    // on IPAddress.
                                                    iPAddress.defaultGateway.ipAddress =
                                                        quasaRiaInfo.gateway
                                                    iPAddress.primaryDNS.ipAddress =
                                                        quasaRiaInfo.dns1
                                                    iPAddress.secondaryDNS.ipAddress =
                                                        quasaRiaInfo.dns2
                                                }
                                                // IPAddress must be non-null here, or !! throws
                                                // before the combined request is passed to
                                                // subscribeAsync.
                                                val singleNetworkInterface =
                                                    Axiom2HttpUtil.setNetworkInterfaces(
                                                        deviceSerial,
                                                        iPAddress!!
                                                    ).subscribeOn(scheduler).observeOn(
                                                        scheduler
                                                    )
                                                // Both requests are combined into one result
                                                presenter.subscribeAsync(a0.zip(
                                                    singleSecurityAdminAccessesResp,
                                                    singleNetworkInterface,
                                                    { _, networkInterfaceStatus -> networkInterfaceStatus }),
                                                    PresenterObserver(
                                                        presenter,
                                                        false,
                                                        presenter.mPlayerHandler,
                                                        11
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> mContext.loadSecurityAndNetwork()
        }
    }
}
