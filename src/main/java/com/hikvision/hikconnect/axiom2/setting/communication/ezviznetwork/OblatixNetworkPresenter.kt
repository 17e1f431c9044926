/*
 * Holds the state the activity uses while loading: networkCap starts from the DeviceCapStore
 * cache, networkBean starts null, and configEnabled is read once at construction, so later changes
 * in DeviceConfigCache are not seen.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.OBLATIXNetworkCap
import com.hikvision.hikconnect.axiom2.http.bean.NetworkOBLATIXBean
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import ezpm.oblatixNetwork.NetworkTypeSelector

class OblatixNetworkPresenter(val view: NetworkTypeSelector) :
    BasePresenter(view),
    OblatixNetworkContract.Presenter {

    var networkCap = DeviceCapStore.capsByClassName[OBLATIXNetworkCap::class.java.name] as OBLATIXNetworkCap?

    var networkBean: NetworkOBLATIXBean? = null

    val configEnabled = DeviceConfigCache.getInstance().isRefreshing
}
