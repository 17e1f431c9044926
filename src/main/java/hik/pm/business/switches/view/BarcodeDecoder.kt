package hik.pm.business.switches.view

import android.app.Dialog
import androidx.lifecycle.Observer
import hik.pm.business.switches.viewmodel.LoadResult

/**
 * Observes SwitchDetailViewModel.restartState (a port restart). Written from its caller: the
 * loading dialog is shown while the request runs and closed when it ends, whatever its result.
 */
internal class BarcodeDecoder(
    private val loadingDialog: Dialog,
    private val activity: SwitchDetailActivity
) : Observer<LoadResult<Unit>> {

    override fun onChanged(value: LoadResult<Unit>) {
        if (value is LoadResult.Loading) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }
}
