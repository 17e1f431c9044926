/*
 * ARouter provider for on-site device events. connect and setCallback default to no-ops, so only
 * the two notifications must be implemented.
 */
package hik.hpc.webview.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface OnSiteService : IProvider {
    fun connect(code: String?, context: String?, port: String?) {}
    fun setCallback(callback: String?) {}
    fun onPasswordChanged(deviceSerial: String, username: String, newPwd: String)
    fun onSecuritySetNotification(deviceSerial: String)
}
