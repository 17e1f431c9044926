/*
 * Handles a successful ARC configuration save and chains follow-up work by protocol. onNext first
 * dismisses the waiting dialog. It then copies deviceInfo.arcConfig into the entry of
 * presenter.requests with the same id, so the cached list shows the saved values. For the EHOME
 * protocol it sends deviceInfo.ehomeInfo in a second request handled by EHomeInfoSaveSubscriber.
 * For any other protocol it shows a success toast and refreshes the ArcConfigFragment on the
 * current page. For DC_05 with exactly two configurations, it also refreshes the other page.
 * Errors go to the base class and dismiss the dialog.
 */
package ezpm.arcconfig

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ProtocolTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigActivity
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigFragment
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigPresenter
import app.device2.ArcDeviceInfo
import ezpm.subscriber.BaseISAPISubscriber

class ArcConfigSaveSubscriber(val presenter: ArcConfigPresenter,
                              val deviceInfo: ArcDeviceInfo,
                              val resp: ArcConfigListResp.ArcConfigResp,
                              callback: FormCallback) : BaseISAPISubscriber<Any>(callback) {
    override fun onError(e: Throwable) {
        super.onError(e)
        (presenter.view as BaseActivity).dismissWaitingDialog()

    }

    override fun onNext(t: Any) {
        // Throws ClassCastException if the response is not a BaseResponseStatusResp.
        t as BaseResponseStatusResp
        val view = presenter.view
        val deviceId = presenter.deviceId

        (presenter.view as BaseActivity).dismissWaitingDialog()

        // If no cached entry has the same id, find returns null and the update below is skipped.
        var existing: ArcConfigListResp.ArcConfigInfo? = presenter.requests.find {
            (it as ArcConfigListResp.ArcConfigInfo).id == deviceInfo.arcConfig?.id
        } as ArcConfigListResp.ArcConfigInfo?

        existing?.update(deviceInfo.arcConfig!!)

        when (resp.ARC?.protocol == ProtocolTypeEnum.EHOME.type) {
            true -> {
                // Unlike the load path, the default here is 1, so a missing capability takes the
                // single-instance setEHomeInfo call.
                var maxInstances = presenter.eHomeCap?.getISUPID()?.max ?: 1
                when (maxInstances > 1) {
                    true -> {
                        // For EHOME saves, deviceInfo.ehomeInfo must be non-null or this throws.
                        var eHomeInfo = deviceInfo.ehomeInfo!!
                        (view as BaseActivity).showWaitingDialog()

                        // The dialog was dismissed above, so it is shown again for the chained
                        // request, and EHomeInfoSaveSubscriber dismisses it. A missing id falls
                        // back to 1. For example, with max 4 and id "2", the call targets instance
                        // 2.
                        presenter.subscribeAsync(
                            Axiom2HttpUtil.setEHomeInfoById(deviceId, eHomeInfo.getId()?.toInt() ?: 1, eHomeInfo),
                            EHomeInfoSaveSubscriber(presenter, eHomeInfo, view, 1)
                        )
                    }
                    else -> {
                        var eHomeInfo = deviceInfo.ehomeInfo!!
                        (view as BaseActivity).showWaitingDialog()
                        // Mode 0 tells EHomeInfoSaveSubscriber that the single-instance call was
                        // used.
                        presenter.subscribeAsync(
                            Axiom2HttpUtil.setEHomeInfo(deviceId, eHomeInfo),
                            EHomeInfoSaveSubscriber(presenter, eHomeInfo, view, 0)
                        )
                    }
                }
            }
            else -> {

                when (resp.ARC?.protocol == ProtocolTypeEnum.DC_05.type) {
                    true -> {

                        (view as BaseActivity).showToast(R.string.save_success)
                        var activity = view as ArcConfigActivity
                        var adapter = activity.pagerAdapter

                        if (adapter != null) {
                            // A cache miss for the current page casts to null, and the refresh is
                            // skipped.
                            var fragment = (adapter.fragmentCache[activity.currentPage]) as ArcConfigFragment?

                            if (fragment != null) {
                                fragment.fillViews()

                            }
                        }

                        // With two pages, the other page is refreshed as well
                        when (activity.arcConfigs.size == 2) {
                            true -> {
                                var otherAdapter = activity.pagerAdapter

                                if (otherAdapter != null) {
                                    // 1 - currentPage picks the other of two pages: page 0 gives
                                    // 1, and page 1 gives 0.
                                    var otherFragment = (otherAdapter.fragmentCache[1 - activity.currentPage]) as ArcConfigFragment?

                                    if (otherFragment != null) {
                                        otherFragment.fillViews()
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {

                        (view as BaseActivity).showToast(R.string.save_success)
                        var activity = view as ArcConfigActivity
                        var adapter = activity.pagerAdapter

                        if (adapter != null) {
                            // Same refresh as the DC_05 branch, but limited to the current page.
                            var fragment = (adapter.fragmentCache[activity.currentPage]) as ArcConfigFragment?

                            if (fragment != null) {
                                fragment.fillViews()
                            }
                        }
                    }
                }
            }
        }
    }


}
