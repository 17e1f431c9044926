/*
 * Holds one typed style per text role: two minor, three body, two loose body, helper, label and
 * six heading levels.
 */
package app.ui.dimens

data class HzFontTokens(
    val minor01: Minor01Text,
    val minor02: Minor02Text,

    val body01: Body01Style,
    val body02: Body02Style,
    val body03: Body03Style,
    val bodyLoose01: BodyLoose01Style,
    val bodyLoose02: BodyLoose02Style,
    val helper: Helper,
    val label: Label2,

    val heading01: Heading01Style,
    val heading02: Heading02Style,
    val heading03: Heading03Style,
    val heading04: Heading04,
    val heading05: Heading05,
    val heading06: Heading06
)
