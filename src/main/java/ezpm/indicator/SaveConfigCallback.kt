package ezpm.indicator

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.AdvancedParameter
import com.hikvision.hikconnect.axiom2.setting.system.fragment.SystemIndicatorFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.SystemIndicatorPresenter

import ezpm.subscriber.BaseISAPISubscriber

/**
 * The arming-options page's save (SystemIndicatorFragment's save button): written from its call
 * site, as the other axiom2 save subscribers do. On success the sent config is kept and the saved
 * toast shown; errors go to the ISAPI error handling; the waiting dialog closes either way.
 */
class SaveConfigCallback(
    private val presenter: SystemIndicatorPresenter,
    private val info: AdvanceConfigInfo,
    private val advancedParameter: AdvancedParameter,
    private val fragment: SystemIndicatorFragment
) : BaseISAPISubscriber<Any?>(fragment) {

    override fun onNext(t: Any) {
        presenter.configInfo = info
        fragment.advancedParameter = advancedParameter
        fragment.showToast(R.string.save_success)
    }

    override fun finally_() {
        fragment.dismissWaitingDialog()
    }
}
