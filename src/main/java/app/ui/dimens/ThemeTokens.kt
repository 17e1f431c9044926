/*
 * Turns the string values of a TokenResolver into one typed HzAttributeTokens theme covering
 * fonts, radii, spacing and sizes. buildTheme reads each required number through resolveFloatToken
 * and each font weight through parseFontWeight, puts each group into its holder type, nests the
 * holders, and calls buildRadii for the radius group. Font sizes and line heights become sp and
 * are stored as packed Longs through the private TextUnit.packed extension. Spacing and size
 * values go through dp and are kept either as Dp or as plain Float via .value. Nothing is cached
 * here, so every call of buildTheme or buildRadii queries the resolver again.
 */
package app.ui.dimens

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ezpm.theme2.TokenResolver
import kotlin.math.roundToInt

// Falls back to 400 when the token is missing or not numeric.
fun parseFontWeight(resolver: TokenResolver, key: String): Int {
    // The weight is parsed as a float and then rounded. "600" gives 600, "550.5" rounds to 551,
    // "bold" fails toFloatOrNull and gives 400, and a missing key also gives 400. There is no
    // range check, so "0" or "-5" is returned as it is.
    return resolver.resolveOrNull(key)?.toFloatOrNull()?.roundToInt() ?: 400
}

/**
 * Every required numeric token goes through this function. It returns the raw number with no unit
 * conversion, and the callers add .sp or .dp afterwards. It has two separate failure paths, each
 * of which throws IllegalStateException through error() with the key in the message.
 */
fun resolveFloatToken(resolver: TokenResolver, rawKey: String): Float {
    // A null from resolveOrNull means the resolver has no mapping for the key. Its message differs
    // from the non-numeric one below, so a log shows whether the key was absent or only malformed.
    val raw = resolver.resolveOrNull(rawKey)
        ?: error("Missing token mapping for key: $rawKey")
    // The value must be a bare number: "16" gives 16f, while "16px" is not numeric and throws
    // here. Zero and negative numbers pass through unchecked.
    return raw.toFloatOrNull() ?: error("Attribute token is not numeric: $rawKey")
}

/**
 * Builds the full token set in one pass. Every size, line height, spacing, height and radius is
 * required: the first missing or non-numeric key throws, and no partial HzAttributeTokens is
 * returned. Only font weights fall back. Keys are looked up verbatim, so spaces, slashes, escaped
 * characters and the presence or absence of a trailing "*" must match the resolver's keys exactly.
 * Tokens resolve in source order, so a failure reports the first bad key in this order, and keys
 * further down are never checked.
 */
