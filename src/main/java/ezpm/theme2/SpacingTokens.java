/*
 * Builds two fixed spacing-token tables, one for each of SpacingTokenStyle M and L. Each table
 * maps a token key string to either a reference to another key or a literal string value. The
 * static initializer fills the M table first, then the L table. It then indexes both tables by
 * style, takes the M table as the default, and collects the union of their keys in first-seen
 * order. All of this runs once when the class is initialized and is exposed only through public
 * static final fields, so no instance state exists.
 */
package ezpm.theme2;

import com.hikvision.commonwidget.compose.core.theme.style.SpacingTokenStyle;

import ezpm.tokens.TokenPairs;

import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * The class is abstract and declares only static members, so every field and helper is reached
 * through the class name without an instance or subclass. The static fields are raw Map and
 * LinkedHashSet, so callers get no compile-time key or value types and must cast what they read.
 */
public abstract class SpacingTokens {

   // Spacing tokens of the M style
   public static final Map mTokens;

   // Spacing tokens of the L style
   public static final Map lTokens;

   /**
    * Maps each SpacingTokenStyle to its table, and only M and L are put in. A plain get for any
    * other style therefore returns null, while MapsKt.getValue throws NoSuchElementException. The
    * values are the same map objects held by mTokens and lTokens, not copies. A change made
    * through one field is therefore visible through the other.
    */
   public static final Map tokensByStyle;

   /**
    * Holds the M table, fetched from tokensByStyle rather than assigned directly. It is the very
    * object stored in mTokens. If the style used for the default ever changes, only the lookup key
    * in the initializer needs to change, and allKeys is unaffected because it reads from
    * tokensByStyle.
    */
   public static final Map defaultTokens;

   // Keys of all styles combined
   public static final LinkedHashSet allKeys;

   // Value that refers to another token by its key
   public static TokenReference token(String key) {
      // Each call constructs a new TokenReference and nothing is cached. Two calls with the same
      // key therefore give two distinct objects, and comparing them by identity is false. The key
      // is passed exactly as written, so a reference only lines up with a table key that matches
      // it character for character, including spaces, the trailing asterisk and any escaped
      // characters.
      return new TokenReference(key);
   }

   // Plain literal value
   public static TokenValue value(String value) {
      // Each call constructs a new TokenValue from the string as given. The literals in these
      // tables are numerals kept as text, such as "0", "4" or "10", and no parsing happens at this
      // call.
      return new TokenValue(value);
   }

