package ezpm.arcpush

import ezpm.pushsetting.PushItemInfo
import ezpm.subscriber.PresenterView

/**
 * View of the ARC push page: shows the push items built from the ARC capability and config.
 */
interface ArcPushView : PresenterView {
    fun refreshList(list: ArrayList<PushItemInfo>)
}
