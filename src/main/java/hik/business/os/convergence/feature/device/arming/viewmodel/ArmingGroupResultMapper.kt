/*
 * Turns each successful list of device groups, each paired with an optional arming result, into
 * list item view models and passes the new Result on to the downstream collector. A failed Result
 * goes downstream with its exception unchanged, because Result.map only runs on success. The
 * arming result, when there is one, picks which animated button the item shows.
 */
package hik.business.os.convergence.feature.device.arming.viewmodel

import app.arming.ArmingGroupItemViewModel
import hik.business.os.convergence.feature.device.arming.vo.ArmingGroupItemViewModel.AnimatorButton
import app.arming.ArmingStatusConverter
import app.arming.WaysConverter
import hik.business.os.convergence.feature.device.arming.vo.ArmingStatus
import hik.business.os.convergence.feature.device.arming.vo.Ways
import hik.business.os.convergence.model.bean.armingcontrol.ArmingResult
import hik.business.os.convergence.model.bean.armingcontrol.DeviceGroup
import kotlinx.coroutines.flow.FlowCollector

class ArmingGroupResultMapper(
    private val downstream: FlowCollector<Result<List<ArmingGroupItemViewModel>>>,
    private val viewModel: ArmingGroupListViewModel,
) : FlowCollector<Result<List<Pair<DeviceGroup, ArmingResult?>>>> {

    override suspend fun emit(value: Result<List<Pair<DeviceGroup, ArmingResult?>>>) {
        // The Result is always emitted downstream, whether the map ran or not.
        value.map { array ->
            array.map { (group, result) ->
                ArmingGroupItemViewModel(
                    id = group.groupId,
                    groupName = group.groupName,
                    armingCount = group.armingCount,
                    disarmingCount = group.disarmingCount,
                    offlineCount = group.offlineCount,
                    noPermissionCount = group.noPermissionCount,
                    animatorButton = result?.run {
                        // The raw status and ways values are converted to enums first, so the when
                        // below can match every status case.
                        val armingStatus = ArmingStatusConverter.fromValue(status)
                        val armingWays = WaysConverter.fromValue(ways)
                        when (armingStatus) {
                            // No-op and completed states show no animation, the same as a group
                            // with no arming result.
                            ArmingStatus.STATUS_NO_OP,
                            ArmingStatus.STATUS_ARMING_COMPLETED,
                            ArmingStatus.STATUS_DISARMING_COMPLETED,
                            -> AnimatorButton.None
                            // Only the away way gives the away button; every other way value,
                            // including stay, shows the stay animation.
                            ArmingStatus.STATUS_ARMING -> when (armingWays) {
                                Ways.WAYS_AWAY -> AnimatorButton.AwayArming
                                else -> AnimatorButton.StayArming
                            }
                            // Disarming has a single button, whatever ways holds.
                            ArmingStatus.STATUS_DISARMING -> AnimatorButton.Disarming
                        }
                    } ?: AnimatorButton.None,
                )
            }
        }.also { downstream.emit(it) }
    }

}
