package hik.pm.business.switches.viewmodel

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Keeps the site's fault types (device serial -> fault type) that SwitchUiService.getPortStatuses
 * fetches in the view model's keyIndexMap, which TopologyActivity hands to the switch settings
 * page. A failed fetch leaves the map of the previous poll in place.
 */
internal class PortStatusObserver(
    private val viewModel: TopologyViewModel
) : Observer<Map<String, Int>> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: Map<String, Int>) {
        viewModel.keyIndexMap = t
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
