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

import app.ui.dimens.Spacing
import ezpm.attributes.SurfaceTokens
import ezpm.attributes.TextStyles
import ezpm.attributes.surfaceTokensOf
import ezpm.design.currentDimens
import ezpm.design.dimenToken
import ezpm.design.radiusDimen
import ezpm.interaction.ThemeIndication
import ezpm.theme2.ThemeColors
import ezpm.resolver.attributeTokensFor
import ezpm.shape.shapeToken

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
    componentTokens: ComponentTokens = ComponentTokens(
        ComponentColorTokens(
            ButtonColorTokens(
                ButtonSemanticColorTokens(
                    ButtonStateColorTokens(colors.core.brand.brand, colors.core.text.txtOnColor, Color.Transparent, colors.core.icon.iconOnColor),
                    ButtonStateColorTokens(colors.core.brand.brandHover, colors.core.text.txtOnColor, Color.Transparent, colors.core.icon.iconOnColor),
                    ButtonStateColorTokens(colors.core.brand.brandPressed, colors.core.text.txtOnColorDis, Color.Transparent, colors.core.icon.iconOnColorDis),
                ),
                ButtonSemanticColorTokens(
                    ButtonStateColorTokens(colors.comp.button.secondaryFill, colors.core.text.txt, colors.comp.button.secondaryBorder, colors.core.icon.icon),
                    ButtonStateColorTokens(colors.core.bg.hover, colors.core.text.txt, colors.comp.button.secondaryBorder, colors.core.icon.icon),
                    ButtonStateColorTokens(colors.core.bg.disabled, colors.core.text.txtDis, colors.comp.button.secondaryBorderDisabled, colors.core.icon.iconDis),
                ),
                ButtonSemanticColorTokens(
                    ButtonStateColorTokens(Color.Transparent, colors.core.text.txt, Color.Transparent, colors.core.icon.icon),
                    ButtonStateColorTokens(Color.Transparent, colors.core.brand.brand, Color.Transparent, colors.core.brand.brand),
                    ButtonStateColorTokens(Color.Transparent, colors.core.text.txtDis, Color.Transparent, colors.core.icon.iconDis),
                ),
                ButtonSemanticColorTokens(
                    ButtonStateColorTokens(Color.Transparent, colors.core.info.info, Color.Transparent, colors.core.link.link),
                    ButtonStateColorTokens(Color.Transparent, colors.core.info.info, Color.Transparent, colors.core.link.link),
                    ButtonStateColorTokens(Color.Transparent, colors.core.info.infoDisabled, Color.Transparent, colors.core.link.linkDisabled),
                ),
                ButtonSemanticColorTokens(
                    ButtonStateColorTokens(colors.core.brand.brand, Color.Transparent, Color.Transparent, colors.core.icon.iconOnColor),
                    ButtonStateColorTokens(colors.core.brand.brandHover, Color.Transparent, Color.Transparent, colors.core.icon.iconOnColor),
                    ButtonStateColorTokens(colors.core.brand.brandPressed, Color.Transparent, Color.Transparent, colors.core.icon.iconOnColorDis),
                ),
                ButtonSemanticColorTokens(
                    ButtonStateColorTokens(Color.Transparent, colors.core.text.txt, Color.Transparent, colors.core.icon.icon),
                    ButtonStateColorTokens(Color.Transparent, colors.core.text.txt, Color.Transparent, colors.core.icon.icon),
                    ButtonStateColorTokens(Color.Transparent, colors.core.text.txtDis, Color.Transparent, colors.core.icon.iconDis),
                ),
            ),
            TextButtonColorTokens(
                ButtonSemanticColorTokens(
                    ButtonStateColorTokens(Color.Transparent, colors.core.brand.brand, colors.core.brand.brand, colors.core.brand.brand),
                    ButtonStateColorTokens(colors.core.brand.brandLight, colors.core.brand.brandHover, colors.core.brand.brandHover, colors.core.brand.brandHover),
                    ButtonStateColorTokens(Color.Transparent, colors.core.brand.brandPressed, colors.core.brand.brandPressed, colors.core.brand.brandPressed),
                ),
                ButtonSemanticColorTokens(
                    ButtonStateColorTokens(colors.core.brand.brandLight, colors.core.brand.brand, Color.Transparent, colors.core.brand.brand),
                    ButtonStateColorTokens(colors.core.brand.brandLightHover, colors.core.brand.brandHover, Color.Transparent, colors.core.brand.brandHover),
                    ButtonStateColorTokens(colors.core.brand.brandLightPressed, colors.core.brand.brandPressed, Color.Transparent, colors.core.brand.brandPressed),
                ),
            ),
            InputColorTokens(
                InputContainerColorTokens(
                    colors.comp.field.field,
                    colors.core.bg.disabled,
                    colors.comp.field.fieldBorder,
                    colors.comp.field.fieldBorderDis,
                    colors.core.ctrl.ctrl,
                    withAlpha(colors.core.ctrl.ctrl, 0.45f),
                    colors.core.error.error,
                    withAlpha(colors.core.error.error, 0.45f),
                ),
                InputTextColorTokens(
                    colors.core.text.txt,
                    withAlpha(colors.core.text.txt, 0.45f),
                    colors.core.text.txtSecondary,
                    withAlpha(colors.core.text.txtSecondary, 0.45f),
                    colors.core.error.error,
                    withAlpha(colors.core.error.error, 0.45f),
                    colors.core.brand.brand,
                    withAlpha(colors.core.brand.brand, 0.45f),
                    colors.core.error.error,
                    withAlpha(colors.core.error.error, 0.45f),
                    colors.core.text.txtSecondary,
                    withAlpha(colors.core.text.txtSecondary, 0.45f),
                    colors.core.text.txtSecondary,
                    withAlpha(colors.core.text.txtSecondary, 0.45f),
                    colors.core.error.error,
                    withAlpha(colors.core.error.error, 0.45f),
                ),
                InputIconColorTokens(
                    colors.core.icon.icon,
                    colors.core.icon.iconSecondary,
                    colors.core.success.success,
                    colors.core.error.error,
                    colors.core.icon.iconDis,
                ),
            ),
            DialogColorTokens(
                colors.core.mask.mask,
                colors.core.bg.surface,
                colors.core.text.txt,
                colors.core.text.txtSecondary,
                withAlpha(colors.core.overlay.overlay, 0.55f),
                colors.core.text.txtSecondary,
                colors.core.brand.brand,
                colors.core.text.txt,
                DialogButtonColorTokens(colors.core.brand.brand, Color.Transparent, colors.core.text.txtOnColor),
                DialogButtonColorTokens(Color.Transparent, withAlpha(colors.core.overlay.overlay, 0.65f), withAlpha(colors.core.text.txt, 0.8f)),
                DialogButtonColorTokens(Color.Transparent, withAlpha(colors.core.overlay.overlay, 0.65f), withAlpha(colors.core.text.txt, 0.8f)),
                DialogStatusColorTokens(
                    colors.core.error.error,
                    colors.core.info.info,
                    colors.core.warning.warning,
                    colors.core.attention.attention,
                    colors.core.success.success,
                    colors.core.text.txtSecondary,
                    colors.core.text.txtSecondary,
                ),
            ),
            ActionSheetColors(
                colors.core.bg.container,
                colors.core.bg.base,
                withAlpha(colors.core.overlay.overlay, 0.72f),
                withAlpha(colors.core.text.txtSecondary, 0.92f),
                withAlpha(colors.core.text.txtSecondary, 0.82f),
                withAlpha(colors.core.text.txt, 0.88f),
                colors.core.error.error,
                colors.core.text.txt,
                withAlpha(colors.core.text.txtSecondary, 0.45f),
            ),
            ToastColorTokens(
                colors.comp.toast,
                colors.core.text.txtOnColor,
                colors.core.success.success,
                colors.core.error.error,
                colors.core.warning.warning,
                colors.core.attention.attention,
                colors.core.info.info,
                colors.core.icon.iconOnColor,
                colors.comp.toast,
                colors.core.text.txtOnColor,
                colors.core.icon.iconOnColor,
                colors.core.icon.iconOnColor,
                colors.core.icon.icon,
            ),
            MellaRenColorTokens(
                MellaRenStateColorTokens(colors.core.success.successBg, colors.core.success.success, colors.core.text.txt, colors.core.icon.icon),
                MellaRenStateColorTokens(colors.core.error.errorBg, colors.core.error.error, colors.core.text.txt, colors.core.icon.icon),
                MellaRenStateColorTokens(colors.core.info.infoBg, colors.core.info.info, colors.core.text.txt, colors.core.icon.icon),
                MellaRenStateColorTokens(colors.core.warning.warningBg, colors.core.warning.warning, colors.core.text.txt, colors.core.icon.icon),
            ),
            SwitchColorTokens(
                colors.core.brand.brand,
                withAlpha(colors.core.brand.brand, 0.36f),
                colors.core.overlay.overlay,
                withAlpha(colors.core.overlay.overlay, 0.36f),
                colors.core.text.txt,
                colors.core.text.txtSecondary,
            ),
            CheckboxColorTokens(
                Color.White,
                colors.core.success.success,
                Color.Transparent,
                Color.White,
                colors.control.selection.unchecked,
                Color.Transparent,
                Color.White,
                colors.core.success.successDisabled,
                Color.Transparent,
                colors.core.icon.iconOnColorDis,
                colors.control.selection.uncheckedDisabled,
                Color.Transparent,
            ),
            TabColorTokens(
                colors.core.text.txtSecondary,
                colors.core.text.txtSecondary,
                colors.core.text.txt,
                colors.core.text.txtSecondary,
                colors.core.text.txt,
                colors.core.text.txtSecondary,
                colors.core.bg.container,
                withAlpha(colors.core.bg.container, 0.72f),
                colors.core.overlay.overlay,
                withAlpha(colors.core.overlay.overlay, 0.55f),
            ),
            SegmentColorTokens(
                colors.core.bg.container,
                colors.core.overlay.overlay,
                colors.core.brand.brand,
                Color.Transparent,
                colors.core.brand.brandPressed,
                colors.core.bg.disabled,
                colors.core.text.txtOnColor,
                colors.core.text.txt,
                colors.core.text.txtOnColorDis,
                colors.core.text.txtDis,
            ),
            SearchColorTokens(
                SearchBarColorTokens(
                    colors.core.brand.brand,
                    colors.core.text.txtSecondary,
                    colors.core.text.txtSecondary,
                    colors.core.brand.brand,
                    colors.core.overlay.overlay,
                ),
                SearchFieldColorTokens(
                    colors.core.icon.icon,
                    colors.core.bg.container,
                    colors.core.bg.disabled,
                    colors.core.text.txtOnColor,
                    colors.core.text.txt,
                    colors.core.text.txtDis,
                ),
            ),
            ListColorTokens(
                ListTextColorTokens(colors.core.text.txt, colors.core.text.txtSecondary),
                ListItemColorTokens(colors.core.bg.container, colors.core.bg.disabled, colors.core.text.txt, colors.core.text.txtSecondary),
                ListDividerColorTokens(
                    colors.core.bg.divider,
                    colors.core.overlay.overlay,
                    colors.core.text.txtStrong,
                    colors.core.text.txt,
                    colors.core.bg.surface,
                ),
                ListIndexColorTokens(
                    colors.core.bg.surface,
                    colors.core.text.txt,
                    ListIndexHighlightColorTokens(colors.core.text.txt, colors.core.brand.brand),
                ),
            ),
            BadgeColorTokens(colors.core.warning.warning, colors.core.text.txtOnColor),
            PickerColorTokens(
                colors.core.brand.brand,
                colors.core.overlay.overlay,
                colors.core.brand.brand,
                withAlpha(colors.core.brand.brand, 0.5f),
                colors.core.text.txtDis,
                colors.core.bg.disabled,
                colors.core.text.txtDis,
                colors.core.brand.brand,
                colors.core.bg.container,
                colors.core.text.txt,
                colors.core.text.txtSecondary,
                colors.core.brand.brand,
                colors.core.text.txtSecondary,
                colors.core.bg.container,
                colors.core.text.txt,
            ),
            PlaceholderColorTokens(colors.core.icon.iconDis),
            PageColorTokens(
                if (colors.isDark) colors.core.bg.base else colors.core.bg.baseAlt,
                colors.core.text.txt,
                PageGradientColorTokens(
                    listOf(colors.core.brand.brand),
                    listOf(colors.core.success.success),
                    listOf(colors.core.error.error),
                    listOf(colors.core.bg.decor),
                    listOf(colors.core.accent.accent),
                ),
            ),
            NavigationBarColorTokens(
                colors.comp.field.field,
                colors.core.text.txtPlaceholder,
                colors.core.text.txt,
                colors.core.icon.icon,
                colors.core.ctrl.ctrl,
                colors.core.bg.disabled,
                colors.core.text.txtDis,
                colors.core.icon.iconDis,
            ),
        ),
        defaultElevationTokens(),
        ShapeTokens(
            ButtonShapeTokens(
                ShapePairTokens(shapeToken("--comp/r-btn-s"), shapeToken("--comp/r-btn")),
                ShapePairTokens(shapeToken("--comp/r-btn-s"), shapeToken("--comp/r-btn")),
                ShapePairTokens(null, null),
                ShapePairTokens(shapeToken("--comp/r-btn-s"), shapeToken("--comp/r-btn")),
                ShapePairTokens(shapeToken("--base/r-max"), shapeToken("--base/r-max")),
                ShapePairTokens(shapeToken("--comp/r-btn-s"), shapeToken("--comp/r-btn")),
            ),
            FieldShapeTokens(shapeToken("--comp/r-field")),
            TagShapeTokens(
                ShapePairTokens(shapeToken("--comp/r-tag-s"), shapeToken("--comp/r-tag")),
                ShapePairTokens(shapeToken("--comp/r-tag"), shapeToken("--comp/r-tag")),
            ),
            ContainerShapeTokens(shapeToken("--comp/r-container-02")),
            LabelShapeTokens(shapeToken("--comp/r-tag-s")),
        ),
        SpinnerTokens(18.dp, 2.5.dp, 1000),
        TitleBarTokens(
            52.dp,
            Spacing.level4,
            Spacing.level3,
            Spacing.level2,
            Spacing.level2,
            Spacing.level1,
            96.dp,
            TextStyles.body,
            null,
            TextStyles.body,
            TextStyles.caption,
        ),
        DialogTokens(
            280.dp,
            currentDimens().radius.large,
            0.3f,
            Spacing.level4,
            Spacing.level4,
            12.dp,
            Spacing.level4,
            40.dp,
            48.dp,
            24.dp,
            TextStyles.dialogTitle,
            TextStyles.dialogMessage,
            TextStyles.dialogButton,
        ),
        ToastTokens(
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
            TextStyles.toast,
        ),
        MellaRenTokens(
            40.dp,
            dimenToken("--comp/alert/alert padding") ?: Spacing.level2,
            dimenToken("--comp/alert/alert padding") ?: Spacing.level2,
            dimenToken("--comp/alert/alert gap") ?: Spacing.level2,
            Spacing.level1,
            radiusDimen("--comp/r-alert") ?: currentDimens().radius.medium,
            16.dp,
            24.dp,
            16.dp,
            TextStyles.body,
        ),
        ActionSheetTokens(
            currentDimens().radius.large,
            Spacing.level3,
            Spacing.level2,
            20.dp,
            14.dp,
            56.dp,
            56.dp,
            4.dp,
            2.dp,
            0.5.dp,
            TextStyles.sheetTitle,
            TextStyles.sheetMessage,
            TextStyles.sheetItem,
            TextStyles.sheetItemDescription,
            TextStyles.sheetCancel,
        ),
        CellTokens(CellSizeTokens(20.dp, Spacing.level2, Spacing.level1, TextStyles.body)),
        SwitchTokens(SwitchSizeTokens(31.dp, TextStyles.body)),
        TabTokens(
            TabSizeTokens(
                2.dp,
                32.dp,
                TextStyles.caption,
                TextStyles.body,
                32.dp,
                Spacing.level2,
                currentDimens().radius.medium,
            )
        ),
        SegmentTokens(
            SegmentSizeTokens(
                32.dp,
                currentDimens().spacing.medium,
                2.dp,
                Spacing.level3,
                2.dp,
                TextStyles.label,
            )
        ),
        SearchTokens(
            SearchSizeTokens(
                Spacing.level3,
                Spacing.level2,
                Spacing.level2,
                2.dp,
                Spacing.level1,
                TextStyles.input,
            )
        ),
        ResultTokens(
            ResultSizeTokens(
                TextStyles.body,
                32.dp,
                currentDimens().spacing.medium,
                Spacing.level4,
                Spacing.level3,
                TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Medium, lineHeight = 32.sp),
                TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, lineHeight = 24.sp),
            )
        ),
        IndicatorTokens(
            IndicatorSizeTokens(8.dp, 16.dp, 4.dp, TextStyles.caption.copy(fontSize = 10.sp))
        ),
        PickerTokens(
            PickerSizeTokens(
                40.dp,
                4.dp,
                9.dp,
                TextStyles.body,
                TextStyles.body,
                48.dp,
                28.dp,
                4.dp,
                6.dp,
                8.dp,
                28.dp,
            )
        ),
        ChartTokens(
            ChartStyleTokens(
                20.dp,
                4.dp,
                20.dp,
                9.dp,
                listOf(Color(0xFF2F80ED)),
                listOf(Color(0xFF16A34A)),
                listOf(Color(0xFFDC2626)),
                listOf(Color(0x1F000000)),
                listOf(Color(0x14000000)),
                TextStyles.cardTitle,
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
        // The one tokens value fills dimens, text, padding, radius and iconSize alike. A resolver
        // for one role can only differ from the others once this call passes different objects.
        AttributeTokenResolvers(
            dimens = tokens,
            text = tokens,
            padding = tokens,
            radius = tokens,
            iconSize = tokens,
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
            primary = colors.core.brand.brand,
            onPrimary = colors.core.text.txtOnColor,
            secondary = colors.core.bg.container,
            onSecondary = colors.core.text.txt,
            background = colors.core.bg.base,
            onBackground = colors.core.text.txt,
            surface = colors.core.bg.surface,
            onSurface = colors.core.text.txt,
            error = colors.core.error.error,
            onError = colors.core.text.txtOnColor,
        )
    } else {
        // Keep this mapping in step with the dark branch above. Changing a role in only one branch
        // makes Material components look different between modes while SDK components stay
        // consistent.
        lightColorScheme(
            primary = colors.core.brand.brand,
            onPrimary = colors.core.text.txtOnColor,
            secondary = colors.core.bg.container,
            onSecondary = colors.core.text.txt,
            background = colors.core.bg.base,
            onBackground = colors.core.text.txt,
            surface = colors.core.bg.surface,
            onSurface = colors.core.text.txt,
            error = colors.core.error.error,
            onError = colors.core.text.txtOnColor,
        )
    }
    // Every SDK local is provided before MaterialTheme runs, so the content sees both the SDK
    // tokens and the Material scheme. The order of entries inside this call does not matter. The
    // componentTokens default is evaluated on each call that does not pass it, using colors,
    // currentDimens, dimenToken and radiusDimen. Where dimenToken or radiusDimen returns null, the
    // alert tokens fall back to Spacing.level2 or the medium radius.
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
