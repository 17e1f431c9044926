package ezpm.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import com.hikvision.commonwidget.compose.core.theme.ColorResolutionMode
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import ezpm.colors.AiColors
import ezpm.colors.AiCompColors
import ezpm.colors.AiCompSearchColors
import ezpm.colors.AiCompTagColors
import ezpm.colors.AiCompTipsColors
import ezpm.colors.AiCoreBorderColors
import ezpm.colors.AiCoreBrandColorTriple
import ezpm.colors.AiCoreBrandColors
import ezpm.colors.AiCoreColors
import ezpm.colors.AiCoreCtrlColors
import ezpm.colors.AiCoreOverlayColors
import ezpm.colors.AiSearchBorderColors
import ezpm.colors.AiSearchVoiceColors
import ezpm.colors.AiShadowColors
import ezpm.colors.BaseColors
import ezpm.colors.BaseNeutralColors
import ezpm.colors.BaseNeutralFColors
import ezpm.colors.BaseThemeColors
import ezpm.colors.CompBarColors
import ezpm.colors.CompBtnColors
import ezpm.colors.CompCanvasPaintColors
import ezpm.colors.CompCardColors
import ezpm.colors.CompColorpickerBtnGradientColors
import ezpm.colors.CompColorpickerBtnGradientHovColors
import ezpm.colors.CompColorpickerColors
import ezpm.colors.CompColors
import ezpm.colors.CompDialogColors
import ezpm.colors.CompFieldColors
import ezpm.colors.CompFormColors
import ezpm.colors.CompItemColors
import ezpm.colors.CompPlanColors
import ezpm.colors.CompScrollbarColors
import ezpm.colors.CompSkeletonColors
import ezpm.colors.CompTabColors
import ezpm.colors.CompTablesColors
import ezpm.colors.CompTagColors
import ezpm.colors.CompTopNavColors
import ezpm.colors.CoreBorderColors
import ezpm.colors.CoreBrandColors
import ezpm.colors.CoreColors
import ezpm.colors.CoreCtrlColors
import ezpm.colors.CoreDangerColors
import ezpm.colors.CoreEmptyColors
import ezpm.colors.CoreIconColors
import ezpm.colors.CoreInfoColors
import ezpm.colors.CoreLinkColors
import ezpm.colors.CoreMidStatusColors
import ezpm.colors.CoreOtherColors
import ezpm.colors.CoreOverlayColors
import ezpm.colors.CoreRemindColors
import ezpm.colors.CoreSafeColors
import ezpm.colors.CoreShadowColors
import ezpm.colors.CoreTextColors
import ezpm.colors.CoreWarningColors
import ezpm.tokens.AppColors

/**
 * Placeholder palette, written for this project: no file of the project holds the product's
 * palettes (the values of AppColors and its ezpm.colors groups), so a light and a dark AppColors are
 * built here in code from a few role colours. Each token takes the role that its group's and its own
 * name state (text readable on its background, brand blue, danger red, safe green, warning orange,
 * info and link blue, disabled grey, light grey borders and dividers, white / near-black
 * backgrounds), so that states and things are told apart. Every product line gets the same two
 * palettes.
 */
object ThemeColors {

    /** The two placeholder palettes, by resolution mode. */
    val themeMap: Map<ColorResolutionMode, AppColors> = mapOf(
        ColorResolutionMode.light to Roles(dark = false).appColors(),
        ColorResolutionMode.dark to Roles(dark = true).appColors(),
    )

    /** The palette of [productLine] in [mode] (the placeholder holds one palette per mode). */
    fun resolveColors(productLine: HzProductLine, mode: ColorResolutionMode): AppColors =
        themeMap.getValue(mode)
}

/** The role colours of one mode. */
private class Roles(val dark: Boolean) {
    val bg = if (dark) Color(0xFF17181A) else Color(0xFFFFFFFF)
    val bg2 = if (dark) Color(0xFF0F1012) else Color(0xFFF4F5F7)
    val layer = if (dark) Color(0xFF222326) else Color(0xFFFFFFFF)
    val floating = if (dark) Color(0xFF2B2C30) else Color(0xFFFFFFFF)
    val text = if (dark) Color(0xFFF2F3F5) else Color(0xFF1D2129)
    val text2 = if (dark) Color(0xFFB8BBC2) else Color(0xFF4E5969)
    val text3 = if (dark) Color(0xFF8A8F99) else Color(0xFF86909C)
    val disabled = if (dark) Color(0xFF5C6068) else Color(0xFFC0C4CC)
    val border = if (dark) Color(0xFF3A3C41) else Color(0xFFE5E6EB)
    val onColor = Color(0xFFFFFFFF)
    val brand = if (dark) Color(0xFF3D8BFF) else Color(0xFF1A6FE8)
    val danger = if (dark) Color(0xFFF5524A) else Color(0xFFE5352B)
    val safe = if (dark) Color(0xFF3BC47A) else Color(0xFF1FA560)
    val warning = if (dark) Color(0xFFFF9A3D) else Color(0xFFF57C00)
    // remind: a notice, amber (between info and warning)
    val remind = if (dark) Color(0xFFFFC940) else Color(0xFFE8A300)
    val info = if (dark) Color(0xFF4FA3FF) else Color(0xFF2B87E3)
    val link = if (dark) Color(0xFF5AA0FF) else Color(0xFF1662D6)
    val shade = Color(0xFF000000)

