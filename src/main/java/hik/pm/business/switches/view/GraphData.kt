package hik.pm.business.switches.view

import android.app.Dialog
import android.content.Context
import android.text.format.DateUtils
import androidx.lifecycle.Observer
import hik.pm.business.switches.model.entity.cloud.OppositeDevice
import hik.pm.business.switches.viewmodel.LoadResult

/**
 * Observes SwitchDetailViewModel.oppositeDeviceState. Written from its callers: the loading
 * dialog is shown while the request runs and closed when it ends; on success the screen's
 * opposite-device dialog opens. Its companion formats the switch's work time for the view model.
 */
internal class GraphData(
    private val loadingDialog: Dialog,
    private val activity: SwitchDetailActivity
) : Observer<LoadResult<OppositeDevice>> {

    override fun onChanged(value: LoadResult<OppositeDevice>) {
        when (value) {
            is LoadResult.Loading -> loadingDialog.show()
            is LoadResult.Success -> {
                loadingDialog.dismiss()
                activity.oppositeDialog.show()
            }
            is LoadResult.Failure, is LoadResult.Error -> loadingDialog.dismiss()
        }
    }

    companion object {
        /**
         * The switch's continuous work time (seconds, SwitchDeviceInfo.workTime) as text. The
         * screen's own wording of it is in no file: this is the platform's elapsed-time form.
         */
        @JvmStatic
        fun formatWorkTime(context: Context, workTime: Long): String {
            return DateUtils.formatElapsedTime(workTime)
        }
    }
}
