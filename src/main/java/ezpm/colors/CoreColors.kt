/*
 * Holds the sixteen core color groups, from brand through shadow, as one data-class value with
 * generated equality, hashing, copy and text form.
 */
package ezpm.colors

data class CoreColors(
    val brand: CoreBrandColors,
    val ctrl: CoreCtrlColors,
    val border: CoreBorderColors,
    val text: CoreTextColors,
    val icon: CoreIconColors,
    val danger: CoreDangerColors,
    val safe: CoreSafeColors,
    val warning: CoreWarningColors,
    val remind: CoreRemindColors,
    val info: CoreInfoColors,
    val link: CoreLinkColors,
    val midStatus: CoreMidStatusColors,
    val other: CoreOtherColors,
    val overlay: CoreOverlayColors,
    val empty: CoreEmptyColors,
    val shadow: CoreShadowColors
)
