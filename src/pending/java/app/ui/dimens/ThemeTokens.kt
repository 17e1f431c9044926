package app.ui.dimens

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ezpm.theme2.TokenResolver
import kotlin.math.roundToInt

// Falls back to 400 when the token is missing or not numeric.
fun parseFontWeight(resolver: TokenResolver, key: String): Int {
    // A non-integer weight is rounded with ties going up, so "600.4" gives 600 and "550.5" gives
    // 551. A value above Int.MAX_VALUE is clamped to Int.MAX_VALUE. The text "NaN" does parse as a
    // Float, so it reaches roundToInt, which throws IllegalArgumentException instead of falling
    // back to 400.
    return resolver.resolveOrNull(key)?.toFloatOrNull()?.roundToInt() ?: 400
}

/**
 * Resolves a required numeric token and returns it without unit conversion or scaling; callers
 * attach .sp or .dp, so a raw "16" becomes 16.sp or 16.dp. A suffixed value such as "16px" is not
 * a Float literal and hits the non-numeric error.
 */
fun resolveFloatToken(resolver: TokenResolver, rawKey: String): Float {
    // A key with no mapping fails fast with IllegalStateException naming the key; there is no
    // default here, unlike parseFontWeight.
    val raw = resolver.resolveOrNull(rawKey)
        ?: error("Missing token mapping for key: $rawKey")
    // Kept apart from the missing-key error so the message says whether the key is absent or its
    // value is unparsable. "NaN" and "Infinity" parse as Floats and pass through unchanged.
    return raw.toFloatOrNull() ?: error("Attribute token is not numeric: $rawKey")
}

/**
 * Builds the full token set in one pass. Every size, line height, spacing, height and radius is
 * required: the first missing or non-numeric key throws, and no partial AttributeTokens is
 * returned. Only font weights fall back. Keys are looked up verbatim, so spaces, slashes, escaped
 * characters and the presence or absence of a trailing "*" must match the resolver's keys exactly.
 * Tokens resolve in source order, so a failure reports the first bad key in this order, and keys
 * further down are never checked.
 */
