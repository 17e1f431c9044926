/*
 * Defines named one-argument function values and TextFunctionMapper, which picks one of them by an
 * integer kind and applies it to an untyped argument. The AI chat values return copies of
 * quick-search or search-overlay state made with copy. The time zone values read a negated bias or
 * the display name, and the cookie and text position values format strings. The remaining values
 * pass their argument straight to functions imported from the Compose text packages and return
 * what those return. Because invoke casts before calling, the kind chosen at construction fixes
 * both the argument type a caller must pass and the result type.
 */
package ezpm.composetext

import android.content.Context
import androidx.compose.foundation.text.`CoreTextFieldKt$CoreTextField$8$1$1$2`
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.a
import androidx.compose.foundation.text.b
import androidx.compose.foundation.text.c
import androidx.compose.foundation.text.d
import androidx.compose.foundation.text.o
import androidx.compose.foundation.text.r
import androidx.compose.foundation.text.t
import androidx.compose.foundation.text.y
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import ezpm.text.TextPosition
import hik.business.os.aichatviewmodel.entity.AIChatQuickSearchState
import hik.business.os.aichatviewmodel.entity.AIChatSearchOverlayState
import hik.business.os.aichatviewmodel.entity.SearchOverlayGroup
import hik.business.os.convergence.model.bean.hcb.HCBTimeZone
import okhttp3.Cookie

/**
 * Show and hide set isVisible to a fixed value, so applying either one twice gives the same state
 * as applying it once.
 */
val AIChatQuickSearchShowSearch = Function1<AIChatQuickSearchState, AIChatQuickSearchState> { state ->
    state.copy(isVisible = true)
}

val AIChatQuickSearchHideSearch = Function1<AIChatQuickSearchState, AIChatQuickSearchState> { state ->
    state.copy(isVisible = false)
}

/**
 * The group switches leave the history and favorites lists as they are.
 */
val AIChatSearchOverlayHistory = Function1<AIChatSearchOverlayState, AIChatSearchOverlayState> { state ->
    state.copy(group = SearchOverlayGroup.History)
}

val AIChatSearchOverlayFavorites = Function1<AIChatSearchOverlayState, AIChatSearchOverlayState> { state ->
    state.copy(group = SearchOverlayGroup.Favorites)
}

/**
 * Flips isCollapsed on each call, so two calls restore the starting value.
 */
val AIChatSearchOverlayToggleCollapsed = Function1<AIChatSearchOverlayState, AIChatSearchOverlayState> { state ->
    state.copy(isCollapsed = !state.isCollapsed)
}

/**
 * Besides emptying favorites, it always moves to the History group and expands the overlay,
 * whichever group was shown; history entries stay.
 */
val AIChatSearchOverlayClearFavorites = Function1<AIChatSearchOverlayState, AIChatSearchOverlayState> { state ->
    state.copy(
        overlay = state.overlay.copy(favorites = emptyList()),
        group = SearchOverlayGroup.History,
        isCollapsed = false
    )
}

/**
 * Unlike clearing favorites, this keeps the current group and only forces the overlay to expand.
 */
val AIChatSearchOverlayClearHistory = Function1<AIChatSearchOverlayState, AIChatSearchOverlayState> { state ->
    state.copy(
        overlay = state.overlay.copy(history = emptyList()),
        isCollapsed = false
    )
}

/**
 * Negates the stored bias: a zone with bias 60 yields -60.
 */
val HCBTimeZoneGetBias = Function1<HCBTimeZone, Int> { -it.bias }

val HCBTimeZoneGetDisplayName = Function1<HCBTimeZone, String> { it.displayName }

/**
 * Same body as HCBTimeZoneGetBias, so kinds 9 and 11 give equal results for the same zone.
 */
val HCBTimeZoneGetSharedTimeZoneBias = Function1<HCBTimeZone, Int> { -it.bias }

val HCBTimeZoneGetSharedTimeZoneDisplayName = Function1<HCBTimeZone, String> { it.displayName }

/**
 * Writes only name=value, without domain, path or expiry: name "sid" and value "42" give "sid=42".
 */
val CookieToString = Function1<Cookie, String> { "${it.name()}=${it.value()}" }

/**
 * Index 3 with text() "ab" gives: position 3: 'ab'.
 */
val TextPositionToString = Function1<TextPosition, String> { position ->
    "position ${position.index}: '${position.text()}'"
}

val CoreTextFieldSemanticsAccessibilityText = Function1<SemanticsPropertyReceiver, String> { receiver ->
    b(receiver)
}

val CoreTextFieldSemanticsIsShowingTextSubstitution = Function1<Context, Boolean> { context ->
    b(context)
}

val BasicTextLayoutForInputReplacePrepareComposition = Function1<TextLayoutResult, Boolean> { result ->
    t(result)
}

/**
 * Declared Unit?, so this value and the same-typed ones used by mapper kinds 22 and 23 may yield
 * null instead of Unit.
 */
val BasicTextLayoutForInputReplaceReplaceText = Function1<TextLayoutResult, Unit?> { result ->
    y(result)
}

val BasicTextLayoutForInputReplaceConfirmComposition = Function1<TextLayoutResult, Unit> { result ->
    o(result)
}

val BasicTextLayoutForInputReplaceChooseAnchorWord = Function1<TextLayoutResult, Unit> { result ->
    c(result)
}

