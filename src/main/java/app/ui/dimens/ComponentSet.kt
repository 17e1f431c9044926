/*
 * Groups the spacing and size values for each UI component, such as buttons, fields, tabs, alerts,
 * modals, tooltips and top navigation, into one immutable value. HzSpacingTokens holds it as its
 * comp part.
 */
package app.ui.dimens

/**
 * The data class still generates equality, hashing and copy over all fourteen properties. Only
 * toString is replaced.
 */
data class ComponentSet(
    val btn: ButtonDimens,
    val field: FieldMetrics,
    val option: OptionSize,

    val anchor: AnchorDimens,
    val breadcrumb: BreadcrumbDimens,
    val tab: TabMetrics,

    val tag: TagSpacing,
    val form: FormMetrics,
    val alert: AlertDimens,

    val modal: ModalSize,
    val message: MessageSize,
    val notification: NotificationSize,

    val tooltips: TooltipMetrics,
    val topNav: TopNavMetrics
) {
    // Printed under the short name "Comp"
    override fun toString(): String =
        "Comp(btn=$btn, field=$field, option=$option, anchor=$anchor, breadcrumb=$breadcrumb, tab=$tab" +
            ", tag=$tag, form=$form, alert=$alert, modal=$modal, message=$message, notification=" +
            "$notification, tooltips=$tooltips, topNav=$topNav)"
}
