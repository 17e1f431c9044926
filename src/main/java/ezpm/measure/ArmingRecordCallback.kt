/*
 * Feeds each arming-operation Result to a view-updating function that is built once, when the
 * observer is created, and reused for every change. On failure, that function only hides the
 * loading indicator and stops. On success, it hides loading and then chooses which panels to show
 * based on the arming status. In-progress states show an animated state panel. Completed states
 * fill in the counts, time, failure text and button label, and replace the failed-device list.
 */
package ezpm.measure

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Observer
import app.arming.ArmingControlResultViewModel as ArmingOperationResult
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ActivityArmingOperationRecordBinding
import hik.business.os.convergence.feature.device.arming.ArmingOperationRecordActivity
import hik.business.os.convergence.feature.device.arming.adapter.FailedDeviceAdapter
import hik.business.os.convergence.feature.device.arming.vo.ArmingStatus
import kotlin.Result

/**
 * The record screen's observer: hands each arming result to [combineDeviceBinder].
 */
class ArmingRecordCallback(
    activity: ArmingOperationRecordActivity,
    binding: ActivityArmingOperationRecordBinding,
    adapter: FailedDeviceAdapter,
) : Observer<Result<ArmingOperationResult>> {
    /**
     * Built once at construction, so every onChanged call reuses the same binding and adapter.
     */
    private val binder = activity.combineDeviceBinder(binding, adapter)

    override fun onChanged(value: Result<ArmingOperationResult>) {
        binder(value)
    }
}

internal fun ArmingOperationRecordActivity.combineDeviceBinder(
    binding: ActivityArmingOperationRecordBinding,
    adapter: FailedDeviceAdapter,
): (Result<ArmingOperationResult>) -> Unit = observe@{ result ->
    val armingResult = result.getOrNull() ?: result.exceptionOrNull()?.let {
        hideLoading()
        null
    } ?: return@observe

    val failedCount = armingResult.failedCount
    val statusMessage = armingResult.statusMessage

    // Runs for every successful result before the status switch, so the loading indicator is
    // cleared whatever the state.
    hideLoading()

    when (armingResult.armingStatus) {
        ArmingStatus.STATUS_NO_OP -> {
            binding.recordInfo.visibility = View.VISIBLE
            // The successInfo panel is shown only when failures exist. For example, a failedCount
            // of 0 gives GONE and 2 gives VISIBLE.
            binding.successInfo.visibility = if (failedCount == 0) View.GONE else View.VISIBLE
            binding.resultMessage.text = statusMessage
            // Dashes stand in for both counts in this state instead of numbers.
            binding.successCountText.text = "-"
            binding.failedCountText.text = "-"
        }

        // The arming and disarming branches differ only in ring drawable, logo icon and tint
        // colour. Both hide the record and success panels and show the state panel with the status
        // message.
        ArmingStatus.STATUS_ARMING -> {
            binding.recordInfo.visibility = View.GONE
            binding.successInfo.visibility = View.GONE
            binding.armingStateInfo.visibility = View.VISIBLE
            binding.armingLogoRing.setImageResource(R.drawable.arming_logo_ring_rotate)
            binding.armingLogo.setImageResource(R.drawable.ic_icon_arming_on)
            ImageViewCompat.setImageTintList(
                binding.armingLogo,
                ContextCompat.getColorStateList(
                    binding.armingLogo.context,
                    R.color.arming_color
                )
            )
            binding.armingStateText.text = statusMessage
        }

        ArmingStatus.STATUS_DISARMING -> {
            binding.recordInfo.visibility = View.GONE
            binding.successInfo.visibility = View.GONE
            binding.armingStateInfo.visibility = View.VISIBLE

            binding.armingLogoRing.setImageResource(R.drawable.disarming_logo_ring_rotate)
            binding.armingLogo.setImageResource(R.drawable.ic_icon_arming_off)
            ImageViewCompat.setImageTintList(
                binding.armingLogo,
                ContextCompat.getColorStateList(
                    binding.armingLogo.context,
                    R.color.disarming_color
                )
            )

            binding.armingStateText.text = statusMessage

        }

        // Both completed statuses share one layout: the state panel is hidden and the record panel
        // shows counts, time and message.
        ArmingStatus.STATUS_ARMING_COMPLETED,
        ArmingStatus.STATUS_DISARMING_COMPLETED,
        -> {
            binding.recordInfo.visibility = View.VISIBLE
            binding.successInfo.visibility = if (failedCount == 0) View.GONE else View.VISIBLE
            binding.armingStateInfo.visibility = View.GONE
            binding.resultMessage.text = statusMessage
            binding.successCountText.text = armingResult.succeededCount.toString()
            binding.failedCountText.text = failedCount.toString()
            binding.operationTime.text = armingResult.time
            // The text is overwritten only for a non-null failedInfo, so otherwise the previous
            // text stays.
            armingResult.failedInfo?.let { binding.failedInfoText.text = it }
            // A null buttonText clears the label rather than keeping the old one.
            binding.operationButton.text = armingResult.buttonText ?: ""
            // The whole device list is replaced and redrawn with notifyDataSetChanged, with no
            // per-item diffing.
            adapter.apply {
                items = armingResult.deviceList
                notifyDataSetChanged()
            }
        }
    }
}
