package ezpm.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.hikvision.commonwidget.compose.core.theme.style.SizeTokenStyle
import ezpm.tokens2.TokenResolvers

// The Kotlin form of ComponentTokenFactory.java (which stays out of the build): that file is this class as compiled
// Kotlin shown in Java (boxed Dp calls, value-class accessors, TextStyle's synthetic defaults
// constructor), which javac cannot build. Keys, fixed sizes and order are that file's, one for one.

/**
 * Holds only the static factory below and keeps no state. Every call to create() resolves every
 * token again and returns new objects.
 */
object ComponentTokenFactory {

    // Only the font size and weight of TextStyle are given; every other argument keeps its
    // default. A null typography lookup falls back to TextUnit.Unspecified, which leaves the style
    // without a font size of its own.
    private fun textStyle(size: TextUnit?, weight: FontWeight): TextStyle =
        TextStyle(fontSize = size ?: TextUnit.Unspecified, fontWeight = weight)

    // Builds the default component size tokens from the resolved design tokens.
    @JvmStatic
    fun create(): ComponentSizeTokens {
        // The size style passed to resolveSizeDp follows the variant. It is S for the small states
        // and M once it is reassigned below.
        var size = SizeTokenStyle.S
        // The right padding reads the same key as the left padding, so both sides of the small state
        // always resolve to the same value.
        val small = ButtonStateSizeTokens(
            TokenResolvers.resolveSizeDp("--base/height/height xs", size),
            TokenResolvers.resolveSpacingDp("--comp/btn/btn s left"),
            TokenResolvers.resolveSpacingDp("--comp/btn/btn s left"),
            TokenResolvers.resolveSpacingDp("--comp/btn/btn s gap"),
            textStyle(TokenResolvers.typographySizeSp("--body 01/f-body-01-size"), FontWeight.W400)
        )
        // Reassigning size switches resolveSizeDp to the M style for the middle state.
        size = SizeTokenStyle.M
        // The middle state reads separate left and right keys, unlike the small state, so its two
        // sides can differ.
        val middle = ButtonStateSizeTokens(
            TokenResolvers.resolveSizeDp("--comp/btn/btn m height", size),
            TokenResolvers.resolveSpacingDp("--comp/btn/btn left"),
            TokenResolvers.resolveSpacingDp("--comp/btn/btn right"),
            TokenResolvers.resolveSpacingDp("--comp/btn/btn m gap"),
            textStyle(TokenResolvers.typographySizeSp("--body 01/f-body-01-size"), FontWeight.W400)
        )
        // Each semantic group takes its small state first and its middle state second. Both have the
        // same type, so swapping them compiles and swaps the sizes.
        val primary = ButtonSemanticSizeTokens(small, middle)
        // Tertiary repeats the primary keys and styles one for one. The two groups resolve to equal
        // values but are separate objects, so editing one set of keys leaves the other unchanged.
        val tertiary = ButtonSemanticSizeTokens(
            ButtonStateSizeTokens(
                TokenResolvers.resolveSizeDp("--base/height/height xs", SizeTokenStyle.S),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn s left"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn s left"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn s gap"),
                textStyle(TokenResolvers.typographySizeSp("--body 01/f-body-01-size"), FontWeight.W400)
            ),
            ButtonStateSizeTokens(
                TokenResolvers.resolveSizeDp("--comp/btn/btn m height", SizeTokenStyle.M),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn left"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn right"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn m gap"),
                textStyle(TokenResolvers.typographySizeSp("--body 01/f-body-01-size"), FontWeight.W400)
            )
        )
        // Ghost buttons take their small height from "btn s height" rather than the base height.
        // They use the icon padding key on both sides.
        val ghost = ButtonSemanticSizeTokens(
            ButtonStateSizeTokens(
                TokenResolvers.resolveSizeDp("--comp/btn/btn s height", SizeTokenStyle.S),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn ic s padding"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn ic s padding"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn s gap"),
                textStyle(TokenResolvers.typographySizeSp("--body 01/f-body-01-size"), FontWeight.W400)
            ),
            ButtonStateSizeTokens(
                TokenResolvers.resolveSizeDp("--comp/btn/btn m height", SizeTokenStyle.M),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn ic m padding"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn ic m padding"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn m gap"),
                textStyle(TokenResolvers.typographySizeSp("--body 01/f-body-01-size"), FontWeight.W400)
            )
        )
        // Text buttons repeat the ghost keys one for one.
        val text = ButtonSemanticSizeTokens(
            ButtonStateSizeTokens(
                TokenResolvers.resolveSizeDp("--comp/btn/btn s height", SizeTokenStyle.S),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn ic s padding"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn ic s padding"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn s gap"),
                textStyle(TokenResolvers.typographySizeSp("--body 01/f-body-01-size"), FontWeight.W400)
            ),
            ButtonStateSizeTokens(
                TokenResolvers.resolveSizeDp("--comp/btn/btn m height", SizeTokenStyle.M),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn ic m padding"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn ic m padding"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn m gap"),
                textStyle(TokenResolvers.typographySizeSp("--body 01/f-body-01-size"), FontWeight.W400)
            )
        )
        // Floating buttons carry only a height: 56 dp small and 80 dp middle. Padding, gap and text
        // style are null, so any reader of these two states gets null for those fields.
        val floating = ButtonSemanticSizeTokens(
            ButtonStateSizeTokens(56.dp, null, null, null, null),
            ButtonStateSizeTokens(80.dp, null, null, null, null)
        )
        // Vertical icon-text buttons use fixed heights of 48 dp and 68 dp instead of a resolved size
        // token. Their labels use the minor typography sizes. The gap comes from the icon gap key,
        // not from the plain button gap used by the other groups.
        val verticalIconText = ButtonSemanticSizeTokens(
            ButtonStateSizeTokens(
                48.dp,
                TokenResolvers.resolveSpacingDp("--comp/btn/btn ic s padding"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn ic s padding"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn ic s gap"),
                textStyle(TokenResolvers.typographySizeSp("--minor 01/f-minor-01-size"), FontWeight.W400)
            ),
            ButtonStateSizeTokens(
                68.dp,
                TokenResolvers.resolveSpacingDp("--comp/btn/btn ic m padding"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn ic m padding"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn ic m gap"),
                textStyle(TokenResolvers.typographySizeSp("--minor 02/f-minor-02-size"), FontWeight.W400)
            )
        )
        // Input fields fix horizontal padding at 16 dp on each side. Only the height, vertical
        // padding and gap come from tokens.
        val inputField = InputFieldSizeTokens(
            TokenResolvers.resolveSizeDp("--comp/field/field m height", SizeTokenStyle.M),
            16.dp,
            16.dp,
            TokenResolvers.resolveSpacingDp("--base/padding ctrl/padding ctrl v s"),
            TokenResolvers.resolveSpacingDp("--comp/field/field gap*"),
            textStyle(TokenResolvers.typographySizeSp("--body 01/f-body-01-size"), FontWeight.W400)
        )
        // Radio tag states hold only height, left, right and gap, with no text style.
        // The middle gap reads the icon gap key, unlike the middle button states.
        val linearTag = RadioTagSemanticSizeTokens(
            RadioTagStateSizeTokens(
                TokenResolvers.resolveSizeDp("--comp/btn/btn s height", SizeTokenStyle.S),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn s left"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn s right"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn s gap")
            ),
            RadioTagStateSizeTokens(
                TokenResolvers.resolveSizeDp("--comp/btn/btn m height", SizeTokenStyle.M),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn left"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn right"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn ic m gap")
            )
        )
        // Filled tags use the same keys as the linear ones, so both resolve to identical sizes.
        val filledTag = RadioTagSemanticSizeTokens(
            RadioTagStateSizeTokens(
                TokenResolvers.resolveSizeDp("--comp/btn/btn s height", SizeTokenStyle.S),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn s left"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn s right"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn s gap")
            ),
            RadioTagStateSizeTokens(
                TokenResolvers.resolveSizeDp("--comp/btn/btn m height", SizeTokenStyle.M),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn left"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn right"),
                TokenResolvers.resolveSpacingDp("--comp/btn/btn ic m gap")
            )
        )
        // The tag height is resolved with no size style, unlike the button heights, which pass one.
        // The tag gap is fixed at 4 dp rather than resolved.
        val tag = TagSizeTokens(
            TokenResolvers.resolveSizeDp("--tag m", null),
            TokenResolvers.resolveSpacingDp("--comp/tag/tag m left right"),
            TokenResolvers.resolveSpacingDp("--comp/tag/tag m left right"),
            4.dp,
            textStyle(TokenResolvers.typographySizeSp("--body 01/f-body-01-size"), FontWeight.W400)
        )
        // The arguments are positional: primary, tertiary, ghost, text, floating, vertical
        // icon-text. All six share one type, so reordering them compiles and attaches sizes to the
        // wrong button kind.
        val button = ButtonSizeTokens(primary, tertiary, ghost, text, floating, verticalIconText)
        // Linear comes before filled, and both share one type, so the order is not checked at
        // compile time.
        val radioTag = RadioTagSizeTokens(linearTag, filledTag)
        return ComponentSizeTokens(button, inputField, radioTag, tag)
    }
}
