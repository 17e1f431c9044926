package ezpm.tokens

/**
 * Component tokens.
 */
data class ComponentTokens(
    val colors: ComponentColorTokens,
    val sizes: ComponentSizeTokens,
    val radius: ComponentRadiusTokens,
    val loading: LoadingMetrics,
    val input: InputMetrics,
    val dialog: DialogMetrics,
    val toast: ToastMetrics,
    val mellaRen: MellaRenMetrics,
    val actionSheet: ActionSheetMetrics,
    val checkbox: CheckboxTokens,
    val toggleSwitch: SwitchTokens,
    val stepper: StepperTokens,
    val segmentedControl: SegmentedControlTokens,
    val tabs: TabsTokens,
    val timePicker: TimePickerTokens,
    val badge: BadgeTokens,
    val slider: SliderTokens,
    val progress: ProgressTokens
)
