package ezpm.tokens

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hikvision.commonwidget.compose.core.theme.ColorResolutionMode
import com.hikvision.commonwidget.compose.core.theme.HzProductLine

import app.ui.dimens.parseFontWeight
import app.ui.dimens.resolveFloatToken
import ezpm.theme2.ThemeColors
import ezpm.tokens.ColorUtils2.withAlpha
// The current schema's token builders and holders, under the names this file reads them by: the
// product line's attribute resolver, the attribute token set built from it, the spacing and radius
// lookups by token key, and the radius set (four styles) of one radius token.
import ezpm.theme2.ThemeTokens.forProductLine as attributeTokensFor
import app.ui.dimens.HzAttributeTokens as SurfaceTokens
import app.ui.dimens.buildTheme as surfaceTokensOf
import ezpm.tokens2.TokenResolvers.resolveSpacingDp as dimenToken
import ezpm.tokens2.TokenResolvers.resolveRadiusDp as radiusDimen
import app.util3.AppUtils2.buildRadiusTokenSet as shapeToken
// ThemeIndication(8) is app.analytics.EventDatabase(8), the value that the provider factory
// (ezpm.provider3.ProviderFactory kind 26) builds beside the AppColors and ComponentTokens defaults.
import app.analytics.EventDatabase as ThemeIndication

/**
 * Every local here is static with a throwing default, so reading one outside CommonWidgetTheme
 * fails at once instead of yielding a fallback. When a provided value changes, everything under
 * the provider recomposes, not only the readers.
 */
val LocalColors = staticCompositionLocalOf<AppColors> { error("No AppColors provided") }
/**
 * Filled from the componentTokens parameter. Its default is built from the colors parameter, so a
 * caller who passes only custom colors still gets button, input, dialog and other tokens derived
 * from those colors.
 */
val LocalComponentTokens = staticCompositionLocalOf<ComponentTokens> { error("No ComponentTokens provided") }
val LocalThemeIndication = staticCompositionLocalOf<ThemeIndication> { error("No ThemeIndication provided") }
/**
 * Holds the resolver that ThemeTokenCache.tokensFor returns for the current product line, not a
 * config object of another type.
 */
val LocalRenderConfig = staticCompositionLocalOf<ColorTokenResolver> { error("No ColorTokenResolver provided") }
/**
 * Always set to agree with colors.isDark, never taken straight from the system dark setting.
 */
val LocalColorResolutionMode = staticCompositionLocalOf<ColorResolutionMode> { error("No ColorResolutionMode provided") }
val LocalProductLine = staticCompositionLocalOf<HzProductLine> { error("No HzProductLine provided") }
/**
 * All five resolver roles get the same object from attributeTokensFor, so per-role lookups share
 * one token source.
 */
val LocalExtraTokens = staticCompositionLocalOf<AttributeTokenResolvers> { error("No AttributeTokenResolvers provided") }
/**
 * Derived from the same product-line attribute tokens as LocalExtraTokens, so surfaces and
 * attribute lookups cannot disagree for one product line.
 */
val LocalSurfaceTokens = staticCompositionLocalOf<SurfaceTokens> { error("No SurfaceTokens provided") }

/**
 * Theme entry point for Compose screens.
 *
 * Responsibilities:
 * 1) Publish SDK theme tokens via CompositionLocal: [AppColors], [ComponentTokens],
 *    the color resolution mode, the product line and [AttributeTokenResolvers].
 * 2) Inject a [MaterialTheme] color scheme mapped from base colors so Material defaults
 *    stay consistent with the SDK system.
 *
 * @param colors base color tokens; defaults to the system light/dark setting.
 */
