/*
 * Bundles the label, compact, wheel and dialog color groups of a time picker.
 */
package ezpm.tokens

data class TimePickerColorTokens(
    val label: TimePickerLabelColorTokens,
    val compact: TimePickerCompactColorTokens,
    val wheel: TimePickerWheelColorTokens,
    val dialog: TimePickerDialogColorTokens
)
