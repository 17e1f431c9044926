/*
 * Gathers the color token set of each UI component into one value, so a theme can pass them all
 * together and use copy to swap one component's colors.
 */
package ezpm.tokens

data class ComponentColorTokens(
    val button: ButtonColorTokens,
    val tag: TagColorTokens,
    val input: InputColorTokens,
    val dialog: DialogColorTokens,
    val actionSheet: ActionSheetColors,
    val toast: ToastColorTokens,
    val mellaRen: MellaRenColorTokens,
    val checkbox: CheckboxColorTokens,
    val switch: SwitchColorTokens,
    val stepper: StepperColorTokens,
    val segmentedControl: SegmentedControlColorTokens,
    val tabs: TabsColorTokens,
    val timePicker: TimePickerColorTokens,
    val badge: BadgeColorTokens,
    val slider: SliderColorTokens,
    val loading: LoadingColorTokens,
    val progress: ProgressColorTokens,
    val selector: SelectorColorTokens,
)
