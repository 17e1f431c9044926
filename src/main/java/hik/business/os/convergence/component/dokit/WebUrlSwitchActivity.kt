/*
 * Shows a data-bound screen holding the URLs currently stored in RemoteUrls. onCreate sets the
 * layout through DataBindingUtil and gives the binding a ViewModel whose five fields copy
 * RemoteUrls values at the moment the ViewModel is built.
 */
package hik.business.os.convergence.component.dokit

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import hik.business.os.convergence.R
import hik.business.os.convergence.app.ActivityCallback
import hik.business.os.convergence.databinding.ActivityWebUrlSwitchBinding
import hik.business.os.remoteconfig.RemoteUrls

class WebUrlSwitchActivity : AppCompatActivity(), ActivityCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<ActivityWebUrlSwitchBinding>(
                this, R.layout.activity_web_url_switch
            )
        // A fresh ViewModel is built on every onCreate, so after the activity is recreated the
        // fields are read again from RemoteUrls.
        binding.viewModel = ViewModel()
    }

    /**
     * The fields are plain vars whose starting values come from RemoteUrls, and the class raises
     * no change notifications of its own.
     */
    class ViewModel : BaseObservable() {
        var serverUrl: String = RemoteUrls.serverUrl

        /**
         * Starts from RemoteUrls.alarmHostUrl. Likewise, appUrl starts from nvrUrl and loginUrl
         * starts from ipcUrl.
         */
        var webUrl: String = RemoteUrls.alarmHostUrl

        var h5Url: String = RemoteUrls.h5Url

        var appUrl: String = RemoteUrls.nvrUrl

        var loginUrl: String = RemoteUrls.ipcUrl
    }
}
