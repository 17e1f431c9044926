/*
 * Links MultiSelectResourcesActivity and its presenter: the view adds exit to the base view hooks,
 * and the presenter only fills and clears the shared selection cache.
 */
package hik.business.os.convergence.feature.device.play.add.contract

import com.uber.autodispose.AutoDisposeConverter

import app.ui.BaseView2

import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.pm.business.hppfoundation.error.ErrorInfo

class MultiSelectResourcesContract {
    interface IView: BaseView2{

        override fun hideLoading()

        override fun showLoading()

        override fun onError(error: ErrorInfo?)

        override fun <T> bindAutoDispose(): AutoDisposeConverter<T>

        fun exit()
    }
    interface Presenter {
        /**
         * Marks the given resources as already chosen before the picker is shown.
         */
        fun initPlayingSources(list: List<IOSVPPlayResource>)
        fun clearPlayingSources()
    }
}
