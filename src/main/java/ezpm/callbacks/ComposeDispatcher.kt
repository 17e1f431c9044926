package ezpm.callbacks


import ezpm.arc.ArcServiceManagePresenter

import hik.business.os.convergence.feature.device.arc.ArcServiceManageActivity

/**
 * Stands in for many two-argument callbacks. kind picks the branch, and target, arg and both
 * parameters must have the types that branch casts to, or invoke throws ClassCastException.
 */
class ComposeDispatcher(
    val target: Any,   // 目标实例
    val arg: Int,      // 传给目标方法的整型参数
    val kind: Int      // 分发标签
) : (Any?, Any?) -> Any? {
    /**
     * For the Compose branches the parameters are the Composer and the changed flags as an Int.
     * Branch 18 reads them as two Strings, so a wrong kind and target pairing fails only when
     * called.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? = when (kind) {
        // kinds 0-6, 8, 10-13: Compose material3 (app bar / button group items, segmented button), Navigation Compose DialogHost, foundation (pager, text field, text links) and animation InfiniteTransition own lambdas, merged here by R8; nothing in the program builds them.
        // kind 7: the Compose restart lambda of SubDeviceListPageKt's LazyItemScope.SubDeviceListEmptyState (the Compose compiler writes it again from that source); nothing builds it.
        // kinds 9, 14-17: Compose restart lambdas of VqaResultRenderer.eventThumbnail and AiChatPage's DefaultChatBackground, QuickSearchAccessory, DefaultSettingIcon and QuickSearchPlaceholder (the Compose compiler writes them again); nothing builds them.
        18 -> {
            // Here the slots carry plain data: composer is the device serial, changed is the AC
            // number, and arg goes through unchanged. The presenter cast throws if the activity
            // holds another presenter type.
            val deviceSerial = composer as String
            val acNumber = changed as String
            ((target as ArcServiceManageActivity).mPresenter as ArcServiceManagePresenter).updateArcBinding(arg, deviceSerial, acNumber)
            Unit
        }
        // the former default: the Compose restart lambda of the alarm module's BackDemoPage (AlarmNavigator's demo page; the Compose compiler writes it again from the page's source); nothing builds it (the one builder, app.task2.ActivateCallback, builds kind 18).
        else -> throw IllegalStateException("ComposeDispatcher kind $kind is no action")
    }
}
