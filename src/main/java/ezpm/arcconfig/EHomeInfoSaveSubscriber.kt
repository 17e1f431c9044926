/*
 * Finishes the EHome server save chained from ArcConfigSaveSubscriber. On success it dismisses the
 * waiting dialog and copies the saved eHomeInfo into the entry of presenter.eHomeInfos with the
 * same id. It then shows a success toast and refreshes the ArcConfigFragment on the current page.
 * On error it reports through the base class and dismisses the dialog. The mode value is 0 after
 * the single-instance call and 1 after the by-id call. The branches it selects run identical
 * steps.
 */
package ezpm.arcconfig

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigActivity
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigFragment
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigPresenter
import ezpm.subscriber.BaseISAPISubscriber

class EHomeInfoSaveSubscriber(val presenter: ArcConfigPresenter,
                              val eHomeInfo: EHomeInfo,
                              callback: FormCallback,
                              val mode: Int) : BaseISAPISubscriber<Any>(callback) {
    override fun onError(e: Throwable) {
        when (mode) {
            0 -> {
                super.onError(e)
                (presenter.view as BaseActivity).dismissWaitingDialog()
            }
            else -> {
                super.onError(e)
                (presenter.view as BaseActivity).dismissWaitingDialog()
            }
        }
    }

    override fun onNext(t: Any) {
        when (mode) {
            0 -> {
                // Throws ClassCastException if the response is not a ResponseStatus.
                t as ResponseStatus
                (presenter.view as BaseActivity).dismissWaitingDialog()

                // Entries are matched by getId(). With no match, the cached list keeps its old
                // values, but the toast and refresh still happen.
                var existing: EHomeInfo? = presenter.eHomeInfos.find {
                    it.getId() == eHomeInfo.getId()
                }
                existing?.update(eHomeInfo)

                (presenter.view as BaseActivity).showToast(R.string.save_success)
                val view = presenter.view as ArcConfigActivity
                var adapter = view.pagerAdapter
                if (adapter != null) {
                    // The fragment is looked up in the adapter's cache by the current page; a
                    // missing entry skips the refresh.
                    var fragment = (adapter.fragmentCache[view.currentPage]) as ArcConfigFragment?
                    if (fragment != null) {
                        fragment.fillViews()
                    }
                }
            }
            else -> {
                t as ResponseStatus
                (presenter.view as BaseActivity).dismissWaitingDialog()
                // Same id match and cache update as mode 0.
                var existing: EHomeInfo? = presenter.eHomeInfos.find {
                    it.getId() == eHomeInfo.getId()
                }
                existing?.update(eHomeInfo)

                (presenter.view as BaseActivity).showToast(R.string.save_success)
                val view = presenter.view as ArcConfigActivity
                var adapter = view.pagerAdapter
                if (adapter != null) {
                    // Only the current page is refreshed, never the other page.
                    var fragment = (adapter.fragmentCache[view.currentPage]) as ArcConfigFragment?

                    if (fragment != null) {
                        fragment.fillViews()
                    }
                }
            }
        }
    }
}