fun buildTheme(resolver: TokenResolver): HzAttributeTokens {
    // Each text style takes size, weight and line height in that position. A size of "12" becomes
    // 12.sp, whose packed form is 0x1_4140_0000 (Sp tag 1 above the bits of 12f). Size and line
    // height are both Long, so swapping them still compiles and gives wrong metrics without any
    // error. A misplaced weight is an Int and does not compile.
    val minor01 = Minor01Text(
        resolveFloatToken(resolver, "--minor 01/f-minor-01-size").sp.packed,
        parseFontWeight(resolver, "--minor 01/f-minor-01-weight"),
        resolveFloatToken(resolver, "--minor 01/f-minor-01-line-height").sp.packed,
    )
    // Same size, weight, line-height pattern as minor01. Only the number inside the group name and
    // key changes.
    val minor02 = Minor02Text(
        resolveFloatToken(resolver, "--minor 02/f-minor-02-size").sp.packed,
        parseFontWeight(resolver, "--minor 02/f-minor-02-weight"),
        resolveFloatToken(resolver, "--minor 02/f-minor-02-line-height").sp.packed,
    )
    // The body 01 to 03 styles differ only in the number inside the group name and the key, so
    // copying a block means changing both places.
    val body01 = Body01Style(
        resolveFloatToken(resolver, "--body 01/f-body-01-size").sp.packed,
        parseFontWeight(resolver, "--body 01/f-body-01-weight"),
        resolveFloatToken(resolver, "--body 01/f-body-01-line-height").sp.packed,
    )
    val body02 = Body02Style(
        resolveFloatToken(resolver, "--body 02/f-body-02-size").sp.packed,
        parseFontWeight(resolver, "--body 02/f-body-02-weight"),
        resolveFloatToken(resolver, "--body 02/f-body-02-line-height").sp.packed,
    )
    val body03 = Body03Style(
        resolveFloatToken(resolver, "--body 03/f-body-03-size").sp.packed,
        parseFontWeight(resolver, "--body 03/f-body-03-weight"),
        resolveFloatToken(resolver, "--body 03/f-body-03-line-height").sp.packed,
    )
    // The group names of the loose body styles contain a space ("body loose 01") while the key
    // tails use hyphens, and both must be kept exactly.
    val bodyLoose01 = BodyLoose01Style(
        resolveFloatToken(resolver, "--body loose 01/f-body-loose-01-size").sp.packed,
        parseFontWeight(resolver, "--body loose 01/f-body-loose-01-weight"),
        resolveFloatToken(resolver, "--body loose 01/f-body-loose-01-line-height").sp.packed,
    )
    val bodyLoose02 = BodyLoose02Style(
        resolveFloatToken(resolver, "--body loose 02/f-body-loose-02-size").sp.packed,
        parseFontWeight(resolver, "--body loose 02/f-body-loose-02-weight"),
        resolveFloatToken(resolver, "--body loose 02/f-body-loose-02-line-height").sp.packed,
    )
    // The helper and label keys have no number in either the group or the key tail, unlike the
    // other text styles.
    val helper = Helper(
        resolveFloatToken(resolver, "--helper/f-helper-size").sp.packed,
        parseFontWeight(resolver, "--helper/f-helper-weight"),
        resolveFloatToken(resolver, "--helper/f-helper-line-height").sp.packed,
    )
    // The key group is "label" while the holder type is Label2. The key follows the resolver's
    // naming, not the type name.
    val label = Label2(
        resolveFloatToken(resolver, "--label/f-label-size").sp.packed,
        parseFontWeight(resolver, "--label/f-label-weight"),
        resolveFloatToken(resolver, "--label/f-label-line-height").sp.packed,
    )
    val heading01 = Heading01Style(
        resolveFloatToken(resolver, "--heading 01/f-heading-01-size").sp.packed,
        parseFontWeight(resolver, "--heading 01/f-heading-01-weight"),
        resolveFloatToken(resolver, "--heading 01/f-heading-01-line-height").sp.packed,
    )
    val heading02 = Heading02Style(
        resolveFloatToken(resolver, "--heading 02/f-heading-02-size").sp.packed,
        parseFontWeight(resolver, "--heading 02/f-heading-02-weight"),
        resolveFloatToken(resolver, "--heading 02/f-heading-02-line-height").sp.packed,
    )
    val heading03 = Heading03Style(
        resolveFloatToken(resolver, "--heading 03/f-heading-03-size").sp.packed,
        parseFontWeight(resolver, "--heading 03/f-heading-03-weight"),
        resolveFloatToken(resolver, "--heading 03/f-heading-03-line-height").sp.packed,
    )
    // Heading 04 to 06 use holder types without the "Style" suffix but take the same three
    // positional arguments as Heading01Style to Heading03Style.
    val heading04 = Heading04(
        resolveFloatToken(resolver, "--heading 04/f-heading-04-size").sp.packed,
        parseFontWeight(resolver, "--heading 04/f-heading-04-weight"),
        resolveFloatToken(resolver, "--heading 04/f-heading-04-line-height").sp.packed,
    )
    val heading05 = Heading05(
        resolveFloatToken(resolver, "--heading 05/f-heading-05-size").sp.packed,
        parseFontWeight(resolver, "--heading 05/f-heading-05-weight"),
        resolveFloatToken(resolver, "--heading 05/f-heading-05-line-height").sp.packed,
    )
    val heading06 = Heading06(
        resolveFloatToken(resolver, "--heading 06/f-heading-06-size").sp.packed,
        parseFontWeight(resolver, "--heading 06/f-heading-06-weight"),
        resolveFloatToken(resolver, "--heading 06/f-heading-06-line-height").sp.packed,
    )
    // Font roles are passed by name, each under the HzFontTokens property of the same name. A
    // renamed HzFontTokens property has to be changed here too.
    val fonts = HzFontTokens(
        minor01 = minor01,
        minor02 = minor02,
        body01 = body01,
        body02 = body02,
        body03 = body03,
        bodyLoose01 = bodyLoose01,
        bodyLoose02 = bodyLoose02,
        helper = helper,
        label = label,
        heading01 = heading01,
        heading02 = heading02,
        heading03 = heading03,
        heading04 = heading04,
        heading05 = heading05,
        heading06 = heading06,
    )
    // Radii resolve here, after all fonts and before any spacing key. A missing radius key is
    // therefore reported before any spacing or size key is checked.
    val radii = buildRadii(resolver)
    // All sixteen arguments are positional Floats, because .dp.value hands back the same number
    // ("8" gives 8f). A misordered argument compiles silently. The order is horizontal none to xxl
    // (7 values), then vertical none to xl (6 values), then three special gaps. In the two
    // content-with-action-bar keys, the "l" variant has no space before the escaped characters and
    // the "s" variant has one.
    val spGap = GapSpacing(
        resolveFloatToken(resolver, "--base/gap/sp-gap-none*").dp.value,
        resolveFloatToken(resolver, "--base/gap/sp-gap-xs*").dp.value,
        resolveFloatToken(resolver, "--base/gap/sp-gap-s*").dp.value,
        resolveFloatToken(resolver, "--base/gap/sp-gap-m*").dp.value,
        resolveFloatToken(resolver, "--base/gap/sp-gap-l*").dp.value,
        resolveFloatToken(resolver, "--base/gap/sp-gap-xl*").dp.value,
        resolveFloatToken(resolver, "--base/gap/sp-gap-xxl*").dp.value,
        resolveFloatToken(resolver, "--base/gap/sp-gap-v-none*").dp.value,
        resolveFloatToken(resolver, "--base/gap/sp-gap-v-xs*").dp.value,
        resolveFloatToken(resolver, "--base/gap/sp-gap-v-s*").dp.value,
        resolveFloatToken(resolver, "--base/gap/sp-gap-v-m*").dp.value,
        resolveFloatToken(resolver, "--base/gap/sp-gap-v-l*").dp.value,
        resolveFloatToken(resolver, "--base/gap/sp-gap-v-xl*").dp.value,
        resolveFloatToken(resolver, "--base/gap/sp-gap-action-with-popover-and-dropdown*").dp.value,
        resolveFloatToken(resolver, "--base/gap/sp-gap-content-with-action-bar-l\uD83D\uDC48*").dp.value,
        resolveFloatToken(resolver, "--base/gap/sp-gap-content-with-action-bar-s \uD83D\uDC48*").dp.value,
    )
    // The order is vertical none to xl (6 values), then horizontal none, s, m, l, xl, xxl (6
    // values). There is no horizontal xs key, so the seventh argument is h-none and the eighth is
    // h-s.
    val spCtrl = PaddingCtrlSpacing(
        resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-v-none*").dp.value,
        resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-v-xs*").dp.value,
        resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-v-s*").dp.value,
        resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-v-m*").dp.value,
        resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-v-l*").dp.value,
        resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-v-xl*").dp.value,
        resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-h-none*").dp.value,
        resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-h-s*").dp.value,
        resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-h-m*").dp.value,
        resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-h-l*").dp.value,
        resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-h-xl*").dp.value,
        resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-h-xxl*").dp.value,
    )
    // The order is horizontal none to xxl (7 values), then vertical xs to xxl (6 values). There is
    // no vertical none key, so the vertical run starts at v-xs.
    val spPad = PaddingSpacing(
        resolveFloatToken(resolver, "--base/padding/sp-padding-h-none*").dp.value,
        resolveFloatToken(resolver, "--base/padding/sp-padding-h-xs*").dp.value,
        resolveFloatToken(resolver, "--base/padding/sp-padding-h-s*").dp.value,
        resolveFloatToken(resolver, "--base/padding/sp-padding-h-m*").dp.value,
        resolveFloatToken(resolver, "--base/padding/sp-padding-h-l*").dp.value,
        resolveFloatToken(resolver, "--base/padding/sp-padding-h-xl*").dp.value,
        resolveFloatToken(resolver, "--base/padding/sp-padding-h-xxl*").dp.value,
        resolveFloatToken(resolver, "--base/padding/sp-padding-v-xs*").dp.value,
        resolveFloatToken(resolver, "--base/padding/sp-padding-v-s*").dp.value,
        resolveFloatToken(resolver, "--base/padding/sp-padding-v-m*").dp.value,
        resolveFloatToken(resolver, "--base/padding/sp-padding-v-l*").dp.value,
        resolveFloatToken(resolver, "--base/padding/sp-padding-v-xl*").dp.value,
        resolveFloatToken(resolver, "--base/padding/sp-padding-v-xxl*").dp.value,
    )
    // Built from positional arguments, so the order gap, ctrl, padding has to follow the
    // SpacingTokens2 constructor.
    val baseSp = SpacingTokens2(spGap, spCtrl, spPad)
    // The large-divider group reads left, left-with-left-btn, top and bottom but no right. The
    // matching right-divider key is read under "--comp/anchor/" as AnchorDimens.outRightDivider.
    // The last four keys end in three repeats of the escaped pair before "*", and a key with fewer
    // or more repeats throws.
    val cTitle = BarTitle(
        resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-divider-l-left*").dp.value,
        resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-divider-l-left-with-left-btn*").dp.value,
        resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-divider-l-top \uD83D\uDC48*").dp.value,
        resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-divider-l-bottom \uD83D\uDC48*").dp.value,
        resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-divider-m-left*").dp.value,
        resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-divider-m-right*").dp.value,
        resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-divider-m-top*").dp.value,
        resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-divider-m-bottom*").dp.value,
        resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-m-left*").dp.value,
        resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-m-right*").dp.value,
        resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-m-top*").dp.value,
        resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-m-bottom*").dp.value,
        resolveFloatToken(resolver, "--container/bar title/sp-bar-title-in-m-top \uD83D\uDC48\uD83D\uDC48\uD83D\uDC48*").dp.value,
        resolveFloatToken(resolver, "--container/bar title/sp-bar-title-in-m-bottom \uD83D\uDC48\uD83D\uDC48\uD83D\uDC48*").dp.value,
        resolveFloatToken(resolver, "--container/bar title/sp-bar-title-in-m-height \uD83D\uDC48\uD83D\uDC48\uD83D\uDC48*").dp.value,
        resolveFloatToken(resolver, "--container/bar title/sp-bar-title-in-s-height \uD83D\uDC48\uD83D\uDC48\uD83D\uDC48*").dp.value,
    )
    // The large-left value comes last, away from the other large values, as BarActionMetrics'
    // positional constructor takes it.
    val cAction = BarActionMetrics(
        resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-l-right*").dp.value,
        resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-l-top*").dp.value,
        resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-l-bottom*").dp.value,
        resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-m-left*").dp.value,
        resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-m-right*").dp.value,
        resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-m-top*").dp.value,
        resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-m-bottom*").dp.value,
        resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-s-left*").dp.value,
        resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-s-right*").dp.value,
        resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-s-top*").dp.value,
        resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-s-bottom*").dp.value,
        resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-l-left*").dp.value,
    )
    // The order is left, right, top, bottom, gap. PanelTreeSpacing and PopoverSpacing below use
    // the same positional order.
    val cTab = BarTab(
        resolveFloatToken(resolver, "--container/bar tab/sp-bar-tab-left*").dp.value,
        resolveFloatToken(resolver, "--container/bar tab/sp-bar-tab-right*").dp.value,
        resolveFloatToken(resolver, "--container/bar tab/sp-bar-tab-top*").dp.value,
        resolveFloatToken(resolver, "--container/bar tab/sp-bar-tab-bottom*").dp.value,
        resolveFloatToken(resolver, "--container/bar tab/sp-bar-tab-gap*").dp.value,
    )
    val cTree = PanelTreeSpacing(
        resolveFloatToken(resolver, "--container/panel tree/sp-panel-tree-left*").dp.value,
        resolveFloatToken(resolver, "--container/panel tree/sp-panel-tree-right*").dp.value,
        resolveFloatToken(resolver, "--container/panel tree/sp-panel-tree-top*").dp.value,
        resolveFloatToken(resolver, "--container/panel tree/sp-panel-tree-bottom*").dp.value,
        resolveFloatToken(resolver, "--container/panel tree/sp-panel-tree-gap*").dp.value,
    )
    // The values come in pairs by size s, m, l, each with left-right first and top-bottom second.
    val cDrop = DropdownSpacing(
        resolveFloatToken(resolver, "--container/dropdown/sp-dropdown-s-left-right*").dp.value,
        resolveFloatToken(resolver, "--container/dropdown/sp-dropdown-s-top-bottom*").dp.value,
        resolveFloatToken(resolver, "--container/dropdown/sp-dropdown-m-left-right*").dp.value,
        resolveFloatToken(resolver, "--container/dropdown/sp-dropdown-m-top-bottom*").dp.value,
        resolveFloatToken(resolver, "--container/dropdown/sp-dropdown-l-left-right*").dp.value,
        resolveFloatToken(resolver, "--container/dropdown/sp-dropdown-l-top-bottom*").dp.value,
    )
    val cPopover = PopoverSpacing(
        resolveFloatToken(resolver, "--container/popover/sp-popover-left*").dp.value,
        resolveFloatToken(resolver, "--container/popover/sp-popover-right*").dp.value,
        resolveFloatToken(resolver, "--container/popover/sp-popover-top*").dp.value,
        resolveFloatToken(resolver, "--container/popover/sp-popover-bottom*").dp.value,
        resolveFloatToken(resolver, "--container/popover/sp-popover-gap*").dp.value,
    )
    // The "left-s" variant sits second, between left and right, so the positional order is not a
    // simple left, right, top, bottom.
    val cDraw = Draw(
        resolveFloatToken(resolver, "--container/draw/sp-draw-left*").dp.value,
        resolveFloatToken(resolver, "--container/draw/sp-draw-left-s*").dp.value,
        resolveFloatToken(resolver, "--container/draw/sp-draw-right*").dp.value,
        resolveFloatToken(resolver, "--container/draw/sp-draw-top*").dp.value,
        resolveFloatToken(resolver, "--container/draw/sp-draw-bottom*").dp.value,
    )
    // The first four keys have no trailing "*" and run top, right, left, bottom. The two gap keys
    // keep the "*".
    val cDialog = Dialog2(
        resolveFloatToken(resolver, "--container/dialog/sp-dialog-top").dp.value,
        resolveFloatToken(resolver, "--container/dialog/sp-dialog-right").dp.value,
        resolveFloatToken(resolver, "--container/dialog/sp-dialog-left").dp.value,
        resolveFloatToken(resolver, "--container/dialog/sp-dialog-bottom").dp.value,
        resolveFloatToken(resolver, "--container/dialog/sp-dialog-gap*").dp.value,
        resolveFloatToken(resolver, "--container/dialog/sp-dialog-bar-title-gap-right-action-group*").dp.value,
    )
    // Passed positionally; the order title, action, tab, tree, dropdown, popover, draw, dialog
    // must match the ContainerSet constructor.
    val container = ContainerSet(cTitle, cAction, cTab, cTree, cDrop, cPopover, cDraw, cDialog)
    // The arguments are named and kept as Dp rather than Float, so their order here is free. The
    // medium left and right keys carry no "m" ("sp-btn-left") while the medium gap key does
    // ("sp-btn-m-gap"). The icon keys put "ic" before the size ("ic-m-padding" feeds
    // mIconPadding).
    val cBtn = ButtonDimens(
        mLeft = resolveFloatToken(resolver, "--comp/btn/sp-btn-left*").dp,
        mRight = resolveFloatToken(resolver, "--comp/btn/sp-btn-right*").dp,
        mGap = resolveFloatToken(resolver, "--comp/btn/sp-btn-m-gap*").dp,
        sLeft = resolveFloatToken(resolver, "--comp/btn/sp-btn-s-left*").dp,
        sRight = resolveFloatToken(resolver, "--comp/btn/sp-btn-s-right*").dp,
        sGap = resolveFloatToken(resolver, "--comp/btn/sp-btn-s-gap*").dp,
        mIconPadding = resolveFloatToken(resolver, "--comp/btn/sp-btn-ic-m-padding*").dp,
        mIconGap = resolveFloatToken(resolver, "--comp/btn/sp-btn-ic-m-gap*").dp,
        sIconPadding = resolveFloatToken(resolver, "--comp/btn/sp-btn-ic-s-padding*").dp,
        sIconGap = resolveFloatToken(resolver, "--comp/btn/sp-btn-ic-s-gap*").dp,
    )
    // Ten positional Floats: field left, right, gap, gap-s, then the two "2th" values, then the
    // text-area left, right, top and bottom.
    val cField = FieldMetrics(
        resolveFloatToken(resolver, "--comp/field/sp-field-left*").dp.value,
        resolveFloatToken(resolver, "--comp/field/sp-field-right*").dp.value,
        resolveFloatToken(resolver, "--comp/field/sp-field-gap*").dp.value,
        resolveFloatToken(resolver, "--comp/field/sp-field-gap-s*").dp.value,
        resolveFloatToken(resolver, "--comp/field/sp-field-2th-left-right*").dp.value,
        resolveFloatToken(resolver, "--comp/field/sp-field-2th-gap*").dp.value,
        resolveFloatToken(resolver, "--comp/field/sp-field-area-left*").dp.value,
        resolveFloatToken(resolver, "--comp/field/sp-field-area-right*").dp.value,
        resolveFloatToken(resolver, "--comp/field/sp-field-area-top*").dp.value,
        resolveFloatToken(resolver, "--comp/field/sp-field-area-bottom*").dp.value,
    )
    // Fifteen positional Floats. The keys all sit under "--comp/option/" but are named per use
    // (tree, menu, cascader, select, select-complex), each as a left and right pair, with the
    // three shared gaps and padding last.
    val cOption = OptionSize(
        resolveFloatToken(resolver, "--comp/option/sp-tree-left*").dp.value,
        resolveFloatToken(resolver, "--comp/option/sp-tree-left-l*").dp.value,
        resolveFloatToken(resolver, "--comp/option/sp-tree-right*").dp.value,
        resolveFloatToken(resolver, "--comp/option/sp-tree-right-l*").dp.value,
        resolveFloatToken(resolver, "--comp/option/sp-menu-left*").dp.value,
        resolveFloatToken(resolver, "--comp/option/sp-menu-right*").dp.value,
        resolveFloatToken(resolver, "--comp/option/sp-cascader-left*").dp.value,
        resolveFloatToken(resolver, "--comp/option/sp-cascader-right*").dp.value,
        resolveFloatToken(resolver, "--comp/option/sp-select-left*").dp.value,
        resolveFloatToken(resolver, "--comp/option/sp-select-right*").dp.value,
        resolveFloatToken(resolver, "--comp/option/sp-select-complex-left*").dp.value,
        resolveFloatToken(resolver, "--comp/option/sp-select-complex-right*").dp.value,
        resolveFloatToken(resolver, "--comp/option/sp-option-gap*").dp.value,
        resolveFloatToken(resolver, "--comp/option/sp-option-padding-v*").dp.value,
        resolveFloatToken(resolver, "--comp/option/sp-nav-menu-gap*").dp.value,
    )
    // The arguments are named and kept as Dp. outRightDivider reads a
    // "sp-bar-title-out-divider-l-right" key stored under the anchor group, with a space and
    // escaped characters before "*".
    val cAnchor = AnchorDimens(
        aBarLeft = resolveFloatToken(resolver, "--comp/anchor/sp-anchor-bar-h-left*").dp,
        aBarRight = resolveFloatToken(resolver, "--comp/anchor/sp-anchor-bar-h-right*").dp,
        aBarTop = resolveFloatToken(resolver, "--comp/anchor/sp-anchor-bar-h-top*").dp,
        aBarBottom = resolveFloatToken(resolver, "--comp/anchor/sp-anchor-bar-h-bottom*").dp,
        aBarInGap = resolveFloatToken(resolver, "--comp/anchor/sp-anchor-bar-h-gap*").dp,
        bLeft = resolveFloatToken(resolver, "--comp/anchor/sp-anchor-board-v-left*").dp,
        bRight = resolveFloatToken(resolver, "--comp/anchor/sp-anchor-board-v-right*").dp,
        bTop = resolveFloatToken(resolver, "--comp/anchor/sp-anchor-board-v-top*").dp,
        bBottom = resolveFloatToken(resolver, "--comp/anchor/sp-anchor-board-v-bottom*").dp,
        bGap = resolveFloatToken(resolver, "--comp/anchor/sp-anchor-gap*").dp,
        outRightDivider = resolveFloatToken(resolver, "--comp/anchor/sp-bar-title-out-divider-l-right \uD83D\uDC48*").dp,
    )
    // The arguments are named, so the property names (left, right, top, bottom, inGap) decide
    // where each value goes rather than their order here.
    val cBread = BreadcrumbDimens(
        left = resolveFloatToken(resolver, "--comp/breadcrumb/sp-breadcrumb-bar-left*").dp,
        right = resolveFloatToken(resolver, "--comp/breadcrumb/sp-breadcrumb-bar-right*").dp,
        top = resolveFloatToken(resolver, "--comp/breadcrumb/sp-breadcrumb-bar-top*").dp,
        bottom = resolveFloatToken(resolver, "--comp/breadcrumb/sp-breadcrumb-bar-bottom*").dp,
        inGap = resolveFloatToken(resolver, "--comp/breadcrumb/sp-breadcrumb-bar-gap*").dp,
    )
    // The gap sits between the medium and large pairs: m-left, m-right, gap, l-left, l-right.
    val cTabSp = TabMetrics(
        resolveFloatToken(resolver, "--comp/tab/sp-tab-m-left*").dp.value,
        resolveFloatToken(resolver, "--comp/tab/sp-tab-m-right*").dp.value,
        resolveFloatToken(resolver, "--comp/tab/sp-tab-gap*").dp.value,
        resolveFloatToken(resolver, "--comp/tab/sp-tab-l-left*").dp.value,
        resolveFloatToken(resolver, "--comp/tab/sp-tab-l-right*").dp.value,
    )
    // Medium comes before small here, the reverse of the s-first order in DropdownSpacing.
    val cTag = TagSpacing(
        resolveFloatToken(resolver, "--comp/tag/sp-tag-m-left-right*").dp.value,
        resolveFloatToken(resolver, "--comp/tag/sp-tag-s-left-right*").dp.value,
    )
    // The barActionHLeft key contains a space and escaped characters before "*", unlike the other
    // form keys.
    val cForm = FormMetrics(
        resolveFloatToken(resolver, "--comp/form/sp-form-item-gap-h*").dp.value,
        resolveFloatToken(resolver, "--comp/form/sp-form-item-feedback*").dp.value,
        resolveFloatToken(resolver, "--comp/form/sp-form-bar-action-h-left \uD83D\uDC48*").dp.value,
        resolveFloatToken(resolver, "--comp/form/sp-form-h-gap*").dp.value,
        resolveFloatToken(resolver, "--comp/form/sp-form-v-gap*").dp.value,
    )
    // The property names differ from the key tails: inset reads "padding", contentGap reads "gap"
    // and summaryGap reads "gap-content-txt-link".
    val cAlert = AlertDimens(
        inset = resolveFloatToken(resolver, "--comp/alert/sp-alert-padding*").dp,
        contentGap = resolveFloatToken(resolver, "--comp/alert/sp-alert-gap*").dp,
        textCenter = resolveFloatToken(resolver, "--comp/alert/sp-alert-txt-align-center*").dp,
        iconCenter = resolveFloatToken(resolver, "--comp/alert/sp-alert-ic-align-center*").dp,
        summaryGap = resolveFloatToken(resolver, "--comp/alert/sp-alert-gap-content-txt-link*").dp,
    )
    // Seven positional Floats: four edges, then the general gap, then the two content gaps.
    val cModal = ModalSize(
        resolveFloatToken(resolver, "--comp/modal/sp-modal-left*").dp.value,
        resolveFloatToken(resolver, "--comp/modal/sp-modal-right*").dp.value,
        resolveFloatToken(resolver, "--comp/modal/sp-modal-top*").dp.value,
        resolveFloatToken(resolver, "--comp/modal/sp-modal-bottom*").dp.value,
        resolveFloatToken(resolver, "--comp/modal/sp-modal-gap*").dp.value,
        resolveFloatToken(resolver, "--comp/modal/sp-modal-gap-content*").dp.value,
        resolveFloatToken(resolver, "--comp/modal/sp-modal-gap-content-txt*").dp.value,
    )
    // The left key has a space before the escaped characters and the right key has none. Each must
    // be kept exactly as written.
    val cMessage = MessageSize(
        resolveFloatToken(resolver, "--comp/message/sp-message-left \uD83D\uDC48*").dp.value,
        resolveFloatToken(resolver, "--comp/message/sp-message-right\uD83D\uDC48*").dp.value,
        resolveFloatToken(resolver, "--comp/message/sp-message-top*").dp.value,
        resolveFloatToken(resolver, "--comp/message/sp-message-bottom*").dp.value,
        resolveFloatToken(resolver, "--comp/message/sp-message-gap*").dp.value,
        resolveFloatToken(resolver, "--comp/message/sp-message-gap-ic-title*").dp.value,
    )
    // Same edge order as ModalSize, followed by the gap and the content-text gap.
    val cNotify = NotificationSize(
        resolveFloatToken(resolver, "--comp/notification/sp-notification-left*").dp.value,
        resolveFloatToken(resolver, "--comp/notification/sp-notification-right*").dp.value,
        resolveFloatToken(resolver, "--comp/notification/sp-notification-top*").dp.value,
        resolveFloatToken(resolver, "--comp/notification/sp-notification-bottom*").dp.value,
        resolveFloatToken(resolver, "--comp/notification/sp-notification-gap*").dp.value,
        resolveFloatToken(resolver, "--comp/notification/sp-notification-gap-content-txt*").dp.value,
    )
    // Only two paddings (left-right and top-bottom) and a gap.
    val cTooltips = TooltipMetrics(
        resolveFloatToken(resolver, "--comp/tooltips/sp-tooltips-left-right*").dp.value,
        resolveFloatToken(resolver, "--comp/tooltips/sp-tooltips-top-bottom*").dp.value,
        resolveFloatToken(resolver, "--comp/tooltips/sp-tooltips-gap*").dp.value,
    )
    // These keys have no trailing "*" and run clockwise: top, right, bottom, left.
    val cTopNav = TopNavMetrics(
        resolveFloatToken(resolver, "--comp/top nav/sp-top-navigation-top").dp.value,
        resolveFloatToken(resolver, "--comp/top nav/sp-top-navigation-right").dp.value,
        resolveFloatToken(resolver, "--comp/top nav/sp-top-navigation-bottom").dp.value,
        resolveFloatToken(resolver, "--comp/top nav/sp-top-navigation-left").dp.value,
    )
    // The arguments are named, so adding or reordering ComponentSet properties only needs a
    // matching name here.
    val comp = ComponentSet(
        btn = cBtn, field = cField, option = cOption, anchor = cAnchor,
        breadcrumb = cBread, tab = cTabSp, tag = cTag, form = cForm, alert = cAlert,
        modal = cModal, message = cMessage, notification = cNotify, tooltips = cTooltips, topNav = cTopNav,
    )
    // The base spacing, container and component groups are combined by name into the spacing
    // group.
    val spacing = HzSpacingTokens(base = baseSp, container = container, comp = comp)
    // Eleven heights from xxxxxxs up to xxl, stored as Dp. The large step reads "si-height-lg",
    // not "-l".
    val heightScale = SizeScale(
        xxxxxxs = resolveFloatToken(resolver, "--base/height/si-height-xxxxxxs*").dp,
        xxxxxs = resolveFloatToken(resolver, "--base/height/si-height-xxxxxs*").dp,
        xxxxs = resolveFloatToken(resolver, "--base/height/si-height-xxxxs*").dp,
        xxxs = resolveFloatToken(resolver, "--base/height/si-height-xxxs*").dp,
        xxs = resolveFloatToken(resolver, "--base/height/si-height-xxs*").dp,
        xs = resolveFloatToken(resolver, "--base/height/si-height-xs*").dp,
        s = resolveFloatToken(resolver, "--base/height/si-height-s*").dp,
        m = resolveFloatToken(resolver, "--base/height/si-height-m*").dp,
        lg = resolveFloatToken(resolver, "--base/height/si-height-lg*").dp,
        xl = resolveFloatToken(resolver, "--base/height/si-height-xl*").dp,
        xxl = resolveFloatToken(resolver, "--base/height/si-height-xxl*").dp,
    )
    // HeightTokens holds only this scale.
    val heightTokens = HeightTokens(height = heightScale)
    // Icon's constructor is positional, in its field order: each size reads the key of its own
    // name (icTips reads "si-ic-tips", icTipsL "-tips-l", icTipsXl "-tips-xl", icTipsXxl "-tips-xxl").
    val coreIcon = Icon(
        resolveFloatToken(resolver, "--core/icon/si-ic-action-s*").dp.value,
        resolveFloatToken(resolver, "--core/icon/si-ic-action-m*").dp.value,
        resolveFloatToken(resolver, "--core/icon/si-ic-tab*").dp.value,
        resolveFloatToken(resolver, "--core/icon/si-ic-tips*").dp.value,
        resolveFloatToken(resolver, "--core/icon/si-ic-tips-l*").dp.value,
        resolveFloatToken(resolver, "--core/icon/si-ic-tips-xl*").dp.value,
        resolveFloatToken(resolver, "--core/icon/si-ic-tips-xxl*").dp.value,
        resolveFloatToken(resolver, "--core/icon/si-ic-height-to-txt-body*").dp.value,
    )
    // These three container height keys have no trailing "*".
    val coreContainer = Container(
        resolveFloatToken(resolver, "--core/container/si-bar-title-out-divider-m-h").dp.value,
        resolveFloatToken(resolver, "--core/container/si-bar-title-out-divider-l-h").dp.value,
        resolveFloatToken(resolver, "--core/container/si-bar-action-out-l-h").dp.value,
    )
    // Combines the icon sizes and container heights into the core size group.
    val core = Core(icon = coreIcon, container = coreContainer)
    // The sub-holders are built inline, so their keys resolve in the order written here.
    // BadgeDimens takes named Dp values while the rest take positional Floats. The badge keys are
    // spelled "badage" in both the parameter and the "--comp/badage/" group. The switch values run
    // l, m, s, each as height, width and handle size.
    val component = ControlComponentSet(
        btn = ButtonMetrics(
            resolveFloatToken(resolver, "--comp/btn/si-btn-s-height*").dp.value,
            resolveFloatToken(resolver, "--comp/btn/si-btn-m-height*").dp.value,
            resolveFloatToken(resolver, "--comp/btn/si-btn-l-height*").dp.value,
        ),
        field = FieldSize(
            resolveFloatToken(resolver, "--comp/field/si-field-s-height*").dp.value,
            resolveFloatToken(resolver, "--comp/field/si-field-m-height*").dp.value,
        ),
        option = OptionHeightSize(
            resolveFloatToken(resolver, "--comp/option/si-option-height-m*").dp.value,
            resolveFloatToken(resolver, "--comp/option/si-option-height-l*").dp.value,
        ),
        form = FormSize(
            resolveFloatToken(resolver, "--comp/form/si-form-label-height*").dp.value
        ),
        badage = BadgeDimens(
            s = resolveFloatToken(resolver, "--comp/badage/si-badage-s-size*").dp,
            m = resolveFloatToken(resolver, "--comp/badage/si-badage-m-size*").dp,
        ),
        progress = ProgressHeight(
            resolveFloatToken(resolver, "--comp/progress/si-progress-height*").dp.value
        ),
        checkAndRadio = CheckAndRadioSize(
            resolveFloatToken(resolver, "--comp/check and radio/si-radio-btn-height*").dp.value,
            resolveFloatToken(resolver, "--comp/check and radio/si-radio-and-checkbox-dot*").dp.value,
            resolveFloatToken(resolver, "--comp/check and radio/si-checkbox-ic*").dp.value,
        ),
        switchToken = SwitchTokens(
            resolveFloatToken(resolver, "--comp/switch/si-switch-l-height*").dp.value,
            resolveFloatToken(resolver, "--comp/switch/si-switch-l-width*").dp.value,
            resolveFloatToken(resolver, "--comp/switch/si-switch-l-handle-size*").dp.value,
            resolveFloatToken(resolver, "--comp/switch/si-switch-m-height*").dp.value,
            resolveFloatToken(resolver, "--comp/switch/si-switch-m-width*").dp.value,
            resolveFloatToken(resolver, "--comp/switch/si-switch-m-handle-size*").dp.value,
            resolveFloatToken(resolver, "--comp/switch/si-switch-s-height*").dp.value,
            resolveFloatToken(resolver, "--comp/switch/si-switch-s-width*").dp.value,
            resolveFloatToken(resolver, "--comp/switch/si-switch-s-handle-size*").dp.value,
        ),
        stepper = StepperHeight(
            resolveFloatToken(resolver, "--comp/stepper/si-stepper-height*").dp.value
        ),
        tab = TabHeight(
            resolveFloatToken(resolver, "--comp/tab/si-tab-m-height*").dp.value
        ),
        list = ListSize(
            resolveFloatToken(resolver, "--comp/list/si-list-height-min*").dp.value
        ),
        slider = SliderMetrics(
            resolveFloatToken(resolver, "--comp/slider/si-slider-new-handle*").dp.value,
            resolveFloatToken(resolver, "--comp/slider/si-slider-handle*").dp.value,
            resolveFloatToken(resolver, "--comp/slider/si-slider-handle-active*").dp.value,
            resolveFloatToken(resolver, "--comp/slider/si-slider-bar*").dp.value,
        ),
        tag = Tag2(
            resolveFloatToken(resolver, "--comp/tag/si-tag-s*").dp.value,
            resolveFloatToken(resolver, "--comp/tag/si-tag-m*").dp.value,
        ),
    )
    // The named base argument takes the heightTokens wrapper rather than the bare SizeScale.
    val size = HzSizeTokens(base = heightTokens, core = core, comp = component)
    // Only reached after every required key has resolved. The four groups are passed by name,
    // although radii were resolved second, before spacing.
    return HzAttributeTokens(font = fonts, radius = radii, spacing = spacing, size = size)
}

