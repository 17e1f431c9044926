package hik.pm.business.switches.view

import android.app.Dialog
import androidx.lifecycle.Observer
import hik.pm.business.switches.viewmodel.LoadResult

/**
 * Observes SwitchDetailViewModel.clearAlarmState. Written from its caller: the loading dialog is
 * shown while the request runs and closed when it ends; on success the cleared port's row (the
 * position the view model reports) is redrawn.
 */
internal class ClearAlarmObserver(
    private val loadingDialog: Dialog,
    private val activity: SwitchDetailActivity
) : Observer<LoadResult<Int>> {

    override fun onChanged(value: LoadResult<Int>) {
        when (value) {
            is LoadResult.Loading -> loadingDialog.show()
            is LoadResult.Success -> {
                loadingDialog.dismiss()
                if (value.data >= 0) {
                    activity.adapter.notifyItemChanged(value.data)
                }
            }
            is LoadResult.Failure, is LoadResult.Error -> loadingDialog.dismiss()
        }
    }
}
