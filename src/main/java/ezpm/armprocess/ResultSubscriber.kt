package ezpm.armprocess

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.subscriber.PresenterView
import app.util4.AppLogger

/**
 * callbackType 0 expects a Boolean and any other value expects a BaseResponseStatusResp. Any other
 * type throws ClassCastException. showError is the default-argument mask of the base's second
 * parameter (2: left at its default, so errors are shown).
 */
class ResultSubscriber(
    view: PresenterView,
    showError: Int,
    private val callbackType: Int
) : BaseISAPISubscriber<Any>(view) {

    override fun onNext(o: Any) {
        when (callbackType) {
            0 -> o as Boolean
            1 -> {
                o as BaseResponseStatusResp
                AppLogger.logDebug("更新成功")
            }
            else -> {
                o as BaseResponseStatusResp
                AppLogger.logDebug("更新成功")
            }
        }
    }
}