@Composable
fun CommonWidgetTheme(
    productLine: HzProductLine = HzProductLine.hc,
    colors: AppColors = if (isSystemInDarkTheme()) ThemeColors.resolveColors(productLine, ColorResolutionMode.dark) else ThemeColors.resolveColors(productLine, ColorResolutionMode.light),
    // Built from the current token classes, argument for argument in the order that the callers
    // give. Colour tokens of the older schema are read from the AppColors token of the same role:
    // core.bg.base / baseAlt / container / surface -> core.ctrl.bg / bg2th / layer / floating,
    // core.bg.hover / disabled -> core.ctrl.ctrl2thHover / ctrl2thDisabled, core.bg.divider ->
    // core.border.cBorder2th, core.bg.decor -> core.ctrl.ctrl3th, core.overlay.overlay (borders and
    // dividers) -> core.border.cBorder, core.mask.mask -> core.overlay.cOverlay, txtSecondary /
    // txtStrong / txtPlaceholder -> txt2th / txt / txt3th, icon / iconSecondary / iconDis /
    // iconOnColor / iconOnColorDis -> cIc / cIc2th / cIcDis / cIcOnColor / cIcOnColorDis, error ->
    // danger, success -> safe.cSafe, attention -> remind.cRemind, info / link -> cInfo / cLink, the
    // *Bg fills -> the group's 4th level, brandLight* -> brand2th*, accent -> other.cFocus,
    // control.selection.unchecked* -> core.ctrl.ctrl2th*, comp.button.secondary* ->
    // comp.btn.cBtn3th*, the dialog and toast panel (core.bg.surface there, comp.toast) ->
    // core.ctrl.dialogClientBg (comp.dialog holds only title and action-bar backgrounds).
    componentTokens: ComponentTokens = ComponentTokens(
        ComponentColorTokens(
            ButtonColorTokens(
                ButtonSemanticColorTokens(
                    ButtonStateColorTokens(colors.core.brand.brand.color, colors.core.text.txtOnColor.color, Color.Transparent, colors.core.icon.cIcOnColor.color),
                    ButtonStateColorTokens(colors.core.brand.brandHover.color, colors.core.text.txtOnColor.color, Color.Transparent, colors.core.icon.cIcOnColor.color),
                    ButtonStateColorTokens(colors.core.brand.brandPressed.color, colors.core.text.txtOnColorDis.color, Color.Transparent, colors.core.icon.cIcOnColorDis.color),
                ),
                ButtonSemanticColorTokens(
                    ButtonStateColorTokens(colors.comp.btn.cBtn3thFill.color, colors.core.text.txt.color, colors.comp.btn.cBtn3thBorder.color, colors.core.icon.cIc.color),
                    ButtonStateColorTokens(colors.core.ctrl.ctrl2thHover.color, colors.core.text.txt.color, colors.comp.btn.cBtn3thBorder.color, colors.core.icon.cIc.color),
                    ButtonStateColorTokens(colors.core.ctrl.ctrl2thDisabled.color, colors.core.text.txtDis.color, colors.comp.btn.cBtn3thBorderDis.color, colors.core.icon.cIcDis.color),
                ),
                ButtonSemanticColorTokens(
                    ButtonStateColorTokens(Color.Transparent, colors.core.text.txt.color, Color.Transparent, colors.core.icon.cIc.color),
                    ButtonStateColorTokens(Color.Transparent, colors.core.brand.brand.color, Color.Transparent, colors.core.brand.brand.color),
                    ButtonStateColorTokens(Color.Transparent, colors.core.text.txtDis.color, Color.Transparent, colors.core.icon.cIcDis.color),
                ),
                ButtonSemanticColorTokens(
                    ButtonStateColorTokens(Color.Transparent, colors.core.info.cInfo.color, Color.Transparent, colors.core.link.cLink.color),
                    ButtonStateColorTokens(Color.Transparent, colors.core.info.cInfo.color, Color.Transparent, colors.core.link.cLink.color),
                    ButtonStateColorTokens(Color.Transparent, colors.core.info.cInfoDis.color, Color.Transparent, colors.core.link.cLinkDis.color),
                ),
                ButtonSemanticColorTokens(
                    ButtonStateColorTokens(colors.core.brand.brand.color, Color.Transparent, Color.Transparent, colors.core.icon.cIcOnColor.color),
                    ButtonStateColorTokens(colors.core.brand.brandHover.color, Color.Transparent, Color.Transparent, colors.core.icon.cIcOnColor.color),
                    ButtonStateColorTokens(colors.core.brand.brandPressed.color, Color.Transparent, Color.Transparent, colors.core.icon.cIcOnColorDis.color),
                ),
                ButtonSemanticColorTokens(
                    ButtonStateColorTokens(Color.Transparent, colors.core.text.txt.color, Color.Transparent, colors.core.icon.cIc.color),
                    ButtonStateColorTokens(Color.Transparent, colors.core.text.txt.color, Color.Transparent, colors.core.icon.cIc.color),
                    ButtonStateColorTokens(Color.Transparent, colors.core.text.txtDis.color, Color.Transparent, colors.core.icon.cIcDis.color),
                ),
            ),
            TagColorTokens(
                ButtonSemanticColorTokens(
                    ButtonStateColorTokens(Color.Transparent, colors.core.brand.brand.color, colors.core.brand.brand.color, colors.core.brand.brand.color),
                    ButtonStateColorTokens(colors.core.brand.brand2th.color, colors.core.brand.brandHover.color, colors.core.brand.brandHover.color, colors.core.brand.brandHover.color),
                    ButtonStateColorTokens(Color.Transparent, colors.core.brand.brandPressed.color, colors.core.brand.brandPressed.color, colors.core.brand.brandPressed.color),
                ),
                ButtonSemanticColorTokens(
                    ButtonStateColorTokens(colors.core.brand.brand2th.color, colors.core.brand.brand.color, Color.Transparent, colors.core.brand.brand.color),
                    ButtonStateColorTokens(colors.core.brand.brand2thHover.color, colors.core.brand.brandHover.color, Color.Transparent, colors.core.brand.brandHover.color),
                    ButtonStateColorTokens(colors.core.brand.brand2thPressed.color, colors.core.brand.brandPressed.color, Color.Transparent, colors.core.brand.brandPressed.color),
                ),
            ),
            InputColorTokens(
                InputContainerColorTokens(
                    colors.comp.field.field,
                    colors.core.ctrl.ctrl2thDisabled,
                    colors.comp.field.fieldBorder,
                    colors.comp.field.fieldBorderDis,
                    colors.core.ctrl.ctrl,
                    withAlpha(colors.core.ctrl.ctrl, 0.45f),
                    colors.core.danger.danger,
                    withAlpha(colors.core.danger.danger, 0.45f),
                ),
                InputTextColorTokens(
                    colors.core.text.txt,
                    withAlpha(colors.core.text.txt, 0.45f),
                    colors.core.text.txt2th,
                    withAlpha(colors.core.text.txt2th, 0.45f),
                    colors.core.danger.danger,
                    withAlpha(colors.core.danger.danger, 0.45f),
                    colors.core.brand.brand,
                    withAlpha(colors.core.brand.brand, 0.45f),
                    colors.core.danger.danger,
                    withAlpha(colors.core.danger.danger, 0.45f),
                    colors.core.text.txt2th,
                    withAlpha(colors.core.text.txt2th, 0.45f),
                    colors.core.text.txt2th,
                    withAlpha(colors.core.text.txt2th, 0.45f),
                    colors.core.danger.danger,
                    withAlpha(colors.core.danger.danger, 0.45f),
                ),
                InputIconColorTokens(
                    colors.core.icon.cIc,
                    colors.core.icon.cIc2th,
                    colors.core.safe.cSafe,
                    colors.core.danger.danger,
                    colors.core.icon.cIcDis,
                ),
            ),
            DialogColorTokens(
                colors.core.overlay.cOverlay.color,
                colors.core.ctrl.dialogClientBg.color,
                colors.core.text.txt.color,
                colors.core.text.txt2th.color,
                withAlpha(colors.core.border.cBorder, 0.55f).color,
                colors.core.text.txt2th.color,
                colors.core.brand.brand.color,
                colors.core.text.txt.color,
                DialogActionColorTokens(colors.core.brand.brand, Color.Transparent.packed, colors.core.text.txtOnColor),
                DialogActionColorTokens(Color.Transparent.packed, withAlpha(colors.core.border.cBorder, 0.65f), withAlpha(colors.core.text.txt, 0.8f)),
                DialogActionColorTokens(Color.Transparent.packed, withAlpha(colors.core.border.cBorder, 0.65f), withAlpha(colors.core.text.txt, 0.8f)),
                DialogIconFallbackColors(
                    colors.core.danger.danger,
                    colors.core.info.cInfo,
                    colors.core.warning.warning,
                    colors.core.remind.cRemind,
                    colors.core.safe.cSafe,
                    colors.core.text.txt2th,
                    colors.core.text.txt2th,
                ),
            ),
            ActionSheetColors(
                colors.core.ctrl.layer,
                colors.core.ctrl.bg,
                withAlpha(colors.core.border.cBorder, 0.72f),
                withAlpha(colors.core.text.txt2th, 0.92f),
                withAlpha(colors.core.text.txt2th, 0.82f),
                withAlpha(colors.core.text.txt, 0.88f),
                colors.core.danger.danger,
                colors.core.text.txt,
                withAlpha(colors.core.text.txt2th, 0.45f),
            ),
            ToastColorTokens(
                colors.core.ctrl.dialogClientBg,
                colors.core.text.txtOnColor,
                colors.core.safe.cSafe,
                colors.core.danger.danger,
                colors.core.warning.warning,
                colors.core.remind.cRemind,
                colors.core.info.cInfo,
                colors.core.icon.cIcOnColor,
                colors.core.ctrl.dialogClientBg,
                colors.core.text.txtOnColor,
                colors.core.icon.cIcOnColor,
                colors.core.icon.cIcOnColor,
                colors.core.icon.cIc,
            ),
            MellaRenColorTokens(
                MellaRenStateColorTokens(colors.core.safe.cSafe4th, colors.core.safe.cSafe, colors.core.text.txt, colors.core.icon.cIc),
                MellaRenStateColorTokens(colors.core.danger.danger4th, colors.core.danger.danger, colors.core.text.txt, colors.core.icon.cIc),
                MellaRenStateColorTokens(colors.core.info.cInfo4th, colors.core.info.cInfo, colors.core.text.txt, colors.core.icon.cIc),
                MellaRenStateColorTokens(colors.core.warning.warning4th, colors.core.warning.warning, colors.core.text.txt, colors.core.icon.cIc),
            ),
            CheckboxColorTokens(
                colors.core.brand.brand,
                withAlpha(colors.core.brand.brand, 0.36f),
                colors.core.border.cBorder,
                withAlpha(colors.core.border.cBorder, 0.36f),
                colors.core.text.txt,
                colors.core.text.txt2th,
            ),
            SwitchColorTokens(
                Color.White.packed,
                colors.core.safe.cSafe,
                Color.Transparent.packed,
                Color.White.packed,
                colors.core.ctrl.ctrl2th,
                Color.Transparent.packed,
                Color.White.packed,
                colors.core.safe.cSafeDis,
                Color.Transparent.packed,
                colors.core.icon.cIcOnColorDis,
                colors.core.ctrl.ctrl2thDisabled,
                Color.Transparent.packed,
            ),
            StepperColorTokens(
                colors.core.text.txt2th,
                colors.core.text.txt2th,
                colors.core.text.txt,
                colors.core.text.txt2th,
                colors.core.text.txt,
                colors.core.text.txt2th,
                colors.core.ctrl.layer,
                withAlpha(colors.core.ctrl.layer, 0.72f),
                colors.core.border.cBorder,
                withAlpha(colors.core.border.cBorder, 0.55f),
            ),
            SegmentedControlColorTokens(
                colors.core.ctrl.layer,
                colors.core.border.cBorder,
                colors.core.brand.brand,
                Color.Transparent.packed,
                colors.core.brand.brandPressed,
                colors.core.ctrl.ctrl2thDisabled,
                colors.core.text.txtOnColor,
                colors.core.text.txt,
                colors.core.text.txtOnColorDis,
                colors.core.text.txtDis,
            ),
            TabsColorTokens(
                TabsTextColorTokens(
                    colors.core.brand.brand,
                    colors.core.text.txt2th,
                    colors.core.text.txt2th,
                    colors.core.brand.brand,
                    colors.core.border.cBorder,
                ),
                TabsBubbleColors(
                    colors.core.icon.cIc,
                    colors.core.ctrl.layer,
                    colors.core.ctrl.ctrl2thDisabled,
                    colors.core.text.txtOnColor,
                    colors.core.text.txt,
                    colors.core.text.txtDis,
                ),
            ),
            TimePickerColorTokens(
                TimePickerLabelColorTokens(colors.core.text.txt, colors.core.text.txt2th),
                TimePickerCompactColorTokens(colors.core.ctrl.layer, colors.core.ctrl.ctrl2thDisabled, colors.core.text.txt, colors.core.text.txt2th),
                TimePickerWheelColorTokens(
                    colors.core.border.cBorder2th,
                    colors.core.border.cBorder,
                    colors.core.text.txt,
                    colors.core.text.txt,
                    colors.core.ctrl.floating,
                ),
                TimePickerDialogColorTokens(
                    colors.core.ctrl.dialogClientBg.color,
                    colors.core.text.txt.color,
                    TimePickerDialogActionColorTokens(colors.core.text.txt, colors.core.brand.brand),
                ),
            ),
            BadgeColorTokens(colors.core.warning.warning, colors.core.text.txtOnColor),
            SliderColorTokens(
                colors.core.brand.brand,
                colors.core.border.cBorder,
                colors.core.brand.brand,
                withAlpha(colors.core.brand.brand, 0.5f),
                colors.core.text.txtDis,
                colors.core.ctrl.ctrl2thDisabled,
                colors.core.text.txtDis,
                colors.core.brand.brand,
                colors.core.ctrl.layer,
                colors.core.text.txt,
                colors.core.text.txt2th,
                colors.core.brand.brand,
                colors.core.text.txt2th,
                colors.core.ctrl.layer,
                colors.core.text.txt,
            ),
            LoadingColorTokens(colors.core.icon.cIcDis),
            ProgressColorTokens(
                (if (colors.isDark) colors.core.ctrl.bg else colors.core.ctrl.bg2th).color,
                colors.core.text.txt.color,
                ProgressGradientColorTokens(
                    listOf(colors.core.brand.brand.color),
                    listOf(colors.core.safe.cSafe.color),
                    listOf(colors.core.danger.danger.color),
                    listOf(colors.core.ctrl.ctrl3th.color),
                    listOf(colors.core.other.cFocus.color),
                ),
            ),
            SelectorColorTokens(
                colors.comp.field.field,
                colors.core.text.txt3th,
                colors.core.text.txt,
                colors.core.icon.cIc,
                colors.core.ctrl.ctrl,
                colors.core.ctrl.ctrl2thDisabled,
                colors.core.text.txtDis,
                colors.core.icon.cIcDis,
            ),
        ),
        ComponentTokenFactory.create(),
        ComponentRadiusTokens(
            ButtonRadiusTokens(
                ButtonSemanticRadiusTokens(shapeToken("--comp/r-btn-s"), shapeToken("--comp/r-btn")),
                ButtonSemanticRadiusTokens(shapeToken("--comp/r-btn-s"), shapeToken("--comp/r-btn")),
                ButtonSemanticRadiusTokens(null, null),
                ButtonSemanticRadiusTokens(shapeToken("--comp/r-btn-s"), shapeToken("--comp/r-btn")),
                ButtonSemanticRadiusTokens(shapeToken("--base/r-max"), shapeToken("--base/r-max")),
                ButtonSemanticRadiusTokens(shapeToken("--comp/r-btn-s"), shapeToken("--comp/r-btn")),
            ),
            InputFieldRadiusTokens(shapeToken("--comp/r-field")),
            RadioTagRadiusTokens(
                ButtonSemanticRadiusTokens(shapeToken("--comp/r-tag-s"), shapeToken("--comp/r-tag")),
                ButtonSemanticRadiusTokens(shapeToken("--comp/r-tag"), shapeToken("--comp/r-tag")),
            ),
            // The half sheet's corner is one radius: the container radius at its default style.
            HalfSheetRadiusTokens(shapeToken("--comp/r-container-02").default),
            TagRadiusTokens(shapeToken("--comp/r-tag-s")),
        ),
        // Dimensions and text styles of the older schema are read from the current tokens of the
        // same role: Spacing.levelN -> the spacing step --s-N; currentDimens().radius.medium ->
        // --base/r-m; radius.large -> the component's container radius (dialog
        // --comp/r-container-01; action sheet --comp/r-container-02, the half sheet's token above);
        // spacing.medium, read as a corner -> the component's own radius (segmented control
        // --comp/r-tab-f, time picker field --comp/r-field); TextStyles.body / dialogMessage / toast /
        // sheetMessage / sheetItem / sheetCancel -> body 01, caption / sheetItemDescription ->
        // helper, label -> label, dialogTitle / sheetTitle / cardTitle -> heading 03 (the heading
        // that each product line sets beside its dialog and title-bar tokens), dialogButton -> the
        // button's font, input -> the input field's font.
        LoadingMetrics(18.dp.value, 2.5.dp.value, 1000),
        InputMetrics(
            52.dp,
            dimenToken("--s-4")!!,
            dimenToken("--s-3")!!,
            dimenToken("--s-2")!!,
            dimenToken("--s-2")!!,
            dimenToken("--s-1")!!,
            96.dp,
            fontToken(productLine, "body 01"),
            null,
            fontToken(productLine, "body 01"),
            fontToken(productLine, "helper"),
        ),
        DialogMetrics(
            280.dp,
            radiusDimen("--comp/r-container-01")!!,
            0.3f,
            dimenToken("--s-4")!!,
            dimenToken("--s-4")!!,
            12.dp,
            dimenToken("--s-4")!!,
            40.dp,
            48.dp,
            24.dp,
            fontToken(productLine, "heading 03"),
            fontToken(productLine, "body 01"),
            ComponentTokenFactory.create().button.primary.middle.font!!,
        ),
        ToastMetrics(
            88.dp,
            248.dp,
            44.dp,
            220.dp,
            30.dp,
            12.dp,
            16.dp,
            12.dp,
            10.dp,
            8.dp,
            24.dp,
            fontToken(productLine, "body 01"),
        ),
        MellaRenMetrics(
            40.dp,
            dimenToken("--comp/alert/alert padding") ?: dimenToken("--s-2")!!,
            dimenToken("--comp/alert/alert padding") ?: dimenToken("--s-2")!!,
            dimenToken("--comp/alert/alert gap") ?: dimenToken("--s-2")!!,
            dimenToken("--s-1")!!,
            radiusDimen("--comp/r-alert") ?: radiusDimen("--base/r-m")!!,
            16.dp,
            24.dp,
            16.dp,
            fontToken(productLine, "body 01"),
        ),
        ActionSheetMetrics(
            radiusDimen("--comp/r-container-02")!!,
            dimenToken("--s-3")!!,
            dimenToken("--s-2")!!,
            20.dp,
            14.dp,
            56.dp,
            56.dp,
            4.dp,
            2.dp,
            0.5.dp,
            fontToken(productLine, "heading 03"),
            fontToken(productLine, "body 01"),
            fontToken(productLine, "body 01"),
            fontToken(productLine, "helper"),
            fontToken(productLine, "body 01"),
        ),
        CheckboxTokens(CheckboxMetrics(20.dp, dimenToken("--s-2")!!, dimenToken("--s-1")!!, fontToken(productLine, "body 01"))),
        SwitchTokens(SwitchMetrics(31.dp, fontToken(productLine, "body 01"))),
        StepperTokens(
            StepperMetrics(
                2.dp,
                32.dp,
                fontToken(productLine, "helper"),
                fontToken(productLine, "body 01"),
                32.dp,
                dimenToken("--s-2")!!,
                radiusDimen("--base/r-m")!!,
            )
        ),
        SegmentedControlTokens(
            SegmentedControlMetrics(
                minHeight = 32.dp,
                cornerRadius = radiusDimen("--comp/r-tab-f")!!,
                containerPadding = 2.dp,
                itemHorizontalPadding = dimenToken("--s-3")!!,
                itemSpacing = 2.dp,
                labelStyle = fontToken(productLine, "label"),
            )
        ),
        TabsTokens(
            TabsMetrics(
                dimenToken("--s-3")!!,
                dimenToken("--s-2")!!,
                dimenToken("--s-2")!!,
                2.dp,
                dimenToken("--s-1")!!,
                ComponentTokenFactory.create().inputField.font!!,
            )
        ),
        TimePickerTokens(
            TimePickerMetrics(
                fontToken(productLine, "body 01"),
                32.dp,
                radiusDimen("--comp/r-field")!!,
                dimenToken("--s-4")!!,
                dimenToken("--s-3")!!,
                TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Medium, lineHeight = 32.sp),
                TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, lineHeight = 24.sp),
            )
        ),
        BadgeTokens(
            BadgeMetrics(8.dp, 16.dp, 4.dp, fontToken(productLine, "helper").copy(fontSize = 10.sp))
        ),
        SliderTokens(
            SliderMetrics(
                40.dp,
                4.dp,
                9.dp,
                fontToken(productLine, "body 01"),
                fontToken(productLine, "body 01"),
                48.dp,
                28.dp,
                4.dp,
                6.dp,
                8.dp,
                28.dp,
            )
        ),
        ProgressTokens(
            ProgressMetrics(
                20.dp,
                4.dp,
                20.dp,
                9.dp,
                listOf(Color(0xFF2F80ED)),
                listOf(Color(0xFF16A34A)),
                listOf(Color(0xFFDC2626)),
                listOf(Color(0x1F000000)),
                listOf(Color(0x14000000)),
                fontToken(productLine, "heading 03"),
            )
        ),
    ),
    indication: ThemeIndication = ThemeIndication(8),
    content: @Composable () -> Unit,
) {
    // The mode follows the colors actually passed in, not the system setting. Dark colors passed
    // while the system is light still give dark mode here and a dark Material scheme below. With
    // the default colors the two agree: a dark system resolves colors through ThemeColors with
    // the dark mode, otherwise with the light mode.
    val colorResolutionMode = if (colors.isDark) ColorResolutionMode.dark else ColorResolutionMode.light
    // Keyed only on productLine. Switching between light and dark colors keeps the same resolver,
    // and only a product line change fetches a new one.
    val renderColorResolver = remember(productLine) {
        // Goes through ThemeTokenCache instead of building tokens here, so each product line
        // lookup is made once per remember key.
        ThemeTokenCache.tokensFor(productLine)
    }
    // Remembered per product line, so recompositions for other reasons, such as new colors or new
    // content, reuse the same AttributeTokenResolvers instance. This avoids handing the static
    // local a fresh object on every pass.
    val attributeTokenResolvers = remember(productLine) {
        // The product line is the only input. The dark or light mode does not change which
        // attribute tokens are used.
        val tokens = attributeTokensFor(productLine)
        // The one tokens value fills component, size, spacing, radius and typography alike. A
        // resolver for one role can only differ from the others once this call passes different
        // objects.
        AttributeTokenResolvers(
            component = tokens,
            size = tokens,
            spacing = tokens,
            radius = tokens,
            typography = tokens,
        )
    }
    // Held in its own remember with the same key, so surface tokens are rebuilt exactly when the
    // attribute resolvers are, on a product line change.
    val surfaceTokens = remember(productLine) { surfaceTokensOf(attributeTokensFor(productLine)) }
    // Both branches map the same ten roles from the same color slots. The branch only picks which
    // Material baseline, darkColorScheme or lightColorScheme, fills the roles not listed here,
    // such as tertiary, outline and the surface variants. Checking colorResolutionMode instead of
    // colors.isDark directly gives the same result, because the mode was derived from isDark.
    val colorScheme = if (colorResolutionMode == ColorResolutionMode.dark) {
        // primary and onPrimary use brand and txtOnColor, the same pair the primary button tokens
        // use, so Material components and SDK buttons match.
        darkColorScheme(
            primary = colors.core.brand.brand.color,
            onPrimary = colors.core.text.txtOnColor.color,
            secondary = colors.core.ctrl.layer.color,
            onSecondary = colors.core.text.txt.color,
            background = colors.core.ctrl.bg.color,
            onBackground = colors.core.text.txt.color,
            surface = colors.core.ctrl.floating.color,
            onSurface = colors.core.text.txt.color,
            error = colors.core.danger.danger.color,
            onError = colors.core.text.txtOnColor.color,
        )
    } else {
        // Keep this mapping in step with the dark branch above. Changing a role in only one branch
        // makes Material components look different between modes while SDK components stay
        // consistent.
        lightColorScheme(
            primary = colors.core.brand.brand.color,
            onPrimary = colors.core.text.txtOnColor.color,
            secondary = colors.core.ctrl.layer.color,
            onSecondary = colors.core.text.txt.color,
            background = colors.core.ctrl.bg.color,
            onBackground = colors.core.text.txt.color,
            surface = colors.core.ctrl.floating.color,
            onSurface = colors.core.text.txt.color,
            error = colors.core.danger.danger.color,
            onError = colors.core.text.txtOnColor.color,
        )
    }
    // Every SDK local is provided before MaterialTheme runs, so the content sees both the SDK
    // tokens and the Material scheme. The order of entries inside this call does not matter. The
    // componentTokens default is evaluated on each call that does not pass it, using colors,
    // fontToken, dimenToken and radiusDimen. Where dimenToken or radiusDimen returns null for an
    // alert token, the alert falls back to the spacing step --s-2 or the radius --base/r-m.
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalComponentTokens provides componentTokens,
        LocalThemeIndication provides indication,
        LocalRenderConfig provides renderColorResolver,
        LocalColorResolutionMode provides colorResolutionMode,
        LocalProductLine provides productLine,
        LocalExtraTokens provides attributeTokenResolvers,
        LocalSurfaceTokens provides surfaceTokens,
    ) {
        // Only the color scheme is overridden. Material typography and shapes stay at their
        // defaults, while SDK text styles and shapes travel through LocalComponentTokens and
        // LocalExtraTokens instead.
        MaterialTheme(
            colorScheme = colorScheme,
            content = content
        )
    }
}

/**
 * One HzFontTokens role ("body 01", "helper", "label", "heading 03" ...) as a TextStyle: the size,
 * weight and line height that buildTheme reads for that role from the product line's tokens, with
 * its rules (a missing size or line height throws; a missing weight is 400).
 */
internal fun fontToken(productLine: HzProductLine, role: String): TextStyle {
    val resolver = attributeTokensFor(productLine)
    val key = "--$role/f-${role.replace(' ', '-')}"
    return TextStyle(
        fontSize = resolveFloatToken(resolver, "$key-size").sp,
        fontWeight = FontWeight(parseFontWeight(resolver, "$key-weight")),
        lineHeight = resolveFloatToken(resolver, "$key-line-height").sp,
    )
}

/** An AppColors token (a Compose Color packed into a Long) as the Color the Kotlin token classes take. */
private val Long.color: Color get() = Color(toULong())

/** A Color as the packed Long that the Java token classes take. */
private val Color.packed: Long get() = value.toLong()
