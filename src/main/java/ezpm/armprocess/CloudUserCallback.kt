package ezpm.armprocess

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.subscriber.PresenterView

/**
 * Observer of the cloud-user sync that the main screen sends after showing its lists
 * (PromptHintData kind 2: the record with userID and nickname cleared). Written from that call
 * site: the screen does nothing further with the reply; a failure goes through the ISAPI error
 * handling of the view. [mode] and [kind] are kept as the call site passes them. The device status
 * screen sends the same sync (app.dispatch5.DispatchAction kind 4) with its activity as the view.
 */
class CloudUserCallback(
    view: PresenterView,
    val mode: Int,
    val kind: Int
) : BaseISAPISubscriber<BaseResponseStatusResp>(view) {

    override fun onNext(t: BaseResponseStatusResp) {
        // the device holds the synced record; nothing on the screen changes
    }
}