fun buildTheme(resolver: TokenResolver): AttributeTokens {
    // Font sizes and line heights are wrapped as sp, so they follow the user's font scale; every
    // spacing, size and radius below uses dp and does not.
    val minor01 = MinorText1(
        size = resolveFloatToken(resolver, "--minor 01/f-minor-01-size").sp,
        weight = parseFontWeight(resolver, "--minor 01/f-minor-01-weight"),
        lineHeight = resolveFloatToken(resolver, "--minor 01/f-minor-01-line-height").sp,
    )
    val minor02 = MinorText2(
        size = resolveFloatToken(resolver, "--minor 02/f-minor-02-size").sp,
        weight = parseFontWeight(resolver, "--minor 02/f-minor-02-weight"),
        lineHeight = resolveFloatToken(resolver, "--minor 02/f-minor-02-line-height").sp,
    )
    val body01 = BodyText1(
        size = resolveFloatToken(resolver, "--body 01/f-body-01-size").sp,
        weight = parseFontWeight(resolver, "--body 01/f-body-01-weight"),
        lineHeight = resolveFloatToken(resolver, "--body 01/f-body-01-line-height").sp,
    )
    val body02 = BodyText2(
        size = resolveFloatToken(resolver, "--body 02/f-body-02-size").sp,
        weight = parseFontWeight(resolver, "--body 02/f-body-02-weight"),
        lineHeight = resolveFloatToken(resolver, "--body 02/f-body-02-line-height").sp,
    )
    val body03 = BodyText3(
        size = resolveFloatToken(resolver, "--body 03/f-body-03-size").sp,
        weight = parseFontWeight(resolver, "--body 03/f-body-03-weight"),
        lineHeight = resolveFloatToken(resolver, "--body 03/f-body-03-line-height").sp,
    )
    val bodyLoose01 = BodyLooseText1(
        size = resolveFloatToken(resolver, "--body loose 01/f-body-loose-01-size").sp,
        weight = parseFontWeight(resolver, "--body loose 01/f-body-loose-01-weight"),
        lineHeight = resolveFloatToken(resolver, "--body loose 01/f-body-loose-01-line-height").sp,
    )
    val bodyLoose02 = BodyLooseText2(
        size = resolveFloatToken(resolver, "--body loose 02/f-body-loose-02-size").sp,
        weight = parseFontWeight(resolver, "--body loose 02/f-body-loose-02-weight"),
        lineHeight = resolveFloatToken(resolver, "--body loose 02/f-body-loose-02-line-height").sp,
    )
    val helper = HelperText(
        size = resolveFloatToken(resolver, "--helper/f-helper-size").sp,
        weight = parseFontWeight(resolver, "--helper/f-helper-weight"),
        lineHeight = resolveFloatToken(resolver, "--helper/f-helper-line-height").sp,
    )
    val label = LabelText(
        size = resolveFloatToken(resolver, "--label/f-label-size").sp,
        weight = parseFontWeight(resolver, "--label/f-label-weight"),
        lineHeight = resolveFloatToken(resolver, "--label/f-label-line-height").sp,
    )
    val heading01 = HeadingText1(
        size = resolveFloatToken(resolver, "--heading 01/f-heading-01-size").sp,
        weight = parseFontWeight(resolver, "--heading 01/f-heading-01-weight"),
        lineHeight = resolveFloatToken(resolver, "--heading 01/f-heading-01-line-height").sp,
    )
    val heading02 = HeadingText2(
        size = resolveFloatToken(resolver, "--heading 02/f-heading-02-size").sp,
        weight = parseFontWeight(resolver, "--heading 02/f-heading-02-weight"),
        lineHeight = resolveFloatToken(resolver, "--heading 02/f-heading-02-line-height").sp,
    )
    val heading03 = HeadingText3(
        size = resolveFloatToken(resolver, "--heading 03/f-heading-03-size").sp,
        weight = parseFontWeight(resolver, "--heading 03/f-heading-03-weight"),
        lineHeight = resolveFloatToken(resolver, "--heading 03/f-heading-03-line-height").sp,
    )
    val heading04 = HeadingText4(
        size = resolveFloatToken(resolver, "--heading 04/f-heading-04-size").sp,
        weight = parseFontWeight(resolver, "--heading 04/f-heading-04-weight"),
        lineHeight = resolveFloatToken(resolver, "--heading 04/f-heading-04-line-height").sp,
    )
    val heading05 = HeadingText5(
        size = resolveFloatToken(resolver, "--heading 05/f-heading-05-size").sp,
        weight = parseFontWeight(resolver, "--heading 05/f-heading-05-weight"),
        lineHeight = resolveFloatToken(resolver, "--heading 05/f-heading-05-line-height").sp,
    )
    val heading06 = HeadingText6(
        size = resolveFloatToken(resolver, "--heading 06/f-heading-06-size").sp,
        weight = parseFontWeight(resolver, "--heading 06/f-heading-06-weight"),
        lineHeight = resolveFloatToken(resolver, "--heading 06/f-heading-06-line-height").sp,
    )
    // Font roles are passed by name and renamed on the way in: minor02 becomes light, the two
    // loose body styles become commentary and commentary02, helper becomes hint, and headings
    // become header01 to header06. A renamed HzFontTokens property has to be changed here too.
    val fonts = HzFontTokens(
        minor = minor01,
        light = minor02,
        body01 = body01,
        body02 = body02,
        body03 = body03,
        commentary = bodyLoose01,
        commentary02 = bodyLoose02,
        hint = helper,
        label = label,
        header01 = heading01,
        header02 = heading02,
        header03 = heading03,
        header04 = heading04,
        header05 = heading05,
        header06 = heading06,
    )
    // Radii resolve before any spacing token, so a bad radius key is reported ahead of a bad
    // spacing key.
    val radii = buildRadii(resolver)
    // Gap keys end in "*". The two content-with-action-bar keys also carry escaped characters
    // before it, one with a space before them and one without, so each key must be copied exactly
    // rather than rebuilt from a pattern.
    val spGap = HzSpacingTokens.Gap(
        none = resolveFloatToken(resolver, "--base/gap/sp-gap-none*").dp,
        xs = resolveFloatToken(resolver, "--base/gap/sp-gap-xs*").dp,
        s = resolveFloatToken(resolver, "--base/gap/sp-gap-s*").dp,
        m = resolveFloatToken(resolver, "--base/gap/sp-gap-m*").dp,
        l = resolveFloatToken(resolver, "--base/gap/sp-gap-l*").dp,
        xl = resolveFloatToken(resolver, "--base/gap/sp-gap-xl*").dp,
        xxl = resolveFloatToken(resolver, "--base/gap/sp-gap-xxl*").dp,
        vNone = resolveFloatToken(resolver, "--base/gap/sp-gap-v-none*").dp,
        vXs = resolveFloatToken(resolver, "--base/gap/sp-gap-v-xs*").dp,
        vS = resolveFloatToken(resolver, "--base/gap/sp-gap-v-s*").dp,
        vM = resolveFloatToken(resolver, "--base/gap/sp-gap-v-m*").dp,
        vL = resolveFloatToken(resolver, "--base/gap/sp-gap-v-l*").dp,
        vXl = resolveFloatToken(resolver, "--base/gap/sp-gap-v-xl*").dp,
        actionWithPopoverAndDropdown = resolveFloatToken(resolver, "--base/gap/sp-gap-action-with-popover-and-dropdown*").dp,
        contentWithActionBarL = resolveFloatToken(resolver, "--base/gap/sp-gap-content-with-action-bar-l\uD83D\uDC48*").dp,
        contentWithActionBarS = resolveFloatToken(resolver, "--base/gap/sp-gap-content-with-action-bar-s \uD83D\uDC48*").dp,
    )
    // Control padding keys sit under "--base/padding ctrl/", which contains a space, and stay
    // separate from the "--base/padding/" keys below. This set has no horizontal xs entry.
    val spCtrl = HzSpacingTokens.Ctrl(
        vNone = resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-v-none*").dp,
        vXs = resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-v-xs*").dp,
        vS = resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-v-s*").dp,
        vM = resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-v-m*").dp,
        vL = resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-v-l*").dp,
        vXl = resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-v-xl*").dp,
        hNone = resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-h-none*").dp,
        hS = resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-h-s*").dp,
        hM = resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-h-m*").dp,
        hL = resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-h-l*").dp,
        hXl = resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-h-xl*").dp,
        hXxl = resolveFloatToken(resolver, "--base/padding ctrl/sp-padding-ctrl-h-xxl*").dp,
    )
    // General padding has no vertical "none" entry, unlike the gap and control sets above.
    val spPad = HzSpacingTokens.Padding(
        hNone = resolveFloatToken(resolver, "--base/padding/sp-padding-h-none*").dp,
        hXs = resolveFloatToken(resolver, "--base/padding/sp-padding-h-xs*").dp,
        hS = resolveFloatToken(resolver, "--base/padding/sp-padding-h-s*").dp,
        hM = resolveFloatToken(resolver, "--base/padding/sp-padding-h-m*").dp,
        hL = resolveFloatToken(resolver, "--base/padding/sp-padding-h-l*").dp,
        hXl = resolveFloatToken(resolver, "--base/padding/sp-padding-h-xl*").dp,
        hXxl = resolveFloatToken(resolver, "--base/padding/sp-padding-h-xxl*").dp,
        vXs = resolveFloatToken(resolver, "--base/padding/sp-padding-v-xs*").dp,
        vS = resolveFloatToken(resolver, "--base/padding/sp-padding-v-s*").dp,
        vM = resolveFloatToken(resolver, "--base/padding/sp-padding-v-m*").dp,
        vL = resolveFloatToken(resolver, "--base/padding/sp-padding-v-l*").dp,
        vXl = resolveFloatToken(resolver, "--base/padding/sp-padding-v-xl*").dp,
        vXxl = resolveFloatToken(resolver, "--base/padding/sp-padding-v-xxl*").dp,
    )
    // Built from positional arguments, so the order gap, ctrl, padding has to follow the Base
    // constructor.
    val baseSp = HzSpacingTokens.Base(spGap, spCtrl, spPad)
    // The escaped characters vary per key here: some keys carry one pair before "*", the inner-m
    // and inner-s keys carry three. Both the count and the leading space are part of the key.
    val cTitle = HzSpacingTokens.Container.BarTitle(
        outDividerLLeft = resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-divider-l-left*").dp,
        outDividerLLeftWithLeftBtn = resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-divider-l-left-with-left-btn*").dp,
        outDividerLTop = resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-divider-l-top \uD83D\uDC48*").dp,
        outDividerLBottom = resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-divider-l-bottom \uD83D\uDC48*").dp,
        outDividerMLeft = resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-divider-m-left*").dp,
        outDividerMRight = resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-divider-m-right*").dp,
        outDividerMTop = resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-divider-m-top*").dp,
        outDividerMBottom = resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-divider-m-bottom*").dp,
        outMLeft = resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-m-left*").dp,
        outMRight = resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-m-right*").dp,
        outMTop = resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-m-top*").dp,
        outMBottom = resolveFloatToken(resolver, "--container/bar title/sp-bar-title-out-m-bottom*").dp,
        inMTop = resolveFloatToken(resolver, "--container/bar title/sp-bar-title-in-m-top \uD83D\uDC48\uD83D\uDC48\uD83D\uDC48*").dp,
        inMBottom = resolveFloatToken(resolver, "--container/bar title/sp-bar-title-in-m-bottom \uD83D\uDC48\uD83D\uDC48\uD83D\uDC48*").dp,
        inMHeight = resolveFloatToken(resolver, "--container/bar title/sp-bar-title-in-m-height \uD83D\uDC48\uD83D\uDC48\uD83D\uDC48*").dp,
        inSHeight = resolveFloatToken(resolver, "--container/bar title/sp-bar-title-in-s-height \uD83D\uDC48\uD83D\uDC48\uD83D\uDC48*").dp,
    )
    // The outLLeft argument comes last, away from the other "l" values. It is a named argument, so
    // its position does not matter.
    val cAction = HzSpacingTokens.Container.BarAction(
        outLRight = resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-l-right*").dp,
        outLTop = resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-l-top*").dp,
        outLBottom = resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-l-bottom*").dp,
        outMLeft = resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-m-left*").dp,
        outMRight = resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-m-right*").dp,
        outMTop = resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-m-top*").dp,
        outMBottom = resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-m-bottom*").dp,
        outSLeft = resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-s-left*").dp,
        outSRight = resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-s-right*").dp,
        outSTop = resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-s-top*").dp,
        outSBottom = resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-s-bottom*").dp,
        outLLeft = resolveFloatToken(resolver, "--container/bar action/sp-bar-action-out-l-left*").dp,
    )
    val cTab = HzSpacingTokens.Container.BarTab(
        outLeft = resolveFloatToken(resolver, "--container/bar tab/sp-bar-tab-left*").dp,
        outRight = resolveFloatToken(resolver, "--container/bar tab/sp-bar-tab-right*").dp,
        outTop = resolveFloatToken(resolver, "--container/bar tab/sp-bar-tab-top*").dp,
        outBottom = resolveFloatToken(resolver, "--container/bar tab/sp-bar-tab-bottom*").dp,
        gap = resolveFloatToken(resolver, "--container/bar tab/sp-bar-tab-gap*").dp,
    )
    val cTree = HzSpacingTokens.Container.PanelTree(
        outLeft = resolveFloatToken(resolver, "--container/panel tree/sp-panel-tree-left*").dp,
        outRight = resolveFloatToken(resolver, "--container/panel tree/sp-panel-tree-right*").dp,
        outTop = resolveFloatToken(resolver, "--container/panel tree/sp-panel-tree-top*").dp,
        outBottom = resolveFloatToken(resolver, "--container/panel tree/sp-panel-tree-bottom*").dp,
        inGap = resolveFloatToken(resolver, "--container/panel tree/sp-panel-tree-gap*").dp,
    )
    val cDrop = HzSpacingTokens.Container.Dropdown(
        sLeftRight = resolveFloatToken(resolver, "--container/dropdown/sp-dropdown-s-left-right*").dp,
        sTopBottom = resolveFloatToken(resolver, "--container/dropdown/sp-dropdown-s-top-bottom*").dp,
        mLeftRight = resolveFloatToken(resolver, "--container/dropdown/sp-dropdown-m-left-right*").dp,
        mTopBottom = resolveFloatToken(resolver, "--container/dropdown/sp-dropdown-m-top-bottom*").dp,
        lLeftRight = resolveFloatToken(resolver, "--container/dropdown/sp-dropdown-l-left-right*").dp,
        lTopBottom = resolveFloatToken(resolver, "--container/dropdown/sp-dropdown-l-top-bottom*").dp,
    )
    val cPopover = HzSpacingTokens.Container.Popover(
        outLeft = resolveFloatToken(resolver, "--container/popover/sp-popover-left*").dp,
        outRight = resolveFloatToken(resolver, "--container/popover/sp-popover-right*").dp,
        outTop = resolveFloatToken(resolver, "--container/popover/sp-popover-top*").dp,
        outBottom = resolveFloatToken(resolver, "--container/popover/sp-popover-bottom*").dp,
        inGap = resolveFloatToken(resolver, "--container/popover/sp-popover-gap*").dp,
    )
    val cDraw = HzSpacingTokens.Container.Draw(
        outLeft = resolveFloatToken(resolver, "--container/draw/sp-draw-left*").dp,
        outLeftS = resolveFloatToken(resolver, "--container/draw/sp-draw-left-s*").dp,
        outRight = resolveFloatToken(resolver, "--container/draw/sp-draw-right*").dp,
        outTop = resolveFloatToken(resolver, "--container/draw/sp-draw-top*").dp,
        outBottom = resolveFloatToken(resolver, "--container/draw/sp-draw-bottom*").dp,
    )
    // The four outer dialog keys have no trailing "*", while the two gap keys do. The lookup
    // matches verbatim, so adding or dropping the "*" makes the key missing.
    val cDialog = HzSpacingTokens.Container.Dialog(
        outTop = resolveFloatToken(resolver, "--container/dialog/sp-dialog-top").dp,
        outRight = resolveFloatToken(resolver, "--container/dialog/sp-dialog-right").dp,
        outLeft = resolveFloatToken(resolver, "--container/dialog/sp-dialog-left").dp,
        outBottom = resolveFloatToken(resolver, "--container/dialog/sp-dialog-bottom").dp,
        inGap = resolveFloatToken(resolver, "--container/dialog/sp-dialog-gap*").dp,
        inBarTitleGapRightActionGroup = resolveFloatToken(resolver, "--container/dialog/sp-dialog-bar-title-gap-right-action-group*").dp,
    )
    // Passed positionally; the order title, action, tab, tree, dropdown, popover, draw, dialog
    // must match the Container constructor.
    val container = HzSpacingTokens.Container(cTitle, cAction, cTab, cTree, cDrop, cPopover, cDraw, cDialog)
    val cBtn = HzSpacingTokens.Component.ButtonSpacing(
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
    val cField = HzSpacingTokens.Component.FieldSpacing(
        textLeft = resolveFloatToken(resolver, "--comp/field/sp-field-left*").dp,
        textRight = resolveFloatToken(resolver, "--comp/field/sp-field-right*").dp,
        icGap = resolveFloatToken(resolver, "--comp/field/sp-field-gap*").dp,
        sIcGap = resolveFloatToken(resolver, "--comp/field/sp-field-gap-s*").dp,
        icLeftRight2th = resolveFloatToken(resolver, "--comp/field/sp-field-2th-left-right*").dp,
        icGap2th = resolveFloatToken(resolver, "--comp/field/sp-field-2th-gap*").dp,
        areaLeft = resolveFloatToken(resolver, "--comp/field/sp-field-area-left*").dp,
        areaRight = resolveFloatToken(resolver, "--comp/field/sp-field-area-right*").dp,
        areaTop = resolveFloatToken(resolver, "--comp/field/sp-field-area-top*").dp,
        areaBottom = resolveFloatToken(resolver, "--comp/field/sp-field-area-bottom*").dp,
    )
    val cOption = HzSpacingTokens.Component.OptionSpacing(
        treeOuterLeft = resolveFloatToken(resolver, "--comp/option/sp-tree-left*").dp,
        treeOuterLeftL = resolveFloatToken(resolver, "--comp/option/sp-tree-left-l*").dp,
        treeInnerRight = resolveFloatToken(resolver, "--comp/option/sp-tree-right*").dp,
        treeInnerRightL = resolveFloatToken(resolver, "--comp/option/sp-tree-right-l*").dp,
        menuLeftRight = resolveFloatToken(resolver, "--comp/option/sp-menu-left*").dp,
        menuRightLeft = resolveFloatToken(resolver, "--comp/option/sp-menu-right*").dp,
        cascaderLeft = resolveFloatToken(resolver, "--comp/option/sp-cascader-left*").dp,
        cascaderRight = resolveFloatToken(resolver, "--comp/option/sp-cascader-right*").dp,
        selectLeft = resolveFloatToken(resolver, "--comp/option/sp-select-left*").dp,
        selectRight = resolveFloatToken(resolver, "--comp/option/sp-select-right*").dp,
        selectComplexLeft = resolveFloatToken(resolver, "--comp/option/sp-select-complex-left*").dp,
        selectComplexRight = resolveFloatToken(resolver, "--comp/option/sp-select-complex-right*").dp,
        inGap = resolveFloatToken(resolver, "--comp/option/sp-option-gap*").dp,
        vPadding = resolveFloatToken(resolver, "--comp/option/sp-option-padding-v*").dp,
        navMenuInGap = resolveFloatToken(resolver, "--comp/option/sp-nav-menu-gap*").dp,
    )
    // outRightDivider reads a key whose text after "--comp/anchor/" starts with "sp-bar-title",
    // and that key ends in escaped characters before "*", both exactly as written.
    val cAnchor = HzSpacingTokens.Component.AnchorSpacing(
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
    val cBread = HzSpacingTokens.Component.BreadcrumbSpacing(
        left = resolveFloatToken(resolver, "--comp/breadcrumb/sp-breadcrumb-bar-left*").dp,
        right = resolveFloatToken(resolver, "--comp/breadcrumb/sp-breadcrumb-bar-right*").dp,
        top = resolveFloatToken(resolver, "--comp/breadcrumb/sp-breadcrumb-bar-top*").dp,
        bottom = resolveFloatToken(resolver, "--comp/breadcrumb/sp-breadcrumb-bar-bottom*").dp,
        inGap = resolveFloatToken(resolver, "--comp/breadcrumb/sp-breadcrumb-bar-gap*").dp,
    )
    val cTabSp = HzSpacingTokens.Component.TabSpacing(
        mLeft = resolveFloatToken(resolver, "--comp/tab/sp-tab-m-left*").dp,
        mRight = resolveFloatToken(resolver, "--comp/tab/sp-tab-m-right*").dp,
        sGap = resolveFloatToken(resolver, "--comp/tab/sp-tab-gap*").dp,
        lLeft = resolveFloatToken(resolver, "--comp/tab/sp-tab-l-left*").dp,
        lRight = resolveFloatToken(resolver, "--comp/tab/sp-tab-l-right*").dp,
    )
    val cTag = HzSpacingTokens.Component.TagSpacing(
        mLeftRight = resolveFloatToken(resolver, "--comp/tag/sp-tag-m-left-right*").dp,
        sLeftRight = resolveFloatToken(resolver, "--comp/tag/sp-tag-s-left-right*").dp,
    )
    // The actionLeftSpace key contains a space and escaped characters before "*", unlike the other
    // form keys.
    val cForm = HzSpacingTokens.Component.FormSpacing(
        vGap = resolveFloatToken(resolver, "--comp/form/sp-form-item-gap-h*").dp,
        msgBottom = resolveFloatToken(resolver, "--comp/form/sp-form-item-feedback*").dp,
        actionLeftSpace = resolveFloatToken(resolver, "--comp/form/sp-form-bar-action-h-left \uD83D\uDC48*").dp,
        outHGap = resolveFloatToken(resolver, "--comp/form/sp-form-h-gap*").dp,
        outVGap = resolveFloatToken(resolver, "--comp/form/sp-form-v-gap*").dp,
    )
    val cAlert = HzSpacingTokens.Component.AlertSpacing(
        inset = resolveFloatToken(resolver, "--comp/alert/sp-alert-padding*").dp,
        contentGap = resolveFloatToken(resolver, "--comp/alert/sp-alert-gap*").dp,
        textCenter = resolveFloatToken(resolver, "--comp/alert/sp-alert-txt-align-center*").dp,
        iconCenter = resolveFloatToken(resolver, "--comp/alert/sp-alert-ic-align-center*").dp,
        summaryGap = resolveFloatToken(resolver, "--comp/alert/sp-alert-gap-content-txt-link*").dp,
    )
    val cModal = HzSpacingTokens.Component.ModalSpacing(
        minLeftRight = resolveFloatToken(resolver, "--comp/modal/sp-modal-left*").dp,
        maxLeftRight = resolveFloatToken(resolver, "--comp/modal/sp-modal-right*").dp,
        minTopBottom = resolveFloatToken(resolver, "--comp/modal/sp-modal-top*").dp,
        maxTopBottom = resolveFloatToken(resolver, "--comp/modal/sp-modal-bottom*").dp,
        minInGap = resolveFloatToken(resolver, "--comp/modal/sp-modal-gap*").dp,
        slotGap = resolveFloatToken(resolver, "--comp/modal/sp-modal-gap-content*").dp,
        textGap = resolveFloatToken(resolver, "--comp/modal/sp-modal-gap-content-txt*").dp,
    )
    // The left key has a space before its escaped characters and the right key has none. Each is
    // matched as written.
    val cMessage = HzSpacingTokens.Component.MessageSpacing(
        minLeftRight = resolveFloatToken(resolver, "--comp/message/sp-message-left \uD83D\uDC48*").dp,
        maxLeftRight = resolveFloatToken(resolver, "--comp/message/sp-message-right\uD83D\uDC48*").dp,
        minTopBottom = resolveFloatToken(resolver, "--comp/message/sp-message-top*").dp,
        maxTopBottom = resolveFloatToken(resolver, "--comp/message/sp-message-bottom*").dp,
        minInGap = resolveFloatToken(resolver, "--comp/message/sp-message-gap*").dp,
        slotGap = resolveFloatToken(resolver, "--comp/message/sp-message-gap-ic-title*").dp,
    )
    val cNotify = HzSpacingTokens.Component.NotificationSpacing(
        minLeftRight = resolveFloatToken(resolver, "--comp/notification/sp-notification-left*").dp,
        maxLeftRight = resolveFloatToken(resolver, "--comp/notification/sp-notification-right*").dp,
        minTopBottom = resolveFloatToken(resolver, "--comp/notification/sp-notification-top*").dp,
        maxTopBottom = resolveFloatToken(resolver, "--comp/notification/sp-notification-bottom*").dp,
        minInGap = resolveFloatToken(resolver, "--comp/notification/sp-notification-gap*").dp,
        slotGap = resolveFloatToken(resolver, "--comp/notification/sp-notification-gap-content-txt*").dp,
    )
    val cTooltips = HzSpacingTokens.Component.TooltipsSpacing(
        padLeftRight = resolveFloatToken(resolver, "--comp/tooltips/sp-tooltips-left-right*").dp,
        padTopBottom = resolveFloatToken(resolver, "--comp/tooltips/sp-tooltips-top-bottom*").dp,
        inGap = resolveFloatToken(resolver, "--comp/tooltips/sp-tooltips-gap*").dp,
    )
    // Top-nav keys have no trailing "*" and sit under "top nav", which contains a space.
    val cTopNav = HzSpacingTokens.Component.TopNavSpacing(
        outTop = resolveFloatToken(resolver, "--comp/top nav/sp-top-navigation-top").dp,
        outRight = resolveFloatToken(resolver, "--comp/top nav/sp-top-navigation-right").dp,
        outBottom = resolveFloatToken(resolver, "--comp/top nav/sp-top-navigation-bottom").dp,
        outLeft = resolveFloatToken(resolver, "--comp/top nav/sp-top-navigation-left").dp,
    )
    // Named arguments, so the order does not matter. Each component group is resolved in full
    // before this call, so any failure has already been thrown by this point.
    val comp = HzSpacingTokens.Component(
        button = cBtn, field = cField, option = cOption, anchor = cAnchor,
        breadcrumb = cBread, tab = cTabSp, tag = cTag, form = cForm, alert = cAlert,
        modal = cModal, message = cMessage, notification = cNotify, tooltips = cTooltips, topNav = cTopNav,
    )
    val spacing = HzSpacingTokens(base = baseSp, container = container, component = comp)
    // The height scale is resolved before any size token. Each entry is independent: nothing here
    // checks that the steps increase.
    val heightScale = HzHeightTokens.HeightScale(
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
    // Only the scale is passed, so any other HzHeightTokens values come from its own defaults, if
    // it has any.
    val heightTokens = HzHeightTokens(scale = heightScale)
    // The tip sizes map to the key suffixes as shifted here: tipS reads "si-ic-tips", tipM reads
    // "-tips-l", tipL reads "-tips-xl" and tipXl reads "-tips-xxl".
    val coreIcon = HzSizeTokens.Core.Icon(
        actionS = resolveFloatToken(resolver, "--core/icon/si-ic-action-s*").dp,
        actionM = resolveFloatToken(resolver, "--core/icon/si-ic-action-m*").dp,
        tab = resolveFloatToken(resolver, "--core/icon/si-ic-tab*").dp,
        tipS = resolveFloatToken(resolver, "--core/icon/si-ic-tips*").dp,
        tipM = resolveFloatToken(resolver, "--core/icon/si-ic-tips-l*").dp,
        tipL = resolveFloatToken(resolver, "--core/icon/si-ic-tips-xl*").dp,
        tipXl = resolveFloatToken(resolver, "--core/icon/si-ic-tips-xxl*").dp,
        iconHeightToTextBody = resolveFloatToken(resolver, "--core/icon/si-ic-height-to-txt-body*").dp,
    )
    // These three container keys have no trailing "*". The lookup is verbatim, so the marker must
    // not be added.
    val coreContainer = HzSizeTokens.Core.Container(
        barTitleDividerM = resolveFloatToken(resolver, "--core/container/si-bar-title-out-divider-m-h").dp,
        barTileDividerL = resolveFloatToken(resolver, "--core/container/si-bar-title-out-divider-l-h").dp,
        barActionL = resolveFloatToken(resolver, "--core/container/si-bar-action-out-l-h").dp,
    )
    val core = HzSizeTokens.Core(icon = coreIcon, container = coreContainer)
    // Keys are matched as spelled, so the badge entries read from "--comp/badage/..." and the
    // checkbox entries from "--comp/check and radio/..." with its spaces. Unlike the groups above,
    // the size components are built inline, in the order they appear.
    val component = HzSizeTokens.Component(
        button = HzSizeTokens.Component.Button(
            s = resolveFloatToken(resolver, "--comp/btn/si-btn-s-height*").dp,
            m = resolveFloatToken(resolver, "--comp/btn/si-btn-m-height*").dp,
            l = resolveFloatToken(resolver, "--comp/btn/si-btn-l-height*").dp,
        ),
        field = HzSizeTokens.Component.Field(
            s = resolveFloatToken(resolver, "--comp/field/si-field-s-height*").dp,
            m = resolveFloatToken(resolver, "--comp/field/si-field-m-height*").dp,
        ),
        option = HzSizeTokens.Component.Option(
            panelHeight = resolveFloatToken(resolver, "--comp/option/si-option-height-m*").dp,
            itemHeight = resolveFloatToken(resolver, "--comp/option/si-option-height-l*").dp,
        ),
        form = HzSizeTokens.Component.Form(
            labelHeight = resolveFloatToken(resolver, "--comp/form/si-form-label-height*").dp
        ),
        badge = HzSizeTokens.Component.Badge(
            s = resolveFloatToken(resolver, "--comp/badage/si-badage-s-size*").dp,
            m = resolveFloatToken(resolver, "--comp/badage/si-badage-m-size*").dp,
        ),
        progress = HzSizeTokens.Component.Progress(
            height = resolveFloatToken(resolver, "--comp/progress/si-progress-height*").dp
        ),
        checkbox = HzSizeTokens.Component.Checkbox(
            selectorSize = resolveFloatToken(resolver, "--comp/check and radio/si-radio-btn-height*").dp,
            innerDotSize = resolveFloatToken(resolver, "--comp/check and radio/si-radio-and-checkbox-dot*").dp,
            iconSize = resolveFloatToken(resolver, "--comp/check and radio/si-checkbox-ic*").dp,
        ),
        switch = HzSizeTokens.Component.Switch(
            lTrackHeight = resolveFloatToken(resolver, "--comp/switch/si-switch-l-height*").dp,
            lTrackWidth = resolveFloatToken(resolver, "--comp/switch/si-switch-l-width*").dp,
            lThumbSize = resolveFloatToken(resolver, "--comp/switch/si-switch-l-handle-size*").dp,
            mTrackHeight = resolveFloatToken(resolver, "--comp/switch/si-switch-m-height*").dp,
            mTrackWidth = resolveFloatToken(resolver, "--comp/switch/si-switch-m-width*").dp,
            mThumbSize = resolveFloatToken(resolver, "--comp/switch/si-switch-m-handle-size*").dp,
            sTrackHeight = resolveFloatToken(resolver, "--comp/switch/si-switch-s-height*").dp,
            sTrackWidth = resolveFloatToken(resolver, "--comp/switch/si-switch-s-width*").dp,
            sThumbSize = resolveFloatToken(resolver, "--comp/switch/si-switch-s-handle-size*").dp,
        ),
        stepper = HzSizeTokens.Component.Stepper(
            height = resolveFloatToken(resolver, "--comp/stepper/si-stepper-height*").dp
        ),
        tabBar = HzSizeTokens.Component.TabBar(
            heightM = resolveFloatToken(resolver, "--comp/tab/si-tab-m-height*").dp
        ),
        list = HzSizeTokens.Component.List(
            minHeight = resolveFloatToken(resolver, "--comp/list/si-list-height-min*").dp
        ),
        slider = HzSizeTokens.Component.Slider(
            thumbNew = resolveFloatToken(resolver, "--comp/slider/si-slider-new-handle*").dp,
            thumbCurrent = resolveFloatToken(resolver, "--comp/slider/si-slider-handle*").dp,
            thumbActive = resolveFloatToken(resolver, "--comp/slider/si-slider-handle-active*").dp,
            track = resolveFloatToken(resolver, "--comp/slider/si-slider-bar*").dp,
        ),
        tag2 = HzSizeTokens.Component.Tag2(
            s = resolveFloatToken(resolver, "--comp/tag/si-tag-s*").dp,
            m = resolveFloatToken(resolver, "--comp/tag/si-tag-m*").dp,
        ),
    )
    // Heights, core sizes and component sizes are combined only after all of them have resolved.
    val size = HzSizeTokens(heights = heightTokens, core = core, component = component)
    // Reached only when every required key has resolved, so the returned tokens are always
    // complete.
    return AttributeTokens(font = fonts, radius = radii, spacing = spacing, sizes = size)
}

/**
 * Builds the radius tokens with the same rule: every key is required, and the first missing or
 * non-numeric value throws. Most radius keys have no trailing "*"; only badge and checkboxInner
 * carry one, and they must be kept as written.
 */
fun buildRadii(resolver: TokenResolver): HzRadiusTokens {
    // Base.value reads the "r-m" key; the other three read the key of the same name.
    val base = HzRadiusTokens.Base(
        value = resolveFloatToken(resolver, "--base/r-m").dp,
        s = resolveFloatToken(resolver, "--base/r-s").dp,
        max = resolveFloatToken(resolver, "--base/r-max").dp,
        min = resolveFloatToken(resolver, "--base/r-min").dp,
    )
    // Core radii are resolved after base radii, so a failure in the base set is reported first.
    val core = HzRadiusTokens.Core(
        ctrl = resolveFloatToken(resolver, "--core/r-ctrl").dp,
        s = resolveFloatToken(resolver, "--core/r-ctrl-s").dp,
        container = resolveFloatToken(resolver, "--core/r-container").dp,
    )
    // Several properties read keys with different names: containerSl and container read
    // "r-container-01" and "-02", list reads "r-options", tree reads "r-options-tree",
    // scrollbarHover reads "r-scrollbar", alertMessage reads "r-alert", and segmented reads
    // "r-tab-f".
    val comp = HzRadiusTokens.Component(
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
    // Returned only after all three groups have resolved, so a caller never gets partial radii.
    return HzRadiusTokens(base = base, core = core, component = comp)
}
