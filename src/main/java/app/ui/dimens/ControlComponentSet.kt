/*
 * Collects the height and size values for controls, such as buttons, fields, badges, progress
 * bars, switches, steppers, sliders and tags. HzSizeTokens holds it as its comp part.
 */
package app.ui.dimens

/**
 * toString uses the same "Comp" prefix as ComponentSet, so printed output alone does not show
 * which of the two it came from.
 */
data class ControlComponentSet(
    val btn: ButtonMetrics,

    val field: FieldSize,
    val option: OptionHeightSize,
    val form: FormSize,
    val badage: BadgeDimens,
    val progress: ProgressHeight,

    val checkAndRadio: CheckAndRadioSize,

    val switchToken: SwitchTokens,

    val stepper: StepperHeight,
    val tab: TabHeight,
    val list: ListSize,

    val slider: SliderMetrics,
    val tag: Tag2
) {
    // Printed under the short name "Comp"
    override fun toString(): String =
        "Comp(btn=$btn, field=$field, option=$option, form=$form, badage=$badage, progress=" +
            "$progress, checkAndRadio=$checkAndRadio, switchToken=$switchToken, stepper=$stepper, tab=$tab, list=$list" +
            ", slider=$slider, tag=$tag)"
}