    // Hues that tell apart kinds of things drawn side by side (event kinds, files, regions, audio).
    val kinds = listOf(
        brand, safe, warning, Color(0xFF8E5CD9), Color(0xFF14A8A0), Color(0xFF4CB8F0),
        Color(0xFFE0559B), remind, Color(0xFF8C6A4A), Color(0xFF5B6FD6),
    )

    fun kind(index: Int): Long = kinds[index % kinds.size].v

    /** [c] mixed over the background by [f] (1 = c itself). */
    fun fill(c: Color, f: Float): Color = lerp(bg, c, f.coerceAtMost(1f))

    /** A neutral fill: the text colour over the background by [f]. */
    fun neutral(f: Float): Long = fill(text, f).v

    fun alpha(c: Color, a: Float): Long = c.copy(alpha = a).v
}

/** A role colour at one level (1 the solid colour, 2 to 4 ever lighter fills of it) in four states. */
private class States(val nor: Color, val hov: Color, val pre: Color, val dis: Color)

private val levelMix = floatArrayOf(1f, 0.7f, 0.2f, 0.08f)

private fun Roles.states(c: Color, level: Int): States {
    val f = levelMix[level - 1]
    return if (level == 1) {
        States(c, lerp(c, Color.White, 0.15f), lerp(c, Color.Black, 0.15f), disabled)
    } else {
        States(fill(c, f), fill(c, f + 0.08f), fill(c, f + 0.16f), fill(disabled, f))
    }
}

private val Color.v: Long get() = value.toLong()

private typealias Fifteen<T> = (Long, Long, Long, Long, Long, Long, Long, Long, Long, Long, Long, Long, Long, Long, Long) -> T

/** The 15-token groups: levels 1 to 3 in four states, level 4 without its disabled state. */
private fun <T> Roles.levels(c: Color, make: Fifteen<T>): T {
    val (a, b, d, e) = (1..4).map { states(c, it) }
    return make(
        a.nor.v, a.hov.v, a.pre.v, a.dis.v, b.nor.v, b.hov.v, b.pre.v, b.dis.v,
        d.nor.v, d.hov.v, d.pre.v, d.dis.v, e.nor.v, e.hov.v, e.pre.v,
    )
}

private fun Roles.appColors() = AppColors(core = core(), ai = ai(), base = base(), comp = comp(), isDark = dark)

private fun Roles.core() = CoreColors(
    brand = levels(brand, ::CoreBrandColors),
    ctrl = ctrl(),
    border = CoreBorderColors(border.v, fill(border, 0.7f).v, fill(border, 0.45f).v, fill(border, 0.5f).v, Color.Transparent.v),
    // txtCpt, txt, txt2th, txt3th, txtDis, txtOnColor, txtOnColorDis
    text = CoreTextColors(text.v, text.v, text2.v, text3.v, disabled.v, onColor.v, alpha(onColor, 0.5f)),
    // cIcCpt, cIc, cIc2th, cIc3th, cIcDis, cIcTree, cIcTreeDis, cIcOnColor, cIcOnColorDis
    icon = CoreIconColors(text.v, text.v, text2.v, text3.v, disabled.v, text2.v, disabled.v, onColor.v, alpha(onColor, 0.5f)),
    danger = danger(),
    safe = levels(safe, ::CoreSafeColors),
    warning = levels(warning, ::CoreWarningColors),
    remind = levels(remind, ::CoreRemindColors),
    info = levels(info, ::CoreInfoColors),
    link = states(link, 1).let { CoreLinkColors(it.nor.v, it.hov.v, it.pre.v, lerp(link, Color.Black, 0.3f).v, it.dis.v) },
    midStatus = CoreMidStatusColors(text3.v),
    other = CoreOtherColors(brand.v),
    // cOverlay, cOverlay2th, cOverlay3th, cOverlayLoading, cOverlayBtmBar
    overlay = CoreOverlayColors(alpha(shade, 0.5f), alpha(shade, 0.3f), alpha(shade, 0.15f), alpha(shade, 0.3f), alpha(shade, 0.6f)),
    empty = CoreEmptyColors(neutral(0.06f), neutral(0.12f), neutral(0.2f), neutral(0.3f)),
    shadow = CoreShadowColors(alpha(shade, if (dark) 0.3f else 0.08f), alpha(shade, if (dark) 0.5f else 0.16f)),
)