/**
 * Through the mapper the argument must be a boxed Long; an Int such as 5 instead of 5L fails the
 * cast at kind 21.
 */
val BasicTextHandleX = Function1<Long, Int> { long ->
    d(long)
}

val BasicTextLayoutForInputReplaceReplaceAllText = Function1<TextLayoutResult, Unit?> { result ->
    a(result)
}

val BasicTextLayoutForInputReplaceAppendText = Function1<TextLayoutResult, Unit?> { result ->
    r(result)
}

val CoreTextFieldLambdaA = Function1<Placeable.PlacementScope, Unit> { scope ->
    `CoreTextFieldKt$CoreTextField$8$1$1$2`.a(scope)
}

val LegacyTextFieldStateD = Function1<TextFieldValue, Unit> { value ->
    LegacyTextFieldState.d(value)
}

val TextFieldKeyInputA = Function1<TextFieldPreparedSelection, Unit> { selection ->
    TextFieldKeyInput.a(selection)
}

val TextFieldKeyInputJ = Function1<TextFieldPreparedSelection, Unit> { selection ->
    TextFieldKeyInput.j(selection)
}

val TextFieldKeyInputF = Function1<TextFieldPreparedSelection, Unit> { selection ->
    TextFieldKeyInput.f(selection)
}

val TextFieldKeyInputE = Function1<TextFieldPreparedSelection, Unit> { selection ->
    TextFieldKeyInput.e(selection)
}

/**
 * The kind is fixed at construction, so one instance always takes the same branch, and the result
 * comes back as Any?, typed by the chosen value.
 */
class TextFunctionMapper(
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * p1 must match the type of the chosen branch, or the cast fails; a null p1 also fails. Every
     * kind outside 1..28, negatives included, falls through to TextFieldKeyInputE.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // kind 0: a Koin module definition lambda whose body stands inline in hik.common.os.alarm.di.AlarmModuleKt (compiler-written); nothing builds it
            // kind 1: a buildJsonObject block lambda whose body stands inline in RequestAlarmPropertyUseCaseImpl.loadAlarmPropertyValue (compiler-written); nothing builds it
            2 -> AIChatQuickSearchShowSearch.invoke(p1 as AIChatQuickSearchState)
            3 -> AIChatQuickSearchHideSearch.invoke(p1 as AIChatQuickSearchState)
            4 -> AIChatSearchOverlayHistory.invoke(p1 as AIChatSearchOverlayState)
            5 -> AIChatSearchOverlayFavorites.invoke(p1 as AIChatSearchOverlayState)
            6 -> AIChatSearchOverlayToggleCollapsed.invoke(p1 as AIChatSearchOverlayState)
            7 -> AIChatSearchOverlayClearFavorites.invoke(p1 as AIChatSearchOverlayState)
            8 -> AIChatSearchOverlayClearHistory.invoke(p1 as AIChatSearchOverlayState)
            // Kinds 9 to 12 need an HCBTimeZone; 9 and 11 return an Int, while 10 and 12 return a
            // String.
            9 -> HCBTimeZoneGetBias.invoke(p1 as HCBTimeZone)
            10 -> HCBTimeZoneGetDisplayName.invoke(p1 as HCBTimeZone)
            11 -> HCBTimeZoneGetSharedTimeZoneBias.invoke(p1 as HCBTimeZone)
            12 -> HCBTimeZoneGetSharedTimeZoneDisplayName.invoke(p1 as HCBTimeZone)
            13 -> CookieToString.invoke(p1 as Cookie)
            14 -> TextPositionToString.invoke(p1 as TextPosition)
            15 -> CoreTextFieldSemanticsAccessibilityText.invoke(p1 as SemanticsPropertyReceiver)
            // Kind 16 is the only one that takes a Context and returns a Boolean.
            16 -> CoreTextFieldSemanticsIsShowingTextSubstitution.invoke(p1 as Context)
            17 -> BasicTextLayoutForInputReplacePrepareComposition.invoke(p1 as TextLayoutResult)
            18 -> BasicTextLayoutForInputReplaceReplaceText.invoke(p1 as TextLayoutResult)
            19 -> BasicTextLayoutForInputReplaceConfirmComposition.invoke(p1 as TextLayoutResult)
            20 -> BasicTextLayoutForInputReplaceChooseAnchorWord.invoke(p1 as TextLayoutResult)
            21 -> BasicTextHandleX.invoke(p1 as Long)
            22 -> BasicTextLayoutForInputReplaceReplaceAllText.invoke(p1 as TextLayoutResult)
            23 -> BasicTextLayoutForInputReplaceAppendText.invoke(p1 as TextLayoutResult)
            24 -> CoreTextFieldLambdaA.invoke(p1 as Placeable.PlacementScope)
            25 -> LegacyTextFieldStateD.invoke(p1 as TextFieldValue)
            26 -> TextFieldKeyInputA.invoke(p1 as TextFieldPreparedSelection)
            27 -> TextFieldKeyInputJ.invoke(p1 as TextFieldPreparedSelection)
            28 -> TextFieldKeyInputF.invoke(p1 as TextFieldPreparedSelection)
            else -> TextFieldKeyInputE.invoke(p1 as TextFieldPreparedSelection)
        }
}
