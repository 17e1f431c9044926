package app.arming.callbacks

import hik.business.os.convergence.component.mvx.IDViewModelFactory
import hik.business.os.convergence.feature.device.arming.GroupDetailActivity
import kotlin.Unit

class GroupDetailInitializer(
    val activity: GroupDetailActivity,
    val kind: Int
) : () -> Any? {
    /**
     * Kind 0 returns the view model factory for the group id. Other kinds refresh the group and return
     * Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
        return IDViewModelFactory(activity.application, activity.id)
            }
            else -> {
        activity.groupDetailViewModel.refresh()
        return Unit
            }
        }
    }
}
