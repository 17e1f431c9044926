/*
 * Loads the data the email push screen needs and hands it back to the activity. Capability
 * responses are first taken from the shared DeviceCapStore cache; initData then fetches, in one
 * merged request, only those still missing plus the mailing configuration, storing each result by
 * its type. When every request finishes the waiting dialog is closed and the activity is told to
 * build its pages.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.emailnotification

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.MailingCapabilitiesResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.base.BaseContract.BaseView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class EmailPushPresenter(view: BaseView) : BasePresenter(view), EmailPushContract.Presenter {

    internal val contractView = view

    val deviceId = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()

    /**
     * 邮箱能力集
     */
    var mailingCapabilities: MailingCapabilitiesResp? = null

    /**
     * 邮箱信息
     */
    var mailing: MailingResp? = null

    /**
     * 网络能力集
     */
    var networkCap: NetworkCapResp?

    init {
        // The cache is keyed by response class name, so a capability never fetched before yields
        // null here, which makes initData request it.
        val caps = DeviceCapStore.capsByClassName
        mailingCapabilities = caps[MailingCapabilitiesResp::class.java.name] as MailingCapabilitiesResp?
        networkCap = caps[NetworkCapResp::class.java.name] as NetworkCapResp?
    }

    /**
     * 请求邮箱配置，缺少的能力集一并请求
     */
    @Suppress("UNCHECKED_CAST")
    fun initData() {
        val view = contractView
        (view as BaseActivity).showWaitingDialog()
        val list = ArrayList<Observable<Any>>()
        if (mailingCapabilities == null) {
            list.add(Axiom2HttpUtil.getMailingCapabilities(deviceId) as Observable<Any>)
        }
        if (networkCap == null) {
            list.add(Axiom2HttpUtil.getNetworkCap(deviceId) as Observable<Any>)
        }
        // The mailing configuration is always fetched; e.g. with both capabilities already cached
        // the merged list holds this request alone.
        list.add(Axiom2HttpUtil.getMailing(deviceId) as Observable<Any>)
        val observable = Observable.merge(list)
        subscribeAsync(observable, object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: Any) {
                // Results of the merged stream arrive in no fixed order, so each is routed to its
                // field by runtime type.
                when (t) {
                    is MailingCapabilitiesResp -> mailingCapabilities = t
                    is NetworkCapResp -> networkCap = t
                    is MailingResp -> mailing = t
                }
            }

            // merge stops at the first error, so on failure the pager is never built and the
            // fields keep whatever already arrived.
            override fun onError(e: Throwable) {
                (view as BaseActivity).dismissWaitingDialog()
            }

            override fun onComplete() {
                (view as BaseActivity).dismissWaitingDialog()
                (view as? EmailPushActivity)?.updateMailingData()
            }
        })
    }


}
