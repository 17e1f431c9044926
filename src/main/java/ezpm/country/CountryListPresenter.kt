package ezpm.country

import app.log.Logger2
import app.login.callback.LoginView
import app.ui.BasePresenter2
import hik.business.os.convergence.feature.account.login.AreaSelectDialog
import hik.business.os.convergence.feature.account.login.model.AreaItem
import io.reactivex.disposables.Disposable

/**
 * The area list of AreaSelectDialog: the dialog runs the country query (CountryQueryTask) and
 * keeps its subscription in [disposable]; CountryResultHandler hands the sorted areas or the
 * failure back here.
 */
class CountryListPresenter : BasePresenter2<LoginView>() {

    /** The running country query; a new one starts only when this is null or disposed. */
    var disposable: Disposable? = null

    /**
     * The loaded areas become the dialog's full list (what its search filters) and the rows of its
     * adapter.
     */
    fun onCountriesLoaded(areas: List<AreaItem>) {
        if (!isViewAttached) {
            return
        }
        val dialog = mView as AreaSelectDialog
        dialog.areaList = areas
        dialog.adapter?.let { adapter ->
            adapter.items.clear()
            adapter.items.addAll(areas)
            adapter.notifyDataSetChanged()
        }
    }

    /** A failed query leaves the list empty; the failure is only logged. */
    fun onCountriesFailed(throwable: Throwable) {
        Logger2.e("CountryListPresenter", throwable)
    }
}
