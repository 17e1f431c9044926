/*
 * Holds the screen's presenter state: the view passed on to BasePresenter, a fixed protocol name
 * and the two fetched responses.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.quasaria

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.NetworkInterfaceResp
import com.hikvision.hikconnect.axiom2.http.bean.SecurityAdminAccessesResp
import app.quasaria.ModelBase

class QuasaRiaPresenter (val view: ModelBase) : BasePresenter(view), QuasaRiaContract.Presenter {
    val protocol: String = "HTTP"
    /**
     * Both responses are null until they are assigned.
     */
    var securityAdminAccesses: SecurityAdminAccessesResp? = null
    var networkInterface: NetworkInterfaceResp? = null
}