/** Backgrounds and layers, then the control fills: brand, a neutral fill and a lighter neutral fill. */
private fun Roles.ctrl(): CoreCtrlColors {
    val c = states(brand, 1)
    return CoreCtrlColors(
        bg2.v, bg.v, bg2.v,
        layer.v, lerp(layer, text, 0.04f).v, lerp(layer, text, 0.08f).v,
        floating.v, lerp(floating, text, 0.04f).v, lerp(floating, text, 0.08f).v,
        c.nor.v, c.hov.v, c.pre.v, c.dis.v,
        neutral(0.1f), neutral(0.14f), neutral(0.18f), neutral(0.05f),
        neutral(0.05f), neutral(0.08f), neutral(0.11f), neutral(0.03f),
        floating.v,
    )
}

/** As [levels], with the group's extra danger3tHover beside danger3thHover. */
private fun Roles.danger(): CoreDangerColors {
    val (a, b, d, e) = (1..4).map { states(danger, it) }
    return CoreDangerColors(
        a.nor.v, a.hov.v, a.pre.v, a.dis.v, b.nor.v, b.hov.v, b.pre.v, b.dis.v,
        d.nor.v, d.hov.v, d.hov.v, d.pre.v, d.dis.v, e.nor.v, e.hov.v, e.pre.v,
    )
}

/** Three stops of a gradient of [c] towards the background. */
private fun Roles.stops(c: Color) = Triple(c, fill(c, 0.8f), fill(c, 0.6f))

private fun Roles.ai(): AiColors {
    val (a, b, d) = (1..3).map { states(brand, it) }
    fun triple(c: Color) = stops(c).let { AiCoreBrandColorTriple(it.first.v, it.second.v, it.third.v) }
    val gradient = stops(brand)
    return AiColors(
        comp = AiCompColors(
            search = AiCompSearchColors(
                cAiSearch = layer,
                cAiSearchWeak = bg2,
                cAiTxt = text,
                cAiSearchTxt = text2,
                cAiSearchBorder = AiSearchBorderColors(gradient.first.v, gradient.second.v, gradient.third.v),
                cAiSearchVoice = AiSearchVoiceColors(gradient.first.v, gradient.second.v, gradient.third.v),
            ),
            tag = AiCompTagColors(brand.v),
            tips = AiCompTipsColors(fill(brand, 0.08f).v, fill(brand, 0.14f).v, fill(brand, 0.2f).v),
        ),
        core = AiCoreColors(
            border = AiCoreBorderColors(brand.v, disabled.v),
            // cAiBrand, 2th, 3th, 4th, Dis, Hov, Pre
            brand = AiCoreBrandColors(
                triple(brand), triple(b.nor), triple(d.nor), triple(states(brand, 4).nor),
                triple(a.dis), triple(a.hov), triple(a.pre),
            ),
            // cAiCtrl, 2th (nor, dis, hov, pre), 3th (nor, dis, hov, pre), then Dis, Hov, Pre of the first
            ctrl = AiCoreCtrlColors(
                a.nor.v, b.nor.v, b.dis.v, b.hov.v, b.pre.v, d.nor.v, d.dis.v, d.hov.v, d.pre.v,
                a.dis.v, a.hov.v, a.pre.v,
            ),
            overlay = AiCoreOverlayColors(alpha(shade, 0.5f), alpha(shade, 0.3f)),
        ),
        shadow = AiShadowColors(alpha(shade, if (dark) 0.3f else 0.08f)),
    )
}

/** Ramps by step: neutral from the background to the text colour, neutralF the other way, theme to brand. */
private fun Roles.base(): BaseColors {
    fun n(s: Int) = neutral(s / 100f)
    fun f(s: Int) = lerp(text, bg, s / 100f).v
    fun t(s: Int) = fill(brand, s / 100f).v
    return BaseColors(
        neutral = BaseNeutralColors(text.v, n(10), n(100), n(20), n(30), n(40), n(45), n(50), n(60), n(70), n(80), n(90)),
        neutralF = BaseNeutralFColors(bg.v, f(10), f(100), f(20), f(30), f(40), f(45), f(50), f(60), f(70), f(80), f(90)),
        theme = BaseThemeColors(brand.v, t(10), t(100), t(20), t(30), t(40), t(50), t(60), t(70), t(80), t(90)),
    )
}

