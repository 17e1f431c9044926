package hik.business.os.convergence.feature.device.arming

import app.arming.ArmingGroupItemViewModel

/**
 * 布防组列表行事件: written from its call sites (ArmingGroupListAdapter's `dispatch(item, code)`,
 * ArmingGroupListActivity's `eventActionDispatcher { }`); no file holds its body.
 */
enum class EventSource {
    /** A tap on the row itself (code 3) */
    ItemView
}

/** One row event: where it comes from and the row's group. */
class ArmingGroupEvent(val source: EventSource, val attachedData: ArmingGroupItemViewModel)

/**
 * Routes a row's (item, code): 0 stay arming, 1 disarming, 2 away arming (the list view model's
 * operations for that group), 3 the row tap, handed to the screen's handler.
 */
class ArmingGroupEventDispatcher(
    val host: ArmingGroupListActivity,
    private val handler: (ArmingGroupEvent) -> Unit
) {
    fun dispatch(item: ArmingGroupItemViewModel, code: Int) {
        when (code) {
            0 -> host.groupListViewModel.stayArming(item.id)
            1 -> host.groupListViewModel.disarming(item.id)
            2 -> host.groupListViewModel.awayArming(item.id)
            else -> handler(ArmingGroupEvent(EventSource.ItemView, item))
        }
    }
}

/** The screen's row-event dispatcher. */
fun ArmingGroupListActivity.eventActionDispatcher(handler: (ArmingGroupEvent) -> Unit) =
    ArmingGroupEventDispatcher(this, handler)