/**
 * Can also be called on its own and applies the same rules: every key is required and the first
 * bad key throws. Most radius keys have no trailing "*"; only "r-badge*" and "r-checkbox-inner*"
 * carry one.
 */
fun buildRadii(resolver: TokenResolver): HzRadiusTokens {
    // BaseSpacing.mainSize reads the "r-m" key and secondarySize "r-s"; max and min read the key of
    // the same name.
    val base = BaseSpacing(
        resolveFloatToken(resolver, "--base/r-m").dp.value,
        resolveFloatToken(resolver, "--base/r-s").dp.value,
        resolveFloatToken(resolver, "--base/r-max").dp.value,
        resolveFloatToken(resolver, "--base/r-min").dp.value,
    )
    // Named Dp values; the small control radius s reads "r-ctrl-s".
    val core = CoreDimens(
        ctrl = resolveFloatToken(resolver, "--core/r-ctrl").dp,
        s = resolveFloatToken(resolver, "--core/r-ctrl-s").dp,
        container = resolveFloatToken(resolver, "--core/r-container").dp,
    )
    // Several property names differ from their keys. containerSl reads "r-container-01" and
    // container reads "r-container-02". list reads "r-options", tree reads "r-options-tree",
    // scrollbarHover reads "r-scrollbar", alertMessage reads "r-alert" and segmented reads
    // "r-tab-f".
    val comp = ComponentDimens(
        containerSl = resolveFloatToken(resolver, "--comp/r-container-01").dp,
        container = resolveFloatToken(resolver, "--comp/r-container-02").dp,
        button = resolveFloatToken(resolver, "--comp/r-btn").dp,
        buttonS = resolveFloatToken(resolver, "--comp/r-btn-s").dp,
        field = resolveFloatToken(resolver, "--comp/r-field").dp,
        fieldS = resolveFloatToken(resolver, "--comp/r-field-s").dp,
        list = resolveFloatToken(resolver, "--comp/r-options").dp,
        tree = resolveFloatToken(resolver, "--comp/r-options-tree").dp,
        tag = resolveFloatToken(resolver, "--comp/r-tag").dp,
        tagS = resolveFloatToken(resolver, "--comp/r-tag-s").dp,
        progress = resolveFloatToken(resolver, "--comp/r-progress").dp,
        badge = resolveFloatToken(resolver, "--comp/r-badge*").dp,
        scrollbarHover = resolveFloatToken(resolver, "--comp/r-scrollbar").dp,
        checkbox = resolveFloatToken(resolver, "--comp/r-checkbox").dp,
        checkboxInner = resolveFloatToken(resolver, "--comp/r-checkbox-inner*").dp,
        alertMessage = resolveFloatToken(resolver, "--comp/r-alert").dp,
        segmented = resolveFloatToken(resolver, "--comp/r-tab-f").dp,
    )
    // Built only after all three groups have resolved, so nothing partial is returned.
    return HzRadiusTokens(base = base, core = core, comp = comp)
}

// The Java text styles hold a TextUnit as its packed long: the unit type in bits 32-39 and the
// float's bits below, as DimenValues reads it back (TextUnit's own packed value is internal).
private val TextUnit.packed: Long
    get() = when (type) {
        // Sp puts tag 1 in the upper half. toRawBits gives an Int, and toLong sign-extends it, so
        // a negative value such as -1f (0xBF800000) would fill bits 32-63 with ones and overwrite
        // the tag. The 0xFFFF_FFFF mask keeps only the low 32 bits. For example 12.sp gives
        // 0x1_0000_0000 or 0x4140_0000 = 0x1_4140_0000.
        TextUnitType.Sp -> 0x1_0000_0000L
        // Em puts tag 2 above the float bits, so 1.5.em gives 0x2_3FC0_0000. Any other type leaves
        // the tag bits at zero, so only the float bits remain.
        TextUnitType.Em -> 0x2_0000_0000L
        else -> 0L
    } or (value.toRawBits().toLong() and 0xFFFF_FFFFL)
