/*
 * Builds fixed string tables of UI size tokens for two styles, S and M, once, when the class
 * loads. A shared spacing table maps step names to numeric strings. Two 60-entry tables give
 * per-component values: heights, badges, buttons, fields, sliders, switches, tabs, tags, container
 * bars and icons. Each value is either a literal string or the name of another token. The static
 * initializer merges the spacing table into each style table and keys the results by
 * SizeTokenStyle. It then exposes the S result as the default and gathers every key into one
 * ordered set. All state lives in static final fields that only the initializer assigns.
 */
package ezpm.theme2;

import com.hikvision.commonwidget.compose.core.theme.style.SizeTokenStyle;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

import ezpm.tokens.TokenPairs;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Holds only static tables; nothing here needs an instance, and every field is ready once class
 * initialization finishes.
 */
public abstract class SizeTokens {
   /**
    * Spacing scale in which step N carries the string for 4 times N, for example --s-13 gives "52"
    * and --s-20 gives "80", while --s-half gives "2". Entries are written in string order of their
    * names (1, 10 to 19, 2, 20, 3 to 9, half), and mapOf keeps that insertion order.
    */
   public static final Map spacingTokens = MapsKt.mapOf(new Pair[]{TokenPairs.literal("4", "--s-1"), TokenPairs.literal("40", "--s-10"), TokenPairs.literal("44", "--s-11"), TokenPairs.literal("48", "--s-12"), TokenPairs.literal("52", "--s-13"), TokenPairs.literal("56", "--s-14"), TokenPairs.literal("60", "--s-15"), TokenPairs.literal("64", "--s-16"), TokenPairs.literal("68", "--s-17"), TokenPairs.literal("72", "--s-18"), TokenPairs.literal("76", "--s-19"), TokenPairs.literal("8", "--s-2"), TokenPairs.literal("80", "--s-20"), TokenPairs.literal("12", "--s-3"), TokenPairs.literal("16", "--s-4"), TokenPairs.literal("20", "--s-5"), TokenPairs.literal("24", "--s-6"), TokenPairs.literal("28", "--s-7"), TokenPairs.literal("32", "--s-8"), TokenPairs.literal("36", "--s-9"), TokenPairs.literal("2", "--s-half")});
   /**
    * Size table for style S, filled in the static block from the 60-slot array below.
    */
   public static final Map sizeTokensS;
   /**
    * Size table for style M. It carries the same 60 token names as S, with its own values.
    */
   public static final Map sizeTokensM;
   /**
    * Maps SizeTokenStyle.S and SizeTokenStyle.M to the merged spacing-plus-size map for that
    * style. Only these two styles have an entry.
    */
   public static final Map tokensByStyle;
   /**
    * The merged map for style S, taken from tokensByStyle rather than rebuilt, so it is the same
    * map object.
    */
   public static final Map defaultTokens;
   /**
    * Union of the keys of every merged style map, in first-seen order, with duplicates stored
    * once.
    */
   public static final LinkedHashSet allTokenKeys;

