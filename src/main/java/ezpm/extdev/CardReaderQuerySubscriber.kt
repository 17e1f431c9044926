/*
 * Collects the results of several card reader queries into the presenter and draws the settings
 * screen once. Each onNext receives one response, and its runtime type picks which presenter field
 * it fills: the reader itself, its capability or its module lock. Nothing is drawn until
 * onComplete, which binds whatever the presenter holds at that point, so a missing response leaves
 * that field at its earlier value or null.
 */
package ezpm.extdev

import android.text.TextUtils
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.AllCardReaderResp
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import ezpm.subscriber.BaseISAPISubscriber

class CardReaderQuerySubscriber(
        val cardReaderId: Int,
        val presenter: CardReaderSettingPresenter,
        activity: CardReaderSettingActivity,
        ) : BaseISAPISubscriber<BaseResponseStatusResp>(activity) {

    override fun onNext(resp: BaseResponseStatusResp) {
        when(resp) {
            is AllCardReaderResp -> {
                // This return leaves onNext at the first list entry whose reader id equals
                // cardReaderId; if no entry matches, presenter.cardReader keeps its previous
                // value.
                resp.list?.forEach { item ->
                    if (item.cardReader?.id == cardReaderId) {
                        presenter.cardReader = item.cardReader
                        return
                    }
                }
            }
            is CardReaderCapResp -> {
                presenter.cardReaderCap = resp
            }
            is ModuleLockResp -> {
                // Unlike the paged branches below, a miss here overwrites the field: find yields
                // null, so presenter.moduleLock becomes null when no entry has this id with type
                // "cardReader".
                presenter.moduleLock = resp.list?.find {
                    it.moduleLock?.id == cardReaderId && TextUtils.equals(it.moduleLock?.type, "cardReader")
                }?.moduleLock
            }
            is CardReaderConfigSearchByPageResp -> {
                // An empty or null matchResults leaves presenter.cardReader unchanged; only the
                // first match is used.
                resp.matchResults?.firstOrNull()?.let {
                    presenter.cardReader = it
                }
            }
            is ModuleLockConfigSearchByPageResp -> {
                resp.matchResults?.firstOrNull()?.let {
                    presenter.moduleLock = it
                }
            }
        }
    }

    override fun finally_() {
        presenter.view.dismissWaitingDialog()
    }

    /**
     * Binding happens here rather than in onNext, so all responses are applied before the single
     * redraw.
     */
    override fun onComplete() {
        finally_()
        presenter.view.bindDeviceSettings(presenter.cardReader, presenter.cardReaderCap?.cardReaderCap,
                presenter.moduleLock)
    }
}
