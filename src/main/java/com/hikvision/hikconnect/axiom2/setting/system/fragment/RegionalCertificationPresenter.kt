/*
 * Keeps the device id and cached certification data for RegionalCertificationFragment and sends
 * setting changes to the device. The capability set comes from DeviceCapStore at construction,
 * which lets the fragment skip that request when it is already stored. submitCertification shows
 * the fragment's waiting dialog and subscribes an ApiSubscriber to the update request.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationCap
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationInfo
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import app.axiom2.setting.options.ApiSubscriber

class RegionalCertificationPresenter(context: Context, val fragment: RegionalCertificationFragment) : BasePresenter(fragment), RegionalCertificationContract.IRegionalCertificationPresenter {

    /**
     * Read once when the presenter is built, so every request from this instance targets that
     * device.
     */
    val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    // 用于判断本地是否认证
    var certificationInfo: UKCertificationInfo? = null

    /**
     * Looked up by the capability class's fully qualified name; null when nothing is stored under
     * it.
     */
    var certCap: UKCertificationCap? = DeviceCapStore.capsByClassName[UKCertificationCap::class.java.name] as UKCertificationCap?

    fun submitCertification(ukCertificationInfo: UKCertificationInfo) {
        fragment.showWaitingDialog()
        subscribeAsync(Axiom2HttpUtil.setUKCertification(deviceId, ukCertificationInfo), ApiSubscriber(this, ukCertificationInfo, fragment, 0))
    }
}
