/*
 * Holds the current device key and the capability objects the ARC page needs. At construction it
 * reads the ARC and EHome capabilities cached in DeviceCapStore under their class names and leaves
 * null any that are not cached. ArcConfigActivity queues a fetch for each null capability.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.arc

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.EHomeCap
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo
import ezpm.arcconfig.FormCallback

class ArcConfigPresenter(
    val view: FormCallback
) : BasePresenter(view), ArcConfigContract.Presenter {

    var loading = false

    val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    val requests = ArrayList<Any>()

    var arcCap: ArcConfigCapResp? = null
    var eHomeCap: EHomeCap? = null

    /**
     * Read by index from ArcConfigActivity.getEHomeInfo, one entry per receiver page where
     * available.
     */
    val eHomeInfos = arrayListOf<EHomeInfo>()

    init {
        val store = DeviceCapStore.capsByClassName
        arcCap = store[ArcConfigCapResp::class.java.name] as ArcConfigCapResp?
        eHomeCap = store[EHomeCap::class.java.name] as EHomeCap?
    }

}
