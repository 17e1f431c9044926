/*
 * Handles the clicks on a network-settings screen, choosing the action by the mId fixed at
 * construction: 0 flips the automatic-addressing flag, 1 validates and saves, and any other value
 * reloads the settings. Saving checks the IP address, mask, gateway, MAC, both DNS fields and the
 * HTTP port in that order and stops at the first bad field. When every field passes, it copies the
 * inputs into the activity's requestTracker. It then sends an admin-access update that carries the
 * port and a network-interface update built from the presenter's loaded interface. Both requests
 * run on the IO scheduler, and their zipped result goes to a PresenterObserver.
 */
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
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * mContext is read for its input fields, flags and presenter, and written for field errors and
 * requestTracker; mId selects the branch in onClick and never changes.
 */
class QuasaRiaClickListener(val mContext: QuasaRiaActivity, val mId: Int) :
    View.OnClickListener {

    /**
     * The clicked view is ignored, so the same listener type can serve several buttons that differ
     * only by mId.
     */
    override fun onClick(view: View?) {
        when (mId) {
            // Each click passes the negation of the current autoLogin to setAutoLoginState, so
            // repeated clicks alternate the state.
            0 -> mContext.setAutoLoginState(!mContext.autoLogin)
            1 -> {
                // Read once into a local so the null check holds for the later request calls; with
                // no serial the save click does nothing at all.
                val deviceSerial = mContext.deviceSerial
                if (null != deviceSerial) {
                    // Each check runs only after the one before it passes, and the first failure
                    // sets that field's error and focus and ends the click. A passing field has
                    // its error cleared and focus requested before focus moves to the next field.
                    // The IP, mask, gateway, MAC and DNS checks only test for empty text, not for
                    // format.
                    if (TextUtils.isEmpty(mContext.etIpAddress.text.toString())) {
                        mContext.etIpAddress.error = mContext.getString(R.string.hc_add_ip_error)
                        mContext.etIpAddress.requestFocus()
                    } else {
                        mContext.etIpAddress.error = null
                        mContext.etIpAddress.requestFocus()
                        if (TextUtils.isEmpty(mContext.etMask.text.toString())) {
                            mContext.etMask.error =
                                mContext.getString(R.string.hc_add_ip_mask_error)
                            mContext.etMask.requestFocus()
                        } else {
                            mContext.etMask.error = null
                            mContext.etMask.requestFocus()
                            if (TextUtils.isEmpty(mContext.etGateway.text.toString())) {
                                mContext.etGateway.error =
                                    mContext.getString(R.string.kErrorGatewayInvalid)
                                mContext.etGateway.requestFocus()
                            } else {
                                mContext.etGateway.error = null
                                mContext.etGateway.requestFocus()
                                if (TextUtils.isEmpty(mContext.etMac.text.toString())) {
                                    // The MAC error text is two resource strings joined by a
                                    // single space.
                                    mContext.etMac.error =
                                        mContext.getString(R.string.ax2_invalid_keypad_pwd) + " " + mContext.getString(
                                            R.string.kMACAddress
                                        )
                                    mContext.etMac.requestFocus()
                                } else {
                                    mContext.etMac.error = null
                                    mContext.etMac.requestFocus()
                                    if (TextUtils.isEmpty(mContext.etDns1.text.toString())) {
                                        mContext.etDns1.error =
                                            mContext.getString(R.string.kErrorDdnsAddrNull)
                                        mContext.etDns1.requestFocus()
                                    } else {
                                        mContext.etDns1.error = null
                                        mContext.etDns1.requestFocus()
                                        if (TextUtils.isEmpty(mContext.etDns2.text.toString())) {
                                            mContext.etDns2.error =
                                                mContext.getString(R.string.kErrorDdnsAddrNull)
                                            mContext.etDns2.requestFocus()
                                        } else {
                                            mContext.etDns2.error = null
                                            mContext.etDns2.requestFocus()
                                            val httpPort = mContext.etHttpPort.text.toString()
                                            if (TextUtils.isEmpty(httpPort)) {
                                                mContext.etHttpPort.error =
                                                    mContext.getString(R.string.kErrorDevicePortNull)
                                                mContext.etHttpPort.requestFocus()
                                            } else if (!TextUtils.isDigitsOnly(httpPort) || (httpPort.toIntOrNull() ?: 0) <= 0) {
                                                mContext.etHttpPort.error =
                                                    mContext.getString(R.string.kErrorDevicePortRange)
                                                mContext.etHttpPort.requestFocus()
                                            } else {
                                                mContext.etHttpPort.error = null
                                                mContext.etHttpPort.requestFocus()
                                                // requestTracker holds the settings being saved. Every field
                                                // is copied from the inputs before any request is
                                                // built.
                                                val quasaRiaInfo = mContext.requestTracker
                                                quasaRiaInfo.isDhcp = mContext.autoLogin
                                                quasaRiaInfo.ipAddress =
                                                    mContext.etIpAddress.text.toString()
                                                quasaRiaInfo.subnetMask =
                                                    mContext.etMask.text.toString()
                                                quasaRiaInfo.gateway =
                                                    mContext.etGateway.text.toString()
                                                quasaRiaInfo.macAddress =
                                                    mContext.etMac.text.toString()
                                                quasaRiaInfo.dns1 =
                                                    mContext.etDns1.text.toString()
                                                quasaRiaInfo.dns2 =
                                                    mContext.etDns2.text.toString()
                                                // The port has already passed both checks above, so
                                                // toInt succeeds here and the 0 fallback is not
                                                // reached.
                                                quasaRiaInfo.httpPort =
                                                    if (TextUtils.isDigitsOnly(mContext.etHttpPort.text)) mContext.etHttpPort.text.toString()
                                                        .toInt() else 0
                                                val quasaRiaActivity = mContext
                                                val presenter = quasaRiaActivity.presenter
                                                // This returns without a dialog or a request, but
                                                // requestTracker has already been overwritten with
                                                // the new inputs.
                                                if (presenter.networkInterface?.IPAddress == null) return
                                                (presenter.view as BaseActivity).showWaitingDialog()
                                                val securityAdminAccessesResp =
                                                    SecurityAdminAccessesResp()
                                                // The update sends a list holding exactly one entry,
                                                // the one built below.
                                                val arrayList = ArrayList<SecurityAdminAccessesResp.AdminAccessProtocolDTO>()
                                                val adminAccessProtocolDTO =
                                                    SecurityAdminAccessesResp.AdminAccessProtocolDTO()
                                                adminAccessProtocolDTO.portNo =
                                                    quasaRiaInfo.httpPort
                                                // Reuse id and protocol of the matching admin access entry
                                                presenter.securityAdminAccesses?.let {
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
                                                securityAdminAccessesResp.adminAccessProtocolList =
                                                    arrayList
                                                // Both requests subscribe and observe on the IO
                                                // scheduler, so the observer receives results off
                                                // the main thread.
                                                val scheduler = Schedulers.io()
                                                val singleSecurityAdminAccessesResp =
                                                    Axiom2HttpUtil.setSecurityAdminAccesses(
                                                        deviceSerial,
                                                        securityAdminAccessesResp
                                                    )
                                                    .subscribeOn(scheduler)
                                                    .observeOn(scheduler)
                                                val networkInterfaceResp =
                                                    presenter.networkInterface ?: NetworkInterfaceResp()
                                                val iPAddress = networkInterfaceResp.IPAddress
                                                if (iPAddress != null) {
                                                    // A true isDhcp maps to the dynamic key and false to
                                                    // the static key. The IP, mask, gateway and DNS
                                                    // values are written in both cases. macAddress from
                                                    // requestTracker is not copied into this object.
                                                    iPAddress.addressingType =
                                                        if (quasaRiaInfo.isDhcp) AddressingTypeEnum.dynamic.key else AddressingTypeEnum.static.key
                                                    iPAddress.ipAddress = quasaRiaInfo.ipAddress
                                                    iPAddress.subnetMask =
                                                        quasaRiaInfo.subnetMask
                                                    iPAddress.defaultGateway.ipAddress =
                                                        quasaRiaInfo.gateway
                                                    iPAddress.primaryDNS.ipAddress =
                                                        quasaRiaInfo.dns1
                                                    iPAddress.secondaryDNS.ipAddress =
                                                        quasaRiaInfo.dns2
                                                }
                                                // IPAddress was checked before the waiting dialog
                                                // was shown, so it is non-null here.
                                                val singleNetworkInterface =
                                                    Axiom2HttpUtil.setNetworkInterfaces(
                                                        deviceSerial,
                                                        iPAddress!!
                                                    ).subscribeOn(scheduler).observeOn(
                                                        scheduler
                                                    )
                                                // Both requests are combined into one result
                                                presenter.subscribeAsync(Observable.zip(
                                                    singleSecurityAdminAccessesResp,
                                                    singleNetworkInterface,
                                                    { _, networkInterfaceStatus -> networkInterfaceStatus }),
                                                    PresenterObserver(
                                                        presenter,
                                                        false,
                                                        presenter.view,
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
