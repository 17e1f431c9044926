package hik.business.os.convergence.feature.device.arc.server

import hik.business.os.convergence.feature.device.arc.model.ArcInfoViewModel
import hik.business.os.convergence.model.bean.SiteListBean

/*
 * Publishes the change state together with the site id and the ids of the current arc entities.
 */
internal suspend fun ArcServer.checkArcRealUpdate(changed: Boolean, bean: SiteListBean.RowsBean) {
    // The id list is a snapshot of the last diff's added entities at this call, in their order;
    // nothing added yields an empty list.
    arcInfoLiveData.value = ArcInfoViewModel(
        isShowPrompt = changed,
        firstArcUnselectedSite = bean.id,
        newAdded = diffResult.added.map {
            it.id
        }
    )
}