   static {
      // Builds the M table with Kotlin's mapOf over a Pair array, which keeps insertion order. If
      // a key repeats, the later value wins but the key keeps its first position. The first block
      // uses TokenPairs.reference and TokenPairs.literal, so both must return kotlin Pair because
      // the array is Pair[]. The rest uses TuplesKt.to with the key first and a token or value
      // wrapper second, the same shape as every lTokens entry. References are stored unresolved,
      // so a chain is left for whoever resolves it. For example, sp-draw-right points to
      // sp-draw-left, which points to sp-draw-top, which points to --s-6.
      mTokens = MapsKt.mapOf(new Pair[]{
            TokenPairs.reference("--base/gap/sp-gap-v-s*", "--base/gap/sp-gap-action-with-popover-and-dropdown*"),
            TokenPairs.reference("--s-12", "--base/gap/sp-gap-content-with-action-bar-l\ud83d\udc48*"),
            TokenPairs.reference("--s-1", "--base/gap/sp-gap-content-with-action-bar-s \ud83d\udc48*"),
            TokenPairs.reference("--s-3", "--base/gap/sp-gap-l*"),
            TokenPairs.reference("--s-2", "--base/gap/sp-gap-m*"),
            TokenPairs.literal("0", "--base/gap/sp-gap-none*"),
            TokenPairs.reference("--s-1", "--base/gap/sp-gap-s*"),
            TokenPairs.reference("--s-3", "--base/gap/sp-gap-v-l*"),
            TokenPairs.reference("--s-2", "--base/gap/sp-gap-v-m*"),
            TokenPairs.literal("0", "--base/gap/sp-gap-v-none*"),
            TokenPairs.reference("--s-1", "--base/gap/sp-gap-v-s*"),
            TokenPairs.reference("--s-4", "--base/gap/sp-gap-v-xl*"),
            TokenPairs.reference("--s-half", "--base/gap/sp-gap-v-xs*"),
            TokenPairs.reference("--s-4", "--base/gap/sp-gap-xl*"),
            TokenPairs.reference("--s-half", "--base/gap/sp-gap-xs*"),
            TokenPairs.reference("--s-6", "--base/gap/sp-gap-xxl*"),
            TokenPairs.reference("--s-3", "--base/padding ctrl/sp-padding-ctrl-h-l*"),
            TokenPairs.reference("--s-2", "--base/padding ctrl/sp-padding-ctrl-h-m*"),
            TokenPairs.literal("0", "--base/padding ctrl/sp-padding-ctrl-h-none*"),
            TokenPairs.reference("--s-1", "--base/padding ctrl/sp-padding-ctrl-h-s*"),
            TokenPairs.reference("--s-4", "--base/padding ctrl/sp-padding-ctrl-h-xl*"),
            TokenPairs.reference("--s-6", "--base/padding ctrl/sp-padding-ctrl-h-xxl*"),
            TokenPairs.reference("--s-3", "--base/padding ctrl/sp-padding-ctrl-v-l*"),
            TokenPairs.reference("--s-2", "--base/padding ctrl/sp-padding-ctrl-v-m*"),
            TokenPairs.literal("0", "--base/padding ctrl/sp-padding-ctrl-v-none*"),
            TokenPairs.reference("--s-1", "--base/padding ctrl/sp-padding-ctrl-v-s*"),
            TokenPairs.reference("--s-4", "--base/padding ctrl/sp-padding-ctrl-v-xl*"),
            TokenPairs.reference("--s-half", "--base/padding ctrl/sp-padding-ctrl-v-xs*"),
            TokenPairs.reference("--s-3", "--base/padding/sp-padding-h-l*"),
            TokenPairs.reference("--s-2", "--base/padding/sp-padding-h-m*"),
            TokenPairs.literal("0", "--base/padding/sp-padding-h-none*"),
            TokenPairs.reference("--s-1", "--base/padding/sp-padding-h-s*"),
            TokenPairs.reference("--s-4", "--base/padding/sp-padding-h-xl*"),
            TokenPairs.reference("--s-half", "--base/padding/sp-padding-h-xs*"),
            TokenPairs.reference("--s-6", "--base/padding/sp-padding-h-xxl*"),
            TokenPairs.reference("--s-3", "--base/padding/sp-padding-v-l*"),
            TokenPairs.reference("--s-2", "--base/padding/sp-padding-v-m*"),
            TokenPairs.reference("--s-1", "--base/padding/sp-padding-v-s*"),
            TokenPairs.reference("--s-4", "--base/padding/sp-padding-v-xl*"),
            TokenPairs.reference("--s-half", "--base/padding/sp-padding-v-xs*"),
            TokenPairs.reference("--s-6", "--base/padding/sp-padding-v-xxl*"),
            TokenPairs.reference("--base/gap/sp-gap-s*", "--comp/alert/sp-alert-gap-content-txt-link*"),
            TokenPairs.reference("--s-1", "--comp/alert/sp-alert-gap*"),
            TokenPairs.literal("0", "--comp/alert/sp-alert-ic-align-center*"),
            TokenPairs.reference("--s-1", "--comp/alert/sp-alert-padding*"),
            TokenPairs.reference("--s-half", "--comp/alert/sp-alert-txt-align-center*"),
            TokenPairs.reference("--comp/anchor/sp-anchor-bar-h-top*", "--comp/anchor/sp-anchor-bar-h-bottom*"),
            TokenPairs.reference("--base/gap/sp-gap-none*", "--comp/anchor/sp-anchor-bar-h-gap*"),
            TokenPairs.reference("--base/padding/sp-padding-h-xl*", "--comp/anchor/sp-anchor-bar-h-left*"),
            TokenPairs.reference("--comp/anchor/sp-anchor-bar-h-left*", "--comp/anchor/sp-anchor-bar-h-right*"),
            TokenPairs.reference("--container/padding-v-none*", "--comp/anchor/sp-anchor-bar-h-top*"),
            TokenPairs.reference("--comp/anchor/sp-anchor-board-v-top*", "--comp/anchor/sp-anchor-board-v-bottom*"),
            TokenPairs.reference("--base/padding/sp-padding-h-none*", "--comp/anchor/sp-anchor-board-v-left*"),
            TokenPairs.reference("--comp/anchor/sp-anchor-board-v-left*", "--comp/anchor/sp-anchor-board-v-right*"),
            TokenPairs.reference("--base/padding/sp-padding-v-xl*", "--comp/anchor/sp-anchor-board-v-top*"),
            TokenPairs.reference("--base/gap/sp-gap-none*", "--comp/anchor/sp-anchor-gap*"),
            TokenPairs.reference("--s-4", "--comp/anchor/sp-bar-title-out-divider-l-right \ud83d\udc48*"),
            TokenPairs.reference("--comp/breadcrumb/sp-breadcrumb-bar-top*", "--comp/breadcrumb/sp-breadcrumb-bar-bottom*"),
            TokenPairs.reference("--base/gap/sp-gap-none*", "--comp/breadcrumb/sp-breadcrumb-bar-gap*"),
            TokenPairs.reference("--base/padding ctrl/sp-padding-ctrl-h-l*", "--comp/breadcrumb/sp-breadcrumb-bar-left*"),
            TokenPairs.reference("--comp/breadcrumb/sp-breadcrumb-bar-left*", "--comp/breadcrumb/sp-breadcrumb-bar-right*"),
            TokenPairs.reference("--base/padding/sp-padding-v-s*", "--comp/breadcrumb/sp-breadcrumb-bar-top*"),
            TokenPairs.reference("--s-2", "--comp/btn/sp-btn-ic-m-gap*"),
            TokenPairs.reference("--s-2", "--comp/btn/sp-btn-ic-m-padding*"),
            TokenPairs.reference("--s-1", "--comp/btn/sp-btn-ic-s-gap*"),
            TokenPairs.reference("--s-1", "--comp/btn/sp-btn-ic-s-padding*"),
            TokenPairs.reference("--s-4", "--comp/btn/sp-btn-left*"),
            TokenPairs.reference("--s-2", "--comp/btn/sp-btn-m-gap*"),
            TokenPairs.reference("--s-4", "--comp/btn/sp-btn-right*"),
            TokenPairs.reference("--s-1", "--comp/btn/sp-btn-s-gap*"),
            TokenPairs.reference("--s-2", "--comp/btn/sp-btn-s-left*"),
            TokenPairs.reference("--s-2", "--comp/btn/sp-btn-s-right*"),
            TokenPairs.reference("--s-2", "--comp/field/sp-field-2th-gap*"),
            TokenPairs.reference("--s-2", "--comp/field/sp-field-2th-left-right*"),
            TokenPairs.literal("4", "--comp/field/sp-field-area-bottom*"),
            TokenPairs.reference("--s-2", "--comp/field/sp-field-area-left*"),
            TokenPairs.literal("0", "--comp/field/sp-field-area-right*"),
            TokenPairs.literal("6", "--comp/field/sp-field-area-top*"),
            TokenPairs.reference("--s-1", "--comp/field/sp-field-gap-s*"),
            TokenPairs.reference("--s-2", "--comp/field/sp-field-gap*"),
            TokenPairs.reference("--s-2", "--comp/field/sp-field-left*"),
            TokenPairs.reference("--s-1", "--comp/field/sp-field-right*"),
            TokenPairs.literal("258", "--comp/form/sp-form-bar-action-h-left \ud83d\udc48*"),
            TokenPairs.reference("--base/gap/sp-gap-xxl*", "--comp/form/sp-form-h-gap*"),
            TokenPairs.reference("--base/gap/sp-gap-v-s*", "--comp/form/sp-form-item-feedback*"),
            TokenPairs.reference("--base/gap/sp-gap-l*", "--comp/form/sp-form-item-gap-h*"),
            TokenPairs.reference("--base/gap/sp-gap-v-l*", "--comp/form/sp-form-v-gap*"),
            TokenPairs.reference("--comp/message/sp-message-top*", "--comp/message/sp-message-bottom*"),
            TokenPairs.reference("--comp/message/sp-message-left \ud83d\udc48*", "--comp/message/sp-message-gap-ic-title*"),
            TokenPairs.reference("--base/gap/sp-gap-s*", "--comp/message/sp-message-gap*"),
            TokenPairs.reference("--base/padding/sp-padding-h-l*", "--comp/message/sp-message-left \ud83d\udc48*"),
            TokenPairs.reference("--base/padding/sp-padding-h-m*", "--comp/message/sp-message-right\ud83d\udc48*"),
            TokenPairs.reference("--base/padding/sp-padding-v-l*", "--comp/message/sp-message-top*"),
            TokenPairs.reference("--comp/modal/sp-modal-right*", "--comp/modal/sp-modal-bottom*"),
            TokenPairs.reference("--base/gap/sp-gap-v-s*", "--comp/modal/sp-modal-gap-content-txt*"),
            TokenPairs.reference("--base/gap/sp-gap-xl*", "--comp/modal/sp-modal-gap-content*"),
            TokenPairs.reference("--base/gap/sp-gap-xxl*", "--comp/modal/sp-modal-gap*"),
            TokenPairs.reference("--comp/modal/sp-modal-right*", "--comp/modal/sp-modal-left*"),
            TokenPairs.reference("--base/padding/sp-padding-h-xxl*", "--comp/modal/sp-modal-right*"),
            TokenPairs.reference("--s-10", "--comp/modal/sp-modal-top*"),
            TokenPairs.reference("--comp/notification/sp-notification-top*", "--comp/notification/sp-notification-bottom*"),
            TokenPairs.reference("--base/gap/sp-gap-v-m*", "--comp/notification/sp-notification-gap-content-txt*"),
            TokenPairs.reference("--base/gap/sp-gap-v-s*", "--comp/notification/sp-notification-gap*"),
            TokenPairs.reference("--comp/notification/sp-notification-top*", "--comp/notification/sp-notification-left*"),
            TokenPairs.reference("--comp/notification/sp-notification-left*", "--comp/notification/sp-notification-right*"),
            TokenPairs.reference("--s-6", "--comp/notification/sp-notification-top*"),
            TuplesKt.to("--comp/option/sp-cascader-left*", token("--s-2")),
            TuplesKt.to("--comp/option/sp-cascader-right*", token("--s-2")),
            TuplesKt.to("--comp/option/sp-menu-left*", token("--s-2")),
            TuplesKt.to("--comp/option/sp-menu-right*", token("--s-2")),
            TuplesKt.to("--comp/option/sp-nav-menu-gap*", token("--s-3")),
            TuplesKt.to("--comp/option/sp-option-gap*", token("--s-2")),
            TuplesKt.to("--comp/option/sp-option-padding-v*", token("--s-1")),
            TuplesKt.to("--comp/option/sp-select-complex-left*", token("--s-2")),
            TuplesKt.to("--comp/option/sp-select-complex-right*", token("--s-1")),
            TuplesKt.to("--comp/option/sp-select-left*", token("--s-2")),
            TuplesKt.to("--comp/option/sp-select-right*", token("--s-2")),
            TuplesKt.to("--comp/option/sp-tree-left-l*", token("--s-2")),
            TuplesKt.to("--comp/option/sp-tree-left*", token("--s-1")),
            TuplesKt.to("--comp/option/sp-tree-right-l*", token("--s-2")),
            TuplesKt.to("--comp/option/sp-tree-right*", token("--s-1")),
            TuplesKt.to("--comp/tab/sp-tab-gap*", token("--s-2")),
            TuplesKt.to("--comp/tab/sp-tab-l-left*", token("--s-5")),
            TuplesKt.to("--comp/tab/sp-tab-l-right*", token("--s-5")),
            TuplesKt.to("--comp/tab/sp-tab-m-left*", token("--s-4")),
            TuplesKt.to("--comp/tab/sp-tab-m-right*", token("--s-4")),
            TuplesKt.to("--comp/tag/sp-tag-m-left-right*", token("--s-2")),
            TuplesKt.to("--comp/tag/sp-tag-s-left-right*", token("--s-1")),
            TuplesKt.to("--comp/tooltips/sp-tooltips-gap*", value("0")),
            TuplesKt.to("--comp/tooltips/sp-tooltips-left-right*", token("--s-2")),
            TuplesKt.to("--comp/tooltips/sp-tooltips-top-bottom*", value("6")),
            TuplesKt.to("--comp/top nav/sp-top-navigation-bottom", token("--comp/top nav/sp-top-navigation-bottom")),
            TuplesKt.to("--comp/top nav/sp-top-navigation-left", token("--comp/top nav/sp-top-navigation-left")),
            TuplesKt.to("--comp/top nav/sp-top-navigation-right", token("--comp/top nav/sp-top-navigation-right")),
            TuplesKt.to("--comp/top nav/sp-top-navigation-top", token("--comp/top nav/sp-top-navigation-top")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-l-bottom*", token("--comp/dialog/sp-bar-action-out-l-bottom_m*")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-l-left*", token("--comp/dialog/sp-bar-action-out-l-left_m*")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-l-right*", token("--comp/dialog/sp-bar-action-out-l-right_m*")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-l-top*", token("--comp/dialog/sp-bar-action-out-l-top_m*")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-m-bottom*", token("--s-2")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-m-left*", token("--s-2")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-m-right*", token("--s-2")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-m-top*", token("--s-2")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-s-bottom*", token("--s-1")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-s-left*", value("0")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-s-right*", value("0")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-s-top*", token("--s-1")),
            TuplesKt.to("--container/bar tab/sp-bar-tab-bottom*", value("0")),
            TuplesKt.to("--container/bar tab/sp-bar-tab-gap*", value("0")),
            TuplesKt.to("--container/bar tab/sp-bar-tab-left*", token("--base/padding/sp-padding-h-xxl*")),
            TuplesKt.to("--container/bar tab/sp-bar-tab-right*", token("--container/bar tab/sp-bar-tab-left*")),
            TuplesKt.to("--container/bar tab/sp-bar-tab-top*", token("--base/padding/sp-padding-v-m*")),
            TuplesKt.to("--container/bar title/sp-bar-title-in-m-bottom \ud83d\udc48\ud83d\udc48\ud83d\udc48*", value("0")),
            TuplesKt.to("--container/bar title/sp-bar-title-in-m-height \ud83d\udc48\ud83d\udc48\ud83d\udc48*", token("--comp/btn/si-btn-m-height*")),
            TuplesKt.to("--container/bar title/sp-bar-title-in-m-top \ud83d\udc48\ud83d\udc48\ud83d\udc48*", value("0")),
            TuplesKt.to("--container/bar title/sp-bar-title-in-s-height \ud83d\udc48\ud83d\udc48\ud83d\udc48*", token("--comp/btn/si-btn-s-height*")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-divider-l-bottom \ud83d\udc48*", token("--s-4")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-divider-l-left-with-left-btn*", token("--s-4")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-divider-l-left*", token("--s-6")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-divider-l-top \ud83d\udc48*", token("--s-4")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-divider-m-bottom*", token("--comp/dialog/sp-bar-title-out-divider-m-bottom_m*")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-divider-m-left*", token("--comp/dialog/sp-bar-title-out-divider-m-left_m*")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-divider-m-right*", token("--comp/dialog/sp-bar-title-out-divider-m-right_m*")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-divider-m-top*", token("--comp/dialog/sp-bar-title-out-divider-m-top_m*")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-m-bottom*", token("--s-2")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-m-left*", token("--s-4")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-m-right*", token("--s-4")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-m-top*", token("--s-2")),
            TuplesKt.to("--container/dialog/sp-dialog-bar-title-gap-right-action-group*", token("--base/gap/sp-gap-none*")),
            TuplesKt.to("--container/dialog/sp-dialog-bottom", token("--comp/dialog/sp-dialog-bottom")),
            TuplesKt.to("--container/dialog/sp-dialog-gap*", token("--s-4")),
            TuplesKt.to("--container/dialog/sp-dialog-left", token("--comp/dialog/sp-dialog-left")),
            TuplesKt.to("--container/dialog/sp-dialog-right", token("--comp/dialog/sp-dialog-right")),
            TuplesKt.to("--container/dialog/sp-dialog-top", token("--comp/dialog/sp-dialog-top")),
            TuplesKt.to("--container/draw/sp-draw-bottom*", token("--container/draw/sp-draw-top*")),
            TuplesKt.to("--container/draw/sp-draw-left-s*", token("--s-4")),
            TuplesKt.to("--container/draw/sp-draw-left*", token("--container/draw/sp-draw-top*")),
            TuplesKt.to("--container/draw/sp-draw-right*", token("--container/draw/sp-draw-left*")),
            TuplesKt.to("--container/draw/sp-draw-top*", token("--s-6")),
            TuplesKt.to("--container/dropdown/sp-dropdown-l-left-right*", token("--base/padding/sp-padding-h-l*")),
            TuplesKt.to("--container/dropdown/sp-dropdown-l-top-bottom*", token("--container/dropdown/sp-dropdown-l-left-right*")),
            TuplesKt.to("--container/dropdown/sp-dropdown-m-left-right*", token("--base/padding/sp-padding-h-m*")),
            TuplesKt.to("--container/dropdown/sp-dropdown-m-top-bottom*", token("--container/dropdown/sp-dropdown-m-left-right*")),
            TuplesKt.to("--container/dropdown/sp-dropdown-s-left-right*", token("--base/padding/sp-padding-h-s*")),
            TuplesKt.to("--container/dropdown/sp-dropdown-s-top-bottom*", token("--container/dropdown/sp-dropdown-s-left-right*")),
            TuplesKt.to("--container/padding-v-none*", value("0")),
            TuplesKt.to("--container/panel tree/sp-panel-tree-bottom*", token("--container/panel tree/sp-panel-tree-top*")),
            TuplesKt.to("--container/panel tree/sp-panel-tree-gap*", token("--base/gap/sp-gap-xl*")),
            TuplesKt.to("--container/panel tree/sp-panel-tree-left*", token("--base/padding/sp-padding-h-l*")),
            TuplesKt.to("--container/panel tree/sp-panel-tree-right*", token("--container/panel tree/sp-panel-tree-left*")),
            TuplesKt.to("--container/panel tree/sp-panel-tree-top*", token("--base/padding/sp-padding-h-l*")),
            TuplesKt.to("--container/popover/sp-popover-bottom*", token("--s-4")),
            TuplesKt.to("--container/popover/sp-popover-gap*", token("--s-3")),
            TuplesKt.to("--container/popover/sp-popover-left*", token("--s-4")),
            TuplesKt.to("--container/popover/sp-popover-right*", token("--s-4")),
            TuplesKt.to("--container/popover/sp-popover-top*", token("--s-4"))});
      // Builds the L table the same way as M, but only from TuplesKt.to pairs, so each key comes
      // first and its wrapped value second. Chains can run several hops. For example,
      // --comp/anchor/sp-anchor-bar-h-bottom* points to sp-anchor-bar-h-top*, which points to
      // --container/padding-v-none*, which is the literal "0". That edge therefore ends in zero
      // after three lookups. Targets such as --s-4 or --grid/sp-margin are not keys of this table,
      // so a chain stops there as far as these maps go. A key present here but absent from M still
      // reaches allKeys, yet get on M for it returns null.
      lTokens = MapsKt.mapOf(new Pair[]{
            TuplesKt.to("--base/gap/sp-gap-action-with-popover-and-dropdown*", token("--base/gap/sp-gap-v-s*")),
            TuplesKt.to("--base/gap/sp-gap-content-with-action-bar-l\ud83d\udc48*", token("--s-12")),
            TuplesKt.to("--base/gap/sp-gap-content-with-action-bar-s \ud83d\udc48*", token("--base/gap/sp-gap-v-l*")),
            TuplesKt.to("--base/gap/sp-gap-l*", token("--s-3")),
            TuplesKt.to("--base/gap/sp-gap-m*", token("--s-3")),
            TuplesKt.to("--base/gap/sp-gap-none*", value("0")),
            TuplesKt.to("--base/gap/sp-gap-s*", token("--s-1")),
            TuplesKt.to("--base/gap/sp-gap-v-l*", token("--s-3")),
            TuplesKt.to("--base/gap/sp-gap-v-m*", token("--s-2")),
            TuplesKt.to("--base/gap/sp-gap-v-none*", value("0")),
            TuplesKt.to("--base/gap/sp-gap-v-s*", token("--s-1")),
            TuplesKt.to("--base/gap/sp-gap-v-xl*", token("--s-4")),
            TuplesKt.to("--base/gap/sp-gap-v-xs*", token("--s-half")),
            TuplesKt.to("--base/gap/sp-gap-xl*", token("--s-4")),
            TuplesKt.to("--base/gap/sp-gap-xs*", token("--s-half")),
            TuplesKt.to("--base/gap/sp-gap-xxl*", token("--s-6")),
            TuplesKt.to("--base/padding ctrl/sp-padding-ctrl-h-l*", token("--s-4")),
            TuplesKt.to("--base/padding ctrl/sp-padding-ctrl-h-m*", token("--s-4")),
            TuplesKt.to("--base/padding ctrl/sp-padding-ctrl-h-none*", value("0")),
            TuplesKt.to("--base/padding ctrl/sp-padding-ctrl-h-s*", token("--s-2")),
            TuplesKt.to("--base/padding ctrl/sp-padding-ctrl-h-xl*", token("--s-4")),
            TuplesKt.to("--base/padding ctrl/sp-padding-ctrl-h-xxl*", token("--s-4")),
            TuplesKt.to("--base/padding ctrl/sp-padding-ctrl-v-l*", token("--s-4")),
            TuplesKt.to("--base/padding ctrl/sp-padding-ctrl-v-m*", token("--s-4")),
            TuplesKt.to("--base/padding ctrl/sp-padding-ctrl-v-none*", value("0")),
            TuplesKt.to("--base/padding ctrl/sp-padding-ctrl-v-s*", token("--s-2")),
            TuplesKt.to("--base/padding ctrl/sp-padding-ctrl-v-xl*", token("--s-4")),
            TuplesKt.to("--base/padding ctrl/sp-padding-ctrl-v-xs*", token("--s-1")),
            TuplesKt.to("--base/padding/sp-padding-h-l*", token("--s-3")),
            TuplesKt.to("--base/padding/sp-padding-h-m*", token("--s-2")),
            TuplesKt.to("--base/padding/sp-padding-h-none*", value("0")),
            TuplesKt.to("--base/padding/sp-padding-h-s*", token("--s-1")),
            TuplesKt.to("--base/padding/sp-padding-h-xl*", token("--s-4")),
            TuplesKt.to("--base/padding/sp-padding-h-xs*", token("--s-half")),
            TuplesKt.to("--base/padding/sp-padding-h-xxl*", token("--s-4")),
            TuplesKt.to("--base/padding/sp-padding-v-l*", token("--s-3")),
            TuplesKt.to("--base/padding/sp-padding-v-m*", token("--s-2")),
            TuplesKt.to("--base/padding/sp-padding-v-s*", token("--s-1")),
            TuplesKt.to("--base/padding/sp-padding-v-xl*", token("--s-4")),
            TuplesKt.to("--base/padding/sp-padding-v-xs*", token("--s-half")),
            TuplesKt.to("--base/padding/sp-padding-v-xxl*", token("--s-6")),
            TuplesKt.to("--comp/alert/sp-alert-gap-content-txt-link*", value("0")),
            TuplesKt.to("--comp/alert/sp-alert-gap*", token("--s-2")),
            TuplesKt.to("--comp/alert/sp-alert-ic-align-center*", value("4")),
            TuplesKt.to("--comp/alert/sp-alert-padding*", token("--s-2")),
            TuplesKt.to("--comp/alert/sp-alert-txt-align-center*", value("5")),
            TuplesKt.to("--comp/anchor/sp-anchor-bar-h-bottom*", token("--comp/anchor/sp-anchor-bar-h-top*")),
            TuplesKt.to("--comp/anchor/sp-anchor-bar-h-gap*", token("--base/gap/sp-gap-none*")),
            TuplesKt.to("--comp/anchor/sp-anchor-bar-h-left*", token("--base/padding ctrl/sp-padding-ctrl-h-xl*")),
            TuplesKt.to("--comp/anchor/sp-anchor-bar-h-right*", token("--comp/anchor/sp-anchor-bar-h-left*")),
            TuplesKt.to("--comp/anchor/sp-anchor-bar-h-top*", token("--container/padding-v-none*")),
            TuplesKt.to("--comp/anchor/sp-anchor-board-v-bottom*", token("--comp/anchor/sp-anchor-board-v-top*")),
            TuplesKt.to("--comp/anchor/sp-anchor-board-v-left*", token("--base/padding/sp-padding-h-none*")),
            TuplesKt.to("--comp/anchor/sp-anchor-board-v-right*", token("--comp/anchor/sp-anchor-board-v-left*")),
            TuplesKt.to("--comp/anchor/sp-anchor-board-v-top*", token("--base/padding/sp-padding-v-xl*")),
            TuplesKt.to("--comp/anchor/sp-anchor-gap*", token("--base/gap/sp-gap-none*")),
            TuplesKt.to("--comp/anchor/sp-bar-title-out-divider-l-right \ud83d\udc48*", token("--s-2")),
            TuplesKt.to("--comp/breadcrumb/sp-breadcrumb-bar-bottom*", token("--comp/breadcrumb/sp-breadcrumb-bar-top*")),
            TuplesKt.to("--comp/breadcrumb/sp-breadcrumb-bar-gap*", token("--base/gap/sp-gap-none*")),
            TuplesKt.to("--comp/breadcrumb/sp-breadcrumb-bar-left*", token("--base/padding ctrl/sp-padding-ctrl-h-l*")),
            TuplesKt.to("--comp/breadcrumb/sp-breadcrumb-bar-right*", token("--comp/breadcrumb/sp-breadcrumb-bar-left*")),
            TuplesKt.to("--comp/breadcrumb/sp-breadcrumb-bar-top*", token("--base/padding/sp-padding-v-s*")),
            TuplesKt.to("--comp/btn/sp-btn-ic-m-gap*", token("--s-2")),
            TuplesKt.to("--comp/btn/sp-btn-ic-m-padding*", token("--s-2")),
            TuplesKt.to("--comp/btn/sp-btn-ic-s-gap*", token("--s-1")),
            TuplesKt.to("--comp/btn/sp-btn-ic-s-padding*", token("--s-1")),
            TuplesKt.to("--comp/btn/sp-btn-left*", token("--s-4")),
            TuplesKt.to("--comp/btn/sp-btn-m-gap*", token("--s-2")),
            TuplesKt.to("--comp/btn/sp-btn-right*", token("--s-4")),
            TuplesKt.to("--comp/btn/sp-btn-s-gap*", token("--s-1")),
            TuplesKt.to("--comp/btn/sp-btn-s-left*", token("--s-2")),
            TuplesKt.to("--comp/btn/sp-btn-s-right*", token("--s-2")),
            TuplesKt.to("--comp/field/sp-field-2th-gap*", token("--s-2")),
            TuplesKt.to("--comp/field/sp-field-2th-left-right*", token("--s-4")),
            TuplesKt.to("--comp/field/sp-field-area-bottom*", token("--s-2")),
            TuplesKt.to("--comp/field/sp-field-area-left*", token("--s-4")),
            TuplesKt.to("--comp/field/sp-field-area-right*", token("--s-4")),
            TuplesKt.to("--comp/field/sp-field-area-top*", token("--s-2")),
            TuplesKt.to("--comp/field/sp-field-gap-s*", token("--s-2")),
            TuplesKt.to("--comp/field/sp-field-gap*", token("--s-2")),
            TuplesKt.to("--comp/field/sp-field-left*", token("--s-3")),
            TuplesKt.to("--comp/field/sp-field-right*", token("--s-1")),
            TuplesKt.to("--comp/form/sp-form-bar-action-h-left \ud83d\udc48*", value("0")),
            TuplesKt.to("--comp/form/sp-form-h-gap*", value("0")),
            TuplesKt.to("--comp/form/sp-form-item-feedback*", token("--base/gap/sp-gap-v-s*")),
            TuplesKt.to("--comp/form/sp-form-item-gap-h*", value("0")),
            TuplesKt.to("--comp/form/sp-form-v-gap*", value("0")),
            TuplesKt.to("--comp/message/sp-message-bottom*", token("--comp/message/sp-message-top*")),
            TuplesKt.to("--comp/message/sp-message-gap-ic-title*", token("--comp/message/sp-message-left \ud83d\udc48*")),
            TuplesKt.to("--comp/message/sp-message-gap*", token("--base/gap/sp-gap-s*")),
            TuplesKt.to("--comp/message/sp-message-left \ud83d\udc48*", token("--base/padding/sp-padding-h-xl*")),
            TuplesKt.to("--comp/message/sp-message-right\ud83d\udc48*", token("--base/padding/sp-padding-h-xl*")),
            TuplesKt.to("--comp/message/sp-message-top*", token("--base/padding/sp-padding-v-l*")),
            TuplesKt.to("--comp/modal/sp-modal-bottom*", token("--comp/modal/sp-modal-right*")),
            TuplesKt.to("--comp/modal/sp-modal-gap-content-txt*", token("--base/gap/sp-gap-v-s*")),
            TuplesKt.to("--comp/modal/sp-modal-gap-content*", token("--base/gap/sp-gap-xl*")),
            TuplesKt.to("--comp/modal/sp-modal-gap*", token("--base/gap/sp-gap-xxl*")),
            TuplesKt.to("--comp/modal/sp-modal-left*", token("--comp/modal/sp-modal-right*")),
            TuplesKt.to("--comp/modal/sp-modal-right*", token("--base/padding/sp-padding-h-xl*")),
            TuplesKt.to("--comp/modal/sp-modal-top*", token("--s-6")),
            TuplesKt.to("--comp/notification/sp-notification-bottom*", token("--comp/notification/sp-notification-top*")),
            TuplesKt.to("--comp/notification/sp-notification-gap-content-txt*", token("--base/gap/sp-gap-m*")),
            TuplesKt.to("--comp/notification/sp-notification-gap*", token("--base/gap/sp-gap-s*")),
            TuplesKt.to("--comp/notification/sp-notification-left*", token("--comp/notification/sp-notification-top*")),
            TuplesKt.to("--comp/notification/sp-notification-right*", token("--comp/notification/sp-notification-left*")),
            TuplesKt.to("--comp/notification/sp-notification-top*", token("--s-4")),
            TuplesKt.to("--comp/option/sp-cascader-left*", token("--s-4")),
            TuplesKt.to("--comp/option/sp-cascader-right*", token("--s-4")),
            TuplesKt.to("--comp/option/sp-menu-left*", token("--s-4")),
            TuplesKt.to("--comp/option/sp-menu-right*", token("--s-4")),
            TuplesKt.to("--comp/option/sp-nav-menu-gap*", token("--s-4")),
            TuplesKt.to("--comp/option/sp-option-gap*", token("--s-2")),
            TuplesKt.to("--comp/option/sp-option-padding-v*", token("--s-3")),
            TuplesKt.to("--comp/option/sp-select-complex-left*", token("--s-4")),
            TuplesKt.to("--comp/option/sp-select-complex-right*", token("--s-3")),
            TuplesKt.to("--comp/option/sp-select-left*", token("--s-4")),
            TuplesKt.to("--comp/option/sp-select-right*", token("--s-4")),
            TuplesKt.to("--comp/option/sp-tree-left-l*", token("--s-3")),
            TuplesKt.to("--comp/option/sp-tree-left*", token("--s-3")),
            TuplesKt.to("--comp/option/sp-tree-right-l*", token("--s-3")),
            TuplesKt.to("--comp/option/sp-tree-right*", token("--s-3")),
            TuplesKt.to("--comp/tab/sp-tab-gap*", token("--s-2")),
            TuplesKt.to("--comp/tab/sp-tab-l-left*", token("--s-6")),
            TuplesKt.to("--comp/tab/sp-tab-l-right*", token("--s-6")),
            TuplesKt.to("--comp/tab/sp-tab-m-left*", token("--s-4")),
            TuplesKt.to("--comp/tab/sp-tab-m-right*", token("--s-4")),
            TuplesKt.to("--comp/tag/sp-tag-m-left-right*", token("--s-2")),
            TuplesKt.to("--comp/tag/sp-tag-s-left-right*", token("--s-2")),
            TuplesKt.to("--comp/tooltips/sp-tooltips-gap*", value("0")),
            TuplesKt.to("--comp/tooltips/sp-tooltips-left-right*", token("--s-4")),
            TuplesKt.to("--comp/tooltips/sp-tooltips-top-bottom*", value("10")),
            TuplesKt.to("--comp/top nav/sp-top-navigation-bottom", token("--s-4")),
            TuplesKt.to("--comp/top nav/sp-top-navigation-left", token("--s-4")),
            TuplesKt.to("--comp/top nav/sp-top-navigation-right", token("--s-4")),
            TuplesKt.to("--comp/top nav/sp-top-navigation-top", token("--s-4")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-l-bottom*", token("--s-4")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-l-left*", token("--s-4")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-l-right*", token("--container/bar action/sp-bar-action-out-l-left*")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-l-top*", token("--s-4")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-m-bottom*", token("--s-2")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-m-left*", token("--s-2")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-m-right*", token("--s-2")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-m-top*", token("--s-2")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-s-bottom*", token("--s-1")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-s-left*", value("0")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-s-right*", value("0")),
            TuplesKt.to("--container/bar action/sp-bar-action-out-s-top*", token("--s-1")),
            TuplesKt.to("--container/bar tab/sp-bar-tab-bottom*", value("0")),
            TuplesKt.to("--container/bar tab/sp-bar-tab-gap*", value("0")),
            TuplesKt.to("--container/bar tab/sp-bar-tab-left*", token("--base/padding/sp-padding-h-xxl*")),
            TuplesKt.to("--container/bar tab/sp-bar-tab-right*", token("--container/bar tab/sp-bar-tab-left*")),
            TuplesKt.to("--container/bar tab/sp-bar-tab-top*", token("--base/padding/sp-padding-v-m*")),
            TuplesKt.to("--container/bar title/sp-bar-title-in-m-bottom \ud83d\udc48\ud83d\udc48\ud83d\udc48*", value("0")),
            TuplesKt.to("--container/bar title/sp-bar-title-in-m-height \ud83d\udc48\ud83d\udc48\ud83d\udc48*", token("--comp/btn/si-btn-m-height*")),
            TuplesKt.to("--container/bar title/sp-bar-title-in-m-top \ud83d\udc48\ud83d\udc48\ud83d\udc48*", value("0")),
            TuplesKt.to("--container/bar title/sp-bar-title-in-s-height \ud83d\udc48\ud83d\udc48\ud83d\udc48*", token("--comp/btn/si-btn-s-height*")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-divider-l-bottom \ud83d\udc48*", token("--s-2")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-divider-l-left-with-left-btn*", token("--s-2")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-divider-l-left*", token("--s-4")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-divider-l-top \ud83d\udc48*", token("--s-2")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-divider-m-bottom*", token("--s-2")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-divider-m-left*", token("--s-4")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-divider-m-right*", token("--s-2")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-divider-m-top*", token("--s-2")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-m-bottom*", token("--s-2")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-m-left*", token("--s-1")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-m-right*", token("--s-4")),
            TuplesKt.to("--container/bar title/sp-bar-title-out-m-top*", token("--s-2")),
            TuplesKt.to("--container/dialog/sp-dialog-bar-title-gap-right-action-group*", value("0")),
            TuplesKt.to("--container/dialog/sp-dialog-bottom", token("--s-6")),
            TuplesKt.to("--container/dialog/sp-dialog-gap*", token("--s-4")),
            TuplesKt.to("--container/dialog/sp-dialog-left", token("--s-6")),
            TuplesKt.to("--container/dialog/sp-dialog-right", token("--container/dialog/sp-dialog-top")),
            TuplesKt.to("--container/dialog/sp-dialog-top", token("--s-4")),
            TuplesKt.to("--container/draw/sp-draw-bottom*", token("--container/draw/sp-draw-top*")),
            TuplesKt.to("--container/draw/sp-draw-left-s*", token("--s-4")),
            TuplesKt.to("--container/draw/sp-draw-left*", token("--container/draw/sp-draw-top*")),
            TuplesKt.to("--container/draw/sp-draw-right*", token("--container/draw/sp-draw-left*")),
            TuplesKt.to("--container/draw/sp-draw-top*", token("--grid/sp-margin")),
            TuplesKt.to("--container/dropdown/sp-dropdown-l-left-right*", token("--base/padding/sp-padding-h-l*")),
            TuplesKt.to("--container/dropdown/sp-dropdown-l-top-bottom*", token("--container/dropdown/sp-dropdown-l-left-right*")),
            TuplesKt.to("--container/dropdown/sp-dropdown-m-left-right*", token("--base/padding/sp-padding-h-m*")),
            TuplesKt.to("--container/dropdown/sp-dropdown-m-top-bottom*", token("--container/dropdown/sp-dropdown-m-left-right*")),
            TuplesKt.to("--container/dropdown/sp-dropdown-s-left-right*", token("--base/padding/sp-padding-h-s*")),
            TuplesKt.to("--container/dropdown/sp-dropdown-s-top-bottom*", token("--container/dropdown/sp-dropdown-s-left-right*")),
            TuplesKt.to("--container/padding-v-none*", value("0")),
            TuplesKt.to("--container/panel tree/sp-panel-tree-bottom*", token("--container/panel tree/sp-panel-tree-top*")),
            TuplesKt.to("--container/panel tree/sp-panel-tree-gap*", token("--base/gap/sp-gap-xl*")),
            TuplesKt.to("--container/panel tree/sp-panel-tree-left*", token("--base/padding/sp-padding-h-l*")),
            TuplesKt.to("--container/panel tree/sp-panel-tree-right*", token("--container/panel tree/sp-panel-tree-left*")),
            TuplesKt.to("--container/panel tree/sp-panel-tree-top*", token("--base/padding/sp-padding-h-l*")),
            TuplesKt.to("--container/popover/sp-popover-bottom*", token("--s-4")),
            TuplesKt.to("--container/popover/sp-popover-gap*", token("--s-3")),
            TuplesKt.to("--container/popover/sp-popover-left*", token("--s-4")),
            TuplesKt.to("--container/popover/sp-popover-right*", token("--s-4")),
            TuplesKt.to("--container/popover/sp-popover-top*", token("--s-4"))});
      // The order of this array fixes the iteration order of tokensByStyle, and so the order of
      // allKeys: M's keys come first, then any L keys not already seen. Both tables must already
      // be assigned here. Reading a blank static final by simple name before its assignment in the
      // initializer does not compile, so this line cannot move above the two table builds.
      Pair[] styles = new Pair[]{TuplesKt.to(SpacingTokenStyle.M, mTokens), TuplesKt.to(SpacingTokenStyle.L, lTokens)};
      // Indexes the two tables by style using mapOf. This keeps the array's order, and if both
      // pairs had the same key, the second would replace the first. Because tokensByStyle stores
      // the map objects themselves, it must be built after mTokens and lTokens and before
      // defaultTokens and allKeys, which both read from it.
      tokensByStyle = MapsKt.mapOf(styles);
      // MapsKt.getValue returns the value for M or throws NoSuchElementException if M were
      // missing, so a mistake in the styles array fails class initialization rather than leaving a
      // null default. The cast is unchecked against the raw map and succeeds because the value
      // stored under M is mTokens.
      defaultTokens = (Map) MapsKt.getValue(tokensByStyle, SpacingTokenStyle.M);
      // values() follows the insertion order of tokensByStyle, giving the M table and then the L
      // table. The cast to Iterable only widens the collection type and copies nothing.
      Iterable styleMaps = (Iterable) tokensByStyle.values();
      // A LinkedHashSet drops repeats by String equality and keeps the position of the first
      // insertion. For example, --comp/option/sp-cascader-left* is a key of both tables, so it
      // appears once, at the position it had while M's keys were added. A key differing only by a
      // trailing space or escaped character counts as distinct and is kept twice.
      LinkedHashSet keys = new LinkedHashSet();
      // Walks each style's table in tokensByStyle order. The cast to Iterable<Map> is unchecked
      // and holds because every value put into tokensByStyle is one of the two tables.
      for (Map styleMap : (Iterable<Map>) styleMaps) {
         // CollectionsKt.addAll adds every key of this table to the set, skipping ones already
         // present. Its boolean result, which reports whether anything was added, is ignored
         // because only the accumulated set matters.
         CollectionsKt.addAll(keys, (Iterable) styleMap.keySet());
      }

      // The set is filled in a local and assigned once at the end, as a static final requires. The
      // JVM runs static initialization to completion before any other thread can use the class, so
      // readers see the full set of keys.
      allKeys = keys;
   }
}
