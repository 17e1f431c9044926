/*
 * Delegates to ResourceCacheManager: initPlayingSources marks the given resources selected and
 * locked, and clearPlayingSources empties only the selected list, leaving the all-resources list
 * untouched.
 */
package hik.business.os.convergence.feature.device.play.add.presenter

import app.ui.BasePresenter2
import app.ui.BaseView2

import hik.business.os.convergence.feature.device.play.add.contract.MultiSelectResourcesContract
import hik.common.os.videoplayer.model.IOSVPPlayResource

class MultiSelectResourcesPresenter: BasePresenter2<BaseView2>(), MultiSelectResourcesContract.Presenter {

    override fun initPlayingSources(list: List<IOSVPPlayResource>) {
        ResourceCacheManager.addAllPlayingLogicalResource(list)
    }

    override fun clearPlayingSources() {
        ResourceCacheManager.clearCache()
    }

}