private fun Roles.comp(): CompColors {
    val alarm = states(danger, 3)
    return CompColors(
        bar = CompBarColors(layer.v, border.v),
        // arrow buttons: alarm (danger fill), plain (neutral fill), event (warning); third button: border and fill
        btn = CompBtnColors(
            alarm.hov.v, alarm.nor.v, neutral(0.12f), neutral(0.08f), fill(warning, 0.2f).v, warning.v,
            border.v, fill(border, 0.5f).v, layer.v,
        ),
        canvasPaint = canvasPaint(),
        colorpicker = CompColorpickerColors(
            cColorpickerBtnBorder = border,
            cColorpickerBtnBorderHov = brand,
            cColorpickerBtnSolid = layer,
            cColorpickerBtnSolidHov = bg2,
            cColorpickerBtnGradient = CompColorpickerBtnGradientColors(brand.v, fill(brand, 0.2f).v),
            cColorpickerBtnGradientHov = CompColorpickerBtnGradientHovColors(states(brand, 1).pre.v, fill(brand, 0.3f).v),
        ),
        // dialogTitleBg, dialogTitleModalBg, dialogTitleModalBorder, actionBarBg, actionBarBorder
        dialog = CompDialogColors(floating.v, floating.v, border.v, floating.v, border.v),
        field = CompFieldColors(bg2.v, border.v, fill(border, 0.5f).v),
        // itemBgSel, itemCheckBorderSel, itemIcHighlightSel, itemIcInfoSel, itemIcSel, itemTreeSel,
        // itemTxt2thSel, itemTxtHighlightSel, itemTxtSel
        item = CompItemColors(
            fill(brand, 0.08f).v, brand.v, brand.v, info.v, brand.v, fill(brand, 0.2f).v,
            text2.v, brand.v, brand.v,
        ),
        // cPlanEditBg, cPlanEditBorder, cPlanEventBorder, cPlanFrameBorder
        plan = CompPlanColors(fill(brand, 0.08f).v, brand.v, kind(2), border.v),
        scrollbar = CompScrollbarColors(neutral(0.25f), bg2.v, neutral(0.4f), neutral(0.55f)),
        skeleton = CompSkeletonColors(neutral(0.06f), neutral(0.04f), neutral(0.08f), neutral(0.05f)),
        tab = CompTabColors(brand.v, brand.v, brand.v, brand.v, brand.v, brand.v, brand.v),
        tables = CompTablesColors(fill(brand, 0.08f).v),
        tag = CompTagColors(brand.v, disabled.v),
        card = CompCardColors(layer.v),
        // a strong message (toast) panel; its text is txtOnColor
        cMessageBgStrong = if (dark) Color(0xE6404349) else Color(0xE6202226),
        form = CompFormColors(bg2.v),
        topNav = CompTopNavColors(alpha(shade, if (dark) 0.2f else 0.06f), alpha(shade, if (dark) 0.4f else 0.12f)),
    )
}

/**
 * Canvas drawing: alarm, exception and alert take danger, warnings warning, normal states safe,
 * prompts info, the colour-named ones their colour; the kinds of things take the [Roles.kinds] hues.
 */
private fun Roles.canvasPaint() = CompCanvasPaintColors(
    danger.v, safe.v, danger.v,                                   // cAlarm, cAlarmRegionNo, cAlarmRegionYes
    kind(0), kind(4), kind(3),                                    // cAudio1..3
    brand.v, Color(0xFF1A3E8C).v, Color(0xFF6E83A6).v, safe.v,     // cAudioDevConfig Blue, DarkBlue, GrayBlue, Green
    warning.v, kind(3), danger.v, kind(5),                        // Orange, Purple, Red, SkyBlue
    danger.v, info.v, warning.v,                                  // cAudioException, cAudioPrompt, cAudioWarning
    brand.v, danger.v, kind(4), kind(6), kind(8), warning.v,      // cCanvasLine, cCanvasRegion Alarm, Backup01..03, Regulation
    kind(0), kind(1), kind(2), kind(3),                           // cCollect, cCommand, cEvent, cFastMoving
    kind(4), kind(5), kind(6),                                    // cFileAudio, cFileDocument, cFileImage
    kind(7), kind(8),                                             // cHuman, cIntrusion
    danger.v, safe.v, info.v, warning.v,                          // cLedStatus Alert, Normal, Positive, Warning
    kind(9), kind(0), kind(1), kind(2), kind(3), kind(4),         // cLineCrossing, cLoitering, cManual, cMotion, cMotionAndAlarm, cMotionOrAlarm
    kind(5), kind(6), kind(7), kind(8), kind(9),                  // cObjectRemoval, cObjectUnattended, cParking, cPeopleGathering, cPos
    kind(0), kind(1), kind(2), kind(3), kind(4), kind(5), kind(6), // cRecognition Animal, Bicycle, Body, Face, Item, Manual, Vca
    kind(7),                                                      // cRecognitionVehicle
    kind(8), kind(9), kind(0), kind(1), kind(2),                  // cRegionEntrance, cRegionExiting, cSceneChange, cTiming, cVehicle
)
