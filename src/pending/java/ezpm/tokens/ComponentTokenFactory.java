/*
 * Builds one complete set of component size tokens by resolving named design-token keys into Dp
 * and TextUnit values and nesting them. Each button kind gets a small and a middle state, and the
 * set also includes an input field, two radio tag kinds and a tag. Every call to create resolves
 * all keys again and returns a fresh tree that shares no state with earlier calls. When a
 * typography key resolves to null, the font size falls back to TextUnit's Unspecified value. A few
 * sizes are fixed Dp literals rather than resolved keys.
 */
package ezpm.tokens;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;

import com.hikvision.commonwidget.compose.core.theme.style.SizeTokenStyle;

import ezpm.tokens2.TokenResolvers;

/**
 * Declares only the static create method, and being abstract it cannot be instantiated directly,
 * so callers invoke ComponentTokenFactory.create().
 */
public abstract class ComponentTokenFactory {
   // Builds the default component size tokens from the resolved design tokens.
   public static final ComponentSizeTokens create() {
      // Small states resolve heights against SizeTokenStyle.S. The same variable is reassigned to
      // M before the middle state is built, so moving these blocks would change which style each
      // height uses.
      SizeTokenStyle size = SizeTokenStyle.S;
      // What resolveSizeDp returns for a key is decided in TokenResolvers, and the Dp it gives is
      // passed into the tokens here without any check.
      Dp stateHeight = TokenResolvers.resolveSizeDp("--base/height/height xs", size);
      Dp stateLeft = TokenResolvers.resolveSpacingDp("--comp/btn/btn s left");
      Dp stateRight = TokenResolvers.resolveSpacingDp("--comp/btn/btn s left");
      Dp stateGap = TokenResolvers.resolveSpacingDp("--comp/btn/btn s gap");
      // Every text style in this method uses weight W400; only the font size differs between the
      // blocks.
      FontWeight weight = FontWeight.Companion.getW400();
      // typographySizeSp returns a nullable boxed TextUnit, which is tested just below before use.
      TextUnit bodySize = TokenResolvers.typographySizeSp("--body 01/f-body-01-size");
      long fontSize;
      // A null size becomes TextUnit's Unspecified value, so a missing typography entry does not
      // stop construction. The non-null case unwraps the box to the packed long that the TextStyle
      // constructor takes.
      if (bodySize != null) {
         fontSize = bodySize.unbox_impl();
      } else {
         fontSize = TextUnit.Companion.getUnspecified_XSAIIZE();
      }

      // The TextStyle is built with its full positional constructor. Only the second argument
      // (font size) and the third (weight) carry values; the zeros and nulls fill the rest, and
      // the trailing int and final null are identical in every style in this method.
      ButtonStateSizeTokens small = new ButtonStateSizeTokens(
         stateHeight,
         stateLeft,
         stateRight,
         stateGap,
         new TextStyle(
            0L,
            fontSize,
            weight,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777209,
            null
         )
      );
      // Switching to M makes the middle height resolve at the medium size style. The middle state
      // also reads separate left and right keys instead of the small ones.
      size = SizeTokenStyle.M;
      Dp middleHeight = TokenResolvers.resolveSizeDp("--comp/btn/btn m height", size);
      Dp middleLeft = TokenResolvers.resolveSpacingDp("--comp/btn/btn left");
      Dp middleRight = TokenResolvers.resolveSpacingDp("--comp/btn/btn right");
      Dp middleGap = TokenResolvers.resolveSpacingDp("--comp/btn/btn m gap");
      FontWeight middleWeight = FontWeight.Companion.getW400();
      // Handled as in the small state, but written inline as a conditional expression.
      TextUnit middleSize = TokenResolvers.typographySizeSp("--body 01/f-body-01-size");
      // ButtonStateSizeTokens takes the height, left, right and gap Dp values in that order,
      // followed by the text style.
      ButtonStateSizeTokens middle = new ButtonStateSizeTokens(
         middleHeight,
         middleLeft,
         middleRight,
         middleGap,
         new TextStyle(
            0L,
            middleSize != null ? middleSize.unbox_impl() : TextUnit.Companion.getUnspecified_XSAIIZE(),
            middleWeight,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777209,
            null
         )
      );
      // The primary button pairs the small state first and the middle state second, and every
      // ButtonSemanticSizeTokens below keeps that order.
      ButtonSemanticSizeTokens primary = new ButtonSemanticSizeTokens(small, middle);
      // Tertiary states resolve the same keys with the same size styles as the primary pair,
      // producing equal values in separate objects.
      Dp tertiarySmallHeight = TokenResolvers.resolveSizeDp("--base/height/height xs", SizeTokenStyle.S);
      Dp tertiarySmallLeft = TokenResolvers.resolveSpacingDp("--comp/btn/btn s left");
      Dp tertiarySmallRight = TokenResolvers.resolveSpacingDp("--comp/btn/btn s left");
      Dp tertiarySmallGap = TokenResolvers.resolveSpacingDp("--comp/btn/btn s gap");
      FontWeight tertiarySmallWeight = FontWeight.Companion.getW400();
      TextUnit tertiarySmallSize = TokenResolvers.typographySizeSp("--body 01/f-body-01-size");
      ButtonStateSizeTokens tertiarySmall = new ButtonStateSizeTokens(
         tertiarySmallHeight,
         tertiarySmallLeft,
         tertiarySmallRight,
         tertiarySmallGap,
         new TextStyle(
            0L,
            tertiarySmallSize != null ? tertiarySmallSize.unbox_impl() : TextUnit.Companion.getUnspecified_XSAIIZE(),
            tertiarySmallWeight,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777209,
            null
         )
      );
      // Uses the same keys as the primary middle state, resolved again at SizeTokenStyle.M.
      Dp tertiaryMiddleHeight = TokenResolvers.resolveSizeDp("--comp/btn/btn m height", SizeTokenStyle.M);
      Dp tertiaryMiddleLeft = TokenResolvers.resolveSpacingDp("--comp/btn/btn left");
      Dp tertiaryMiddleRight = TokenResolvers.resolveSpacingDp("--comp/btn/btn right");
      Dp tertiaryMiddleGap = TokenResolvers.resolveSpacingDp("--comp/btn/btn m gap");
      FontWeight tertiaryMiddleWeight = FontWeight.Companion.getW400();
      TextUnit tertiaryMiddleSize = TokenResolvers.typographySizeSp("--body 01/f-body-01-size");
      ButtonStateSizeTokens tertiaryMiddle = new ButtonStateSizeTokens(
         tertiaryMiddleHeight,
         tertiaryMiddleLeft,
         tertiaryMiddleRight,
         tertiaryMiddleGap,
         new TextStyle(
            0L,
            tertiaryMiddleSize != null ? tertiaryMiddleSize.unbox_impl() : TextUnit.Companion.getUnspecified_XSAIIZE(),
            tertiaryMiddleWeight,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777209,
            null
         )
      );
      ButtonSemanticSizeTokens tertiary = new ButtonSemanticSizeTokens(tertiarySmall, tertiaryMiddle);
      // Ghost states use the small height key and the icon padding key for both sides, so their
      // horizontal padding is symmetric by construction.
      Dp ghostSmallHeight = TokenResolvers.resolveSizeDp("--comp/btn/btn s height", SizeTokenStyle.S);
      Dp ghostSmallLeft = TokenResolvers.resolveSpacingDp("--comp/btn/btn ic s padding");
      Dp ghostSmallRight = TokenResolvers.resolveSpacingDp("--comp/btn/btn ic s padding");
      Dp ghostSmallGap = TokenResolvers.resolveSpacingDp("--comp/btn/btn s gap");
      FontWeight ghostSmallWeight = FontWeight.Companion.getW400();
      TextUnit ghostSmallSize = TokenResolvers.typographySizeSp("--body 01/f-body-01-size");
      // Because only the font size and weight differ across these text styles, a change to the
      // shared arguments must be repeated in every block.
      ButtonStateSizeTokens ghostSmall = new ButtonStateSizeTokens(
         ghostSmallHeight,
         ghostSmallLeft,
         ghostSmallRight,
         ghostSmallGap,
         new TextStyle(
            0L,
            ghostSmallSize != null ? ghostSmallSize.unbox_impl() : TextUnit.Companion.getUnspecified_XSAIIZE(),
            ghostSmallWeight,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777209,
            null
         )
      );
      // For the middle ghost state, the m height, ic m padding and m gap keys are resolved with
      // SizeTokenStyle.M.
      Dp ghostMiddleHeight = TokenResolvers.resolveSizeDp("--comp/btn/btn m height", SizeTokenStyle.M);
      Dp ghostMiddleLeft = TokenResolvers.resolveSpacingDp("--comp/btn/btn ic m padding");
      Dp ghostMiddleRight = TokenResolvers.resolveSpacingDp("--comp/btn/btn ic m padding");
      Dp ghostMiddleGap = TokenResolvers.resolveSpacingDp("--comp/btn/btn m gap");
      FontWeight ghostMiddleWeight = FontWeight.Companion.getW400();
      TextUnit ghostMiddleSize = TokenResolvers.typographySizeSp("--body 01/f-body-01-size");
      ButtonStateSizeTokens ghostMiddle = new ButtonStateSizeTokens(
         ghostMiddleHeight,
         ghostMiddleLeft,
         ghostMiddleRight,
         ghostMiddleGap,
         new TextStyle(
            0L,
            ghostMiddleSize != null ? ghostMiddleSize.unbox_impl() : TextUnit.Companion.getUnspecified_XSAIIZE(),
            ghostMiddleWeight,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777209,
            null
         )
      );
      ButtonSemanticSizeTokens ghost = new ButtonSemanticSizeTokens(ghostSmall, ghostMiddle);
      // Text-button states resolve exactly the keys used for the ghost states, again as separate
      // objects with equal values.
      Dp textSmallHeight = TokenResolvers.resolveSizeDp("--comp/btn/btn s height", SizeTokenStyle.S);
      Dp textSmallLeft = TokenResolvers.resolveSpacingDp("--comp/btn/btn ic s padding");
      Dp textSmallRight = TokenResolvers.resolveSpacingDp("--comp/btn/btn ic s padding");
      Dp textSmallGap = TokenResolvers.resolveSpacingDp("--comp/btn/btn s gap");
      FontWeight textSmallWeight = FontWeight.Companion.getW400();
      TextUnit textSmallSize = TokenResolvers.typographySizeSp("--body 01/f-body-01-size");
      ButtonStateSizeTokens textSmall = new ButtonStateSizeTokens(
         textSmallHeight,
         textSmallLeft,
         textSmallRight,
         textSmallGap,
         new TextStyle(
            0L,
            textSmallSize != null ? textSmallSize.unbox_impl() : TextUnit.Companion.getUnspecified_XSAIIZE(),
            textSmallWeight,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777209,
            null
         )
      );
      // The middle text-button state uses the m height at SizeTokenStyle.M, the icon m padding on
      // both sides and the m gap.
      Dp textMiddleHeight = TokenResolvers.resolveSizeDp("--comp/btn/btn m height", SizeTokenStyle.M);
      Dp textMiddleLeft = TokenResolvers.resolveSpacingDp("--comp/btn/btn ic m padding");
      Dp textMiddleRight = TokenResolvers.resolveSpacingDp("--comp/btn/btn ic m padding");
      Dp textMiddleGap = TokenResolvers.resolveSpacingDp("--comp/btn/btn m gap");
      FontWeight textMiddleWeight = FontWeight.Companion.getW400();
      TextUnit textMiddleSize = TokenResolvers.typographySizeSp("--body 01/f-body-01-size");
      ButtonStateSizeTokens textMiddle = new ButtonStateSizeTokens(
         textMiddleHeight,
         textMiddleLeft,
         textMiddleRight,
         textMiddleGap,
         new TextStyle(
            0L,
            textMiddleSize != null ? textMiddleSize.unbox_impl() : TextUnit.Companion.getUnspecified_XSAIIZE(),
            textMiddleWeight,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777209,
            null
         )
      );
      ButtonSemanticSizeTokens text = new ButtonSemanticSizeTokens(textSmall, textMiddle);
      // Floating buttons fix only the height, 56 dp for small and 80 dp for middle. Padding, gap
      // and text style are passed as null, so any reader of these tokens must accept nulls in
      // those slots.
      ButtonSemanticSizeTokens floating = new ButtonSemanticSizeTokens(
         new ButtonStateSizeTokens(Dp.box_impl(Dp.constructor_impl((float)56)), null, null, null, null),
         new ButtonStateSizeTokens(Dp.box_impl(Dp.constructor_impl((float)80)), null, null, null, null)
      );
      // Vertical icon-and-text buttons use fixed heights, 48 dp here and 68 dp for the middle
      // state, while their padding and gap still come from the icon keys.
      Dp verticalSmallHeight = Dp.box_impl(Dp.constructor_impl((float)48));
      Dp verticalSmallLeft = TokenResolvers.resolveSpacingDp("--comp/btn/btn ic s padding");
      Dp verticalSmallRight = TokenResolvers.resolveSpacingDp("--comp/btn/btn ic s padding");
      Dp verticalSmallGap = TokenResolvers.resolveSpacingDp("--comp/btn/btn ic s gap");
      FontWeight verticalSmallWeight = FontWeight.Companion.getW400();
      // The small vertical label takes the minor 01 typography size rather than the body 01 size
      // used by the other buttons.
      TextUnit verticalSmallSize = TokenResolvers.typographySizeSp("--minor 01/f-minor-01-size");
      ButtonStateSizeTokens verticalSmall = new ButtonStateSizeTokens(
         verticalSmallHeight,
         verticalSmallLeft,
         verticalSmallRight,
         verticalSmallGap,
         new TextStyle(
            0L,
            verticalSmallSize != null ? verticalSmallSize.unbox_impl() : TextUnit.Companion.getUnspecified_XSAIIZE(),
            verticalSmallWeight,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777209,
            null
         )
      );
      Dp verticalMiddleHeight = Dp.box_impl(Dp.constructor_impl((float)68));
      Dp verticalMiddleLeft = TokenResolvers.resolveSpacingDp("--comp/btn/btn ic m padding");
      Dp verticalMiddleRight = TokenResolvers.resolveSpacingDp("--comp/btn/btn ic m padding");
      Dp verticalMiddleGap = TokenResolvers.resolveSpacingDp("--comp/btn/btn ic m gap");
      FontWeight verticalMiddleWeight = FontWeight.Companion.getW400();
      TextUnit verticalMiddleSize = TokenResolvers.typographySizeSp("--minor 02/f-minor-02-size");
      // The middle vertical state's text size comes from minor 02, and a null result again falls
      // back to Unspecified.
      ButtonStateSizeTokens verticalMiddle = new ButtonStateSizeTokens(
         verticalMiddleHeight,
         verticalMiddleLeft,
         verticalMiddleRight,
         verticalMiddleGap,
         new TextStyle(
            0L,
            verticalMiddleSize != null ? verticalMiddleSize.unbox_impl() : TextUnit.Companion.getUnspecified_XSAIIZE(),
            verticalMiddleWeight,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777209,
            null
         )
      );
      // Pairs the fixed-height vertical states, small first and middle second.
      ButtonSemanticSizeTokens verticalIconText = new ButtonSemanticSizeTokens(verticalSmall, verticalMiddle);
      // The input field resolves its height from the field key at SizeTokenStyle.M but fixes 16 dp
      // on both sides. It also resolves a vertical padding key that the button states do not have.
      Dp inputHeight = TokenResolvers.resolveSizeDp("--comp/field/field m height", SizeTokenStyle.M);
      Dp inputLeft = Dp.box_impl(Dp.constructor_impl((float)16));
      Dp inputRight = Dp.box_impl(Dp.constructor_impl((float)16));
      Dp inputVertical = TokenResolvers.resolveSpacingDp("--base/padding ctrl/padding ctrl v s");
      Dp inputGap = TokenResolvers.resolveSpacingDp("--comp/field/field gap*");
      FontWeight inputWeight = FontWeight.Companion.getW400();
      TextUnit inputSize = TokenResolvers.typographySizeSp("--body 01/f-body-01-size");
      // InputFieldSizeTokens receives the height, left, right, vertical padding and gap, then the
      // text style, so it takes one more Dp than the button states.
      InputFieldSizeTokens inputField = new InputFieldSizeTokens(
         inputHeight,
         inputLeft,
         inputRight,
         inputVertical,
         inputGap,
         new TextStyle(
            0L,
            inputSize != null ? inputSize.unbox_impl() : TextUnit.Companion.getUnspecified_XSAIIZE(),
            inputWeight,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777209,
            null
         )
      );
      // Radio tag states carry only height, left, right and gap, with no text style. The small one
      // resolves its height at SizeTokenStyle.S.
      RadioTagStateSizeTokens linearSmall = new RadioTagStateSizeTokens(
         TokenResolvers.resolveSizeDp("--comp/btn/btn s height", SizeTokenStyle.S),
         TokenResolvers.resolveSpacingDp("--comp/btn/btn s left"),
         TokenResolvers.resolveSpacingDp("--comp/btn/btn s right"),
         TokenResolvers.resolveSpacingDp("--comp/btn/btn s gap")
      );
      // The middle radio gap reads the ic m gap key, not the m gap key that the button middle
      // states use.
      RadioTagStateSizeTokens linearMiddle = new RadioTagStateSizeTokens(
         TokenResolvers.resolveSizeDp("--comp/btn/btn m height", SizeTokenStyle.M),
         TokenResolvers.resolveSpacingDp("--comp/btn/btn left"),
         TokenResolvers.resolveSpacingDp("--comp/btn/btn right"),
         TokenResolvers.resolveSpacingDp("--comp/btn/btn ic m gap")
      );
      RadioTagSemanticSizeTokens linearTag = new RadioTagSemanticSizeTokens(linearSmall, linearMiddle);
      // Filled tag states resolve the same keys as the linear ones, so both tag kinds receive
      // equal values from the same resolver results.
      RadioTagStateSizeTokens filledSmall = new RadioTagStateSizeTokens(
         TokenResolvers.resolveSizeDp("--comp/btn/btn s height", SizeTokenStyle.S),
         TokenResolvers.resolveSpacingDp("--comp/btn/btn s left"),
         TokenResolvers.resolveSpacingDp("--comp/btn/btn s right"),
         TokenResolvers.resolveSpacingDp("--comp/btn/btn s gap")
      );
      RadioTagStateSizeTokens filledMiddle = new RadioTagStateSizeTokens(
         TokenResolvers.resolveSizeDp("--comp/btn/btn m height", SizeTokenStyle.M),
         TokenResolvers.resolveSpacingDp("--comp/btn/btn left"),
         TokenResolvers.resolveSpacingDp("--comp/btn/btn right"),
         TokenResolvers.resolveSpacingDp("--comp/btn/btn ic m gap")
      );
      RadioTagSemanticSizeTokens filledTag = new RadioTagSemanticSizeTokens(filledSmall, filledMiddle);
      // Passes null instead of a SizeTokenStyle, leaving the choice of variant to TokenResolvers.
      // The tag's gap is a fixed 4 dp rather than a resolved key.
      Dp tagHeight = TokenResolvers.resolveSizeDp("--tag m", null);
      Dp tagLeft = TokenResolvers.resolveSpacingDp("--comp/tag/tag m left right");
      Dp tagRight = TokenResolvers.resolveSpacingDp("--comp/tag/tag m left right");
      Dp tagGap = Dp.box_impl(Dp.constructor_impl((float)4));
      FontWeight tagWeight = FontWeight.Companion.getW400();
      TextUnit tagSize = TokenResolvers.typographySizeSp("--body 01/f-body-01-size");
      // TagSizeTokens follows the button-state layout of height, left, right, gap and text style,
      // with the body 01 size and weight W400.
      TagSizeTokens tag = new TagSizeTokens(
         tagHeight,
         tagLeft,
         tagRight,
         tagGap,
         new TextStyle(
            0L,
            tagSize != null ? tagSize.unbox_impl() : TextUnit.Companion.getUnspecified_XSAIIZE(),
            tagWeight,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777209,
            null
         )
      );
      // The argument order is primary, tertiary, ghost, text, floating, verticalIconText. Swapping
      // two of these same-typed arguments would still compile but attach sizes to the wrong button
      // kind.
      ButtonSizeTokens button = new ButtonSizeTokens(primary, tertiary, ghost, text, floating, verticalIconText);
      RadioTagSizeTokens radioTag = new RadioTagSizeTokens(linearTag, filledTag);
      // The result bundles the button group, input field, radio tags and tag, in that order.
      return new ComponentSizeTokens(button, inputField, radioTag, tag);
   }
}