   static {
      // The array length must match the 60 slots filled below. A slot left null would make mapOf
      // fail when it takes the pair apart.
      Pair[] pairs = new Pair[60];
      // literal is passed a plain value such as "13" or "true", while reference is passed another
      // token's name as its first argument. For example, --s-9 is a spacing step whose literal is
      // "36".
      Pair heightLg = TokenPairs.reference("--s-9", "--base/height/si-height-lg*");
      Pair heightM = TokenPairs.reference("--s-8", "--base/height/si-height-m*");
      Pair heightS = TokenPairs.reference("--s-7", "--base/height/si-height-s*");
      Pair heightXl = TokenPairs.reference("--s-10", "--base/height/si-height-xl*");
      Pair heightXs = TokenPairs.reference("--s-6", "--base/height/si-height-xs*");
      Pair heightXxl = TokenPairs.reference("--s-12", "--base/height/si-height-xxl*");
      Pair heightXxs = TokenPairs.reference("--s-5", "--base/height/si-height-xxs*");
      Pair heightXxxs = TokenPairs.reference("--s-4", "--base/height/si-height-xxxs*");
      Pair heightXxxxs = TokenPairs.reference("--s-3", "--base/height/si-height-xxxxs*");
      Pair heightXxxxxs = TokenPairs.reference("--s-2", "--base/height/si-height-xxxxxs*");
      Pair heightXxxxxxs = TokenPairs.reference("--s-1", "--base/height/si-height-xxxxxxs*");
      // Badge sizes are literals rather than spacing steps, so they can take values like 13 and 6
      // that are off the 4-step scale.
      Pair badgeM = TokenPairs.literal("13", "--comp/badage/si-badage-m-size*");
      Pair badgeS = TokenPairs.literal("6", "--comp/badage/si-badage-s-size*");
      Pair btnL = TokenPairs.reference("--s-10", "--comp/btn/si-btn-l-height*");
      // This reference names a token from this same table rather than a spacing step. For S it
      // chains as button-M to height-M to --s-8, and --s-8 is "32" in spacingTokens.
      Pair btnM = TokenPairs.reference("--base/height/si-height-m*", "--comp/btn/si-btn-m-height*");
      Pair btnS = TokenPairs.reference("--s-6", "--comp/btn/si-btn-s-height*");
      Pair checkboxIcon = TokenPairs.literal("14", "--comp/check and radio/si-checkbox-ic*");
      Pair checkboxDot = TokenPairs.literal("6", "--comp/check and radio/si-radio-and-checkbox-dot*");
      Pair radioBtnHeight = TokenPairs.reference("--base/height/si-height-m*", "--comp/check and radio/si-radio-btn-height*");
      Pair fieldM = TokenPairs.reference("--s-8", "--comp/field/si-field-m-height*");
      Pair fieldS = TokenPairs.reference("--s-7", "--comp/field/si-field-s-height*");
      Pair formLabel = TokenPairs.reference("--s-8", "--comp/form/si-form-label-height*");
      Pair listMin = TokenPairs.reference("--s-12", "--comp/list/si-list-height-min*");
      Pair optionL = TokenPairs.reference("--s-10", "--comp/option/si-option-height-l*");
      Pair optionM = TokenPairs.reference("--s-8", "--comp/option/si-option-height-m*");
      // Progress height points at the height-xxxxs token, which in S names --s-3 ("12"). In M it
      // points at height-xxxxxxs instead.
      Pair progress = TokenPairs.reference("--base/height/si-height-xxxxs*", "--comp/progress/si-progress-height*");
      // The slider handle entries from here through the border entries name colour tokens rather
      // than spacing steps. Their values differ between S and M.
      Pair sliderHandleBgDisabled = TokenPairs.reference("--white/c-white", "--comp/slider/c-slider-handle-bg-disable*");
      Pair sliderHandleBg = TokenPairs.reference("--white/c-white", "--comp/slider/c-slider-handle-bg*");
      Pair sliderHandleBorderDisabled = TokenPairs.reference("--core/border/c-border-dis", "--comp/slider/c-slider-handle-border-disable*");
      Pair sliderHandleBorder = TokenPairs.reference("--core/border/c-border", "--comp/slider/c-slider-handle-border*");
      // The handle border literal is "1" in S and "3" in M.
      Pair sliderHandleBorderRadius = TokenPairs.literal("1", "--comp/slider/r-slider-handle-border*");
      Pair sliderBar = TokenPairs.reference("--s-half", "--comp/slider/si-slider-bar*");
      Pair sliderHandleActive = TokenPairs.literal("20", "--comp/slider/si-slider-handle-active*");
      Pair sliderHandle = TokenPairs.literal("14", "--comp/slider/si-slider-handle*");
      Pair sliderNewHandle = TokenPairs.reference("--s-2", "--comp/slider/si-slider-new-handle*");
      // A boolean carried as a string: "true" in S and "false" in M.
      Pair sliderCenterActive = TokenPairs.literal("true", "--comp/slider/slider-handle-center-active*");
      Pair stepper = TokenPairs.reference("--s-8", "--comp/stepper/si-stepper-height*");
      Pair switchLHandle = TokenPairs.reference("--s-5", "--comp/switch/si-switch-l-handle-size*");
      Pair switchLHeight = TokenPairs.reference("--s-6", "--comp/switch/si-switch-l-height*");
      Pair switchLWidth = TokenPairs.reference("--s-12", "--comp/switch/si-switch-l-width*");
      Pair switchMHandle = TokenPairs.reference("--s-4", "--comp/switch/si-switch-m-handle-size*");
      Pair switchMHeight = TokenPairs.reference("--s-5", "--comp/switch/si-switch-m-height*");
      Pair switchMWidth = TokenPairs.reference("--s-10", "--comp/switch/si-switch-m-width*");
      Pair switchSHandle = TokenPairs.reference("--s-3", "--comp/switch/si-switch-s-handle-size*");
      Pair switchSHeight = TokenPairs.reference("--s-4", "--comp/switch/si-switch-s-height*");
      Pair switchSWidth = TokenPairs.reference("--s-8", "--comp/switch/si-switch-s-width*");
      Pair tabM = TokenPairs.reference("--s-10", "--comp/tab/si-tab-m-height*");
      Pair tagM = TokenPairs.reference("--s-6", "--comp/tag/si-tag-m*");
      Pair tagS = TokenPairs.reference("--s-5", "--comp/tag/si-tag-s*");
      // In S the three container bar tokens reference other component tokens by name. In M they
      // reference spacing steps directly.
      Pair barActionOutL = TokenPairs.reference("--comp/dialog/si-bar-action-out-l-h", "--core/container/si-bar-action-out-l-h");
      Pair barTitleDividerL = TokenPairs.reference("--comp/draw/si-bar-title-out-divider-l-h", "--core/container/si-bar-title-out-divider-l-h");
      Pair barTitleDividerM = TokenPairs.reference("--comp/dialog/si-bar-title-out-divider-m-h", "--core/container/si-bar-title-out-divider-m-h");
      Pair iconActionM = TokenPairs.reference("--s-4", "--core/icon/si-ic-action-m*");
      Pair iconActionS = TokenPairs.reference("--s-3", "--core/icon/si-ic-action-s*");
      // The same reference is used in both styles.
      Pair iconTextHeight = TokenPairs.reference("--body 01/f-body-01-line-height", "--core/icon/si-ic-height-to-txt-body*");
      Pair iconTab = TokenPairs.reference("--s-5", "--core/icon/si-ic-tab*");
      Pair iconTipsL = TokenPairs.reference("--s-6", "--core/icon/si-ic-tips-l*");
      Pair iconTipsXl = TokenPairs.reference("--s-10", "--core/icon/si-ic-tips-xl*");
      Pair iconTipsXxl = TokenPairs.reference("--s-14", "--core/icon/si-ic-tips-xxl*");
      Pair iconTips = TokenPairs.reference("--s-4", "--core/icon/si-ic-tips*");
      pairs[0] = heightLg;
      pairs[1] = heightM;
      pairs[2] = heightS;
      pairs[3] = heightXl;
      pairs[4] = heightXs;
      pairs[5] = heightXxl;
      pairs[6] = heightXxs;
      pairs[7] = heightXxxs;
      pairs[8] = heightXxxxs;
      pairs[9] = heightXxxxxs;
      pairs[10] = heightXxxxxxs;
      pairs[11] = badgeM;
      pairs[12] = badgeS;
      pairs[13] = btnL;
      pairs[14] = btnM;
      pairs[15] = btnS;
      pairs[16] = checkboxIcon;
      pairs[17] = checkboxDot;
      pairs[18] = radioBtnHeight;
      pairs[19] = fieldM;
      pairs[20] = fieldS;
      pairs[21] = formLabel;
      pairs[22] = listMin;
      pairs[23] = optionL;
      pairs[24] = optionM;
      pairs[25] = progress;
      pairs[26] = sliderHandleBgDisabled;
      pairs[27] = sliderHandleBg;
      pairs[28] = sliderHandleBorderDisabled;
      pairs[29] = sliderHandleBorder;
      pairs[30] = sliderHandleBorderRadius;
      pairs[31] = sliderBar;
      pairs[32] = sliderHandleActive;
      pairs[33] = sliderHandle;
      pairs[34] = sliderNewHandle;
      pairs[35] = sliderCenterActive;
      pairs[36] = stepper;
      pairs[37] = switchLHandle;
      pairs[38] = switchLHeight;
      pairs[39] = switchLWidth;
      pairs[40] = switchMHandle;
      pairs[41] = switchMHeight;
      pairs[42] = switchMWidth;
      pairs[43] = switchSHandle;
      pairs[44] = switchSHeight;
      pairs[45] = switchSWidth;
      pairs[46] = tabM;
      pairs[47] = tagM;
      pairs[48] = tagS;
      pairs[49] = barActionOutL;
      pairs[50] = barTitleDividerL;
      pairs[51] = barTitleDividerM;
      pairs[52] = iconActionM;
      pairs[53] = iconActionS;
      pairs[54] = iconTextHeight;
      pairs[55] = iconTab;
      pairs[56] = iconTipsL;
      pairs[57] = iconTipsXl;
      pairs[58] = iconTipsXxl;
      pairs[59] = iconTips;
      // mapOf keeps insertion order. If two pairs ever produced the same key, the later slot would
      // silently replace the earlier one.
      sizeTokensS = MapsKt.mapOf(pairs);
      // A fresh array is needed because the S array was just handed to mapOf. Each of the 60
      // locals is reassigned below before the slots are refilled, so no S pair carries over into
      // M.
      pairs = new Pair[60];
      heightLg = TokenPairs.reference("--s-12", "--base/height/si-height-lg*");
      heightM = TokenPairs.reference("--s-10", "--base/height/si-height-m*");
      heightS = TokenPairs.reference("--s-8", "--base/height/si-height-s*");
      // In M, height-xl names --s-12, the same step as height-lg, so both resolve to "48".
      heightXl = TokenPairs.reference("--s-12", "--base/height/si-height-xl*");
      heightXs = TokenPairs.reference("--s-8", "--base/height/si-height-xs*");
      heightXxl = TokenPairs.reference("--s-14", "--base/height/si-height-xxl*");
      heightXxs = TokenPairs.reference("--s-6", "--base/height/si-height-xxs*");
      heightXxxs = TokenPairs.reference("--s-4", "--base/height/si-height-xxxs*");
      heightXxxxs = TokenPairs.reference("--s-3", "--base/height/si-height-xxxxs*");
      heightXxxxxs = TokenPairs.reference("--s-2", "--base/height/si-height-xxxxxs*");
      heightXxxxxxs = TokenPairs.reference("--s-1", "--base/height/si-height-xxxxxxs*");
      // M badge sizes are 24 and 8, against 13 and 6 in S.
      badgeM = TokenPairs.literal("24", "--comp/badage/si-badage-m-size*");
      badgeS = TokenPairs.literal("8", "--comp/badage/si-badage-s-size*");
      btnL = TokenPairs.reference("--s-12", "--comp/btn/si-btn-l-height*");
      btnM = TokenPairs.reference("--s-10", "--comp/btn/si-btn-m-height*");
      btnS = TokenPairs.reference("--s-8", "--comp/btn/si-btn-s-height*");
      // Unlike S, where the checkbox icon is the literal "14", M points it at the icon action-M
      // token, which in M names --s-5 ("20").
      checkboxIcon = TokenPairs.reference("--core/icon/si-ic-action-m*", "--comp/check and radio/si-checkbox-ic*");
      checkboxDot = TokenPairs.literal("10", "--comp/check and radio/si-radio-and-checkbox-dot*");
      radioBtnHeight = TokenPairs.reference("--base/height/si-height-m*", "--comp/check and radio/si-radio-btn-height*");
      fieldM = TokenPairs.reference("--s-10", "--comp/field/si-field-m-height*");
      fieldS = TokenPairs.reference("--s-8", "--comp/field/si-field-s-height*");
      formLabel = TokenPairs.reference("--s-8", "--comp/form/si-form-label-height*");
      listMin = TokenPairs.reference("--s-14", "--comp/list/si-list-height-min*");
      optionL = TokenPairs.reference("--s-12", "--comp/option/si-option-height-l*");
      optionM = TokenPairs.reference("--s-12", "--comp/option/si-option-height-m*");
      // Traced through M: height-xxxxxxs names --s-1, which is "4".
      progress = TokenPairs.reference("--base/height/si-height-xxxxxxs*", "--comp/progress/si-progress-height*");
      sliderHandleBgDisabled = TokenPairs.reference("--core/brand/c-brand-dis", "--comp/slider/c-slider-handle-bg-disable*");
      sliderHandleBg = TokenPairs.reference("--core/brand/c-brand", "--comp/slider/c-slider-handle-bg*");
      sliderHandleBorderDisabled = TokenPairs.reference("--core/brand/c-brand-3th-dis", "--comp/slider/c-slider-handle-border-disable*");
      sliderHandleBorder = TokenPairs.reference("--core/brand/c-brand-3th", "--comp/slider/c-slider-handle-border*");
      // The literals for handle-active and handle, set just below, are both "10" in M, against 20
      // and 14 in S.
      sliderHandleBorderRadius = TokenPairs.literal("3", "--comp/slider/r-slider-handle-border*");
      sliderBar = TokenPairs.reference("--s-1", "--comp/slider/si-slider-bar*");
      sliderHandleActive = TokenPairs.literal("10", "--comp/slider/si-slider-handle-active*");
      sliderHandle = TokenPairs.literal("10", "--comp/slider/si-slider-handle*");
      sliderNewHandle = TokenPairs.reference("--s-4", "--comp/slider/si-slider-new-handle*");
      sliderCenterActive = TokenPairs.literal("false", "--comp/slider/slider-handle-center-active*");
      stepper = TokenPairs.reference("--s-8", "--comp/stepper/si-stepper-height*");
      switchLHandle = TokenPairs.reference("--s-7", "--comp/switch/si-switch-l-handle-size*");
      switchLHeight = TokenPairs.reference("--s-8", "--comp/switch/si-switch-l-height*");
      switchLWidth = TokenPairs.reference("--s-13", "--comp/switch/si-switch-l-width*");
      switchMHandle = TokenPairs.reference("--s-7", "--comp/switch/si-switch-m-handle-size*");
      switchMHeight = TokenPairs.reference("--s-8", "--comp/switch/si-switch-m-height*");
      switchMWidth = TokenPairs.reference("--s-13", "--comp/switch/si-switch-m-width*");
      switchSHandle = TokenPairs.reference("--s-5", "--comp/switch/si-switch-s-handle-size*");
      switchSHeight = TokenPairs.reference("--s-6", "--comp/switch/si-switch-s-height*");
      switchSWidth = TokenPairs.reference("--s-10", "--comp/switch/si-switch-s-width*");
      tabM = TokenPairs.reference("--s-12", "--comp/tab/si-tab-m-height*");
      tagM = TokenPairs.reference("--s-8", "--comp/tag/si-tag-m*");
      tagS = TokenPairs.reference("--s-6", "--comp/tag/si-tag-s*");
      // In M these container bar heights use spacing steps: --s-14 ("56") for both l-h tokens and
      // --s-9 ("36") for the divider-M token.
      barActionOutL = TokenPairs.reference("--s-14", "--core/container/si-bar-action-out-l-h");
      barTitleDividerL = TokenPairs.reference("--s-14", "--core/container/si-bar-title-out-divider-l-h");
      barTitleDividerM = TokenPairs.reference("--s-9", "--core/container/si-bar-title-out-divider-m-h");
      iconActionM = TokenPairs.reference("--s-5", "--core/icon/si-ic-action-m*");
      iconActionS = TokenPairs.reference("--s-4", "--core/icon/si-ic-action-s*");
      iconTextHeight = TokenPairs.reference("--body 01/f-body-01-line-height", "--core/icon/si-ic-height-to-txt-body*");
      iconTab = TokenPairs.reference("--s-6", "--core/icon/si-ic-tab*");
      iconTipsL = TokenPairs.reference("--s-6", "--core/icon/si-ic-tips-l*");
      iconTipsXl = TokenPairs.reference("--s-10", "--core/icon/si-ic-tips-xl*");
      iconTipsXxl = TokenPairs.reference("--s-14", "--core/icon/si-ic-tips-xxl*");
      iconTips = TokenPairs.reference("--s-4", "--core/icon/si-ic-tips*");
      pairs[0] = heightLg;
      pairs[1] = heightM;
      pairs[2] = heightS;
      pairs[3] = heightXl;
      pairs[4] = heightXs;
      pairs[5] = heightXxl;
      pairs[6] = heightXxs;
      pairs[7] = heightXxxs;
      pairs[8] = heightXxxxs;
      pairs[9] = heightXxxxxs;
      pairs[10] = heightXxxxxxs;
      pairs[11] = badgeM;
      pairs[12] = badgeS;
      pairs[13] = btnL;
      pairs[14] = btnM;
      pairs[15] = btnS;
      pairs[16] = checkboxIcon;
      pairs[17] = checkboxDot;
      pairs[18] = radioBtnHeight;
      pairs[19] = fieldM;
      pairs[20] = fieldS;
      pairs[21] = formLabel;
      pairs[22] = listMin;
      pairs[23] = optionL;
      pairs[24] = optionM;
      pairs[25] = progress;
      pairs[26] = sliderHandleBgDisabled;
      pairs[27] = sliderHandleBg;
      pairs[28] = sliderHandleBorderDisabled;
      pairs[29] = sliderHandleBorder;
      pairs[30] = sliderHandleBorderRadius;
      pairs[31] = sliderBar;
      pairs[32] = sliderHandleActive;
      pairs[33] = sliderHandle;
      pairs[34] = sliderNewHandle;
      pairs[35] = sliderCenterActive;
      pairs[36] = stepper;
      pairs[37] = switchLHandle;
      pairs[38] = switchLHeight;
      pairs[39] = switchLWidth;
      pairs[40] = switchMHandle;
      pairs[41] = switchMHeight;
      pairs[42] = switchMWidth;
      pairs[43] = switchSHandle;
      pairs[44] = switchSHeight;
      pairs[45] = switchSWidth;
      pairs[46] = tabM;
      pairs[47] = tagM;
      pairs[48] = tagS;
      pairs[49] = barActionOutL;
      pairs[50] = barTitleDividerL;
      pairs[51] = barTitleDividerM;
      pairs[52] = iconActionM;
      pairs[53] = iconActionS;
      pairs[54] = iconTextHeight;
      pairs[55] = iconTab;
      pairs[56] = iconTipsL;
      pairs[57] = iconTipsXl;
      pairs[58] = iconTipsXxl;
      pairs[59] = iconTips;
      // By this point both style tables are built, which the merging below depends on.
      sizeTokensM = MapsKt.mapOf(pairs);
      // Each style gets the shared spacing tokens plus its own size tokens.
      pairs = new Pair[2];
      // Spacing entries go in first and size entries second, so if any key appears in both, putAll
      // leaves the style's size value in place.
      Map styleTokensS = MapsKt.createMapBuilder();
      styleTokensS.putAll(spacingTokens);
      styleTokensS.putAll(sizeTokensS);
      // build turns the builder into a read-only map. S goes in slot 0, so it comes first when
      // tokensByStyle is iterated.
      pairs[0] = TuplesKt.to(SizeTokenStyle.S, MapsKt.build(styleTokensS));
      Map styleTokensM = MapsKt.createMapBuilder();
      styleTokensM.putAll(spacingTokens);
      styleTokensM.putAll(sizeTokensM);
      pairs[1] = TuplesKt.to(SizeTokenStyle.M, MapsKt.build(styleTokensM));
      // Both slots are filled, so mapOf gets no null pair and produces exactly two entries.
      tokensByStyle = MapsKt.mapOf(pairs);
      // getValue throws NoSuchElementException for an absent key. S is always put in above, so
      // here it returns the S merged map.
      defaultTokens = (Map) MapsKt.getValue(tokensByStyle, SizeTokenStyle.S);
      // Iterates values in the insertion order of tokensByStyle, S first, then M.
      Iterable styleMaps = (Iterable) tokensByStyle.values();
      LinkedHashSet keys = new LinkedHashSet();
      Iterator iterator = styleMaps.iterator();

      // Each pass adds one style's keys. Keys already present from S stay at their first position,
      // and only names new in M are appended.
      while(iterator.hasNext()) {
         Map styleTokens = (Map) iterator.next();
         CollectionsKt.addAll(keys, (Iterable) styleTokens.keySet());
      }

      // Assigned only after the loop finishes. Any code that reads allTokenKeys after class
      // initialization sees the full union.
      allTokenKeys = keys;
   }
}
