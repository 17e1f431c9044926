package ezpm.callbacks

import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.material3.DateInputKt
import androidx.compose.material3.DefaultHorizontalFloatingToolbarOverride
import androidx.compose.material3.DefaultHorizontalFloatingToolbarWithFabOverride
import androidx.compose.material3.DefaultVerticalFloatingToolbarOverride
import androidx.compose.material3.DefaultVerticalFloatingToolbarWithFabOverride
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.TooltipKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import ezpm.aichat2.AiChatQuickSearchOptionUiState as QuickSearchOptionUiState
import hik.common.os.alarm.geofence.ui.applyPinAlpha

/**
 * One callback class serves many call sites: caseId picks the branch, and p1 is cast to the type
 * that branch expects, so a mismatched argument throws ClassCastException. Any caseId not listed,
 * including negative ones, falls through to the SelectionContainerKt branch with a nullable
 * Selection.
 */
class MutableStateLambda(val state:MutableState<Any>,val caseId:Int) : Function1<Any?,Any?>{
        override fun invoke(p1: Any?): Any? {
            when (caseId){
                0 ->return  DateInputKt.c(state,p1 as SemanticsPropertyReceiver)
        1 ->return  DefaultHorizontalFloatingToolbarOverride.d(state,p1 as Boolean)
        2 ->return  DefaultHorizontalFloatingToolbarWithFabOverride.c(state,p1 as Boolean)
        3 ->return  DefaultVerticalFloatingToolbarOverride.a(state,p1 as Boolean)
        4 ->return  DefaultVerticalFloatingToolbarWithFabOverride.c(state,p1 as Boolean)
        5 ->return  TimePickerKt.J(state,p1 as TextFieldValue)
        6 ->return  TimePickerKt.C(state,p1 as TextFieldValue)
        7 ->return  TooltipKt.j(state,p1 as LayoutCoordinates)
        8 ->return  TooltipKt.a(state,p1 as LayoutCoordinates)
        9 ->return  BasicTextKt.a(state,p1 as List<*>)
        10 ->return  BasicTextKt.n(state,p1 as TextAnnotatedStringNode.TextSubstitutionValue)
        11 ->return  AndroidTextContextMenuToolbarProvider_androidKt.d(state,p1 as LayoutCoordinates)
        12 ->return  PlatformDefaultTextContextMenuProviders_androidKt.b(state,p1 as LayoutCoordinates)
        13 ->{
            // The state ends up holding a Rect in window coordinates, not the LayoutCoordinates
            // itself.
            state.value = (p1 as LayoutCoordinates).boundsInWindow()
            return  Unit
        }
        14 ->{
            // Only the height is kept. For example, IntSize(320, 48) stores 48.
            state.value = (p1 as IntSize).height
            return  Unit
        }
        15 ->{
            state.value = (p1 as LayoutCoordinates).boundsInWindow()
            return  Unit
        }
        16 ->{
            state.value = p1 as List<*>
            return  Unit
        }
        17 ->return  BasicTextContextMenuProviderKt.b(state,p1 as LayoutCoordinates)
        18 ->return  applyPinAlpha(state,p1 as GraphicsLayerScope)
        19 ->{
            state.value = p1 as Boolean
            return  Unit
        }
        20 ->{
            // plus builds a new set instead of changing the current one. Adding a string that is
            // already present gives a set with the same contents.
            state.value = (state.value as Set<String>).plus(p1 as String)
            return  Unit
        }
        21 ->{
            state.value = p1 as Boolean
            return  Unit
        }
        22 ->{
            state.value = (state.value as Set<String>).plus(p1 as String)
            return  Unit
        }
        23 ->{
            state.value = (p1 as LayoutCoordinates).boundsInWindow()
            return  Unit
        }
        24 ->{
            state.value = p1 as Int
            return  Unit
        }
        25 ->{
            state.value = (p1 as LayoutCoordinates).boundsInWindow()
            return  Unit
        }
        26 ->{
            state.value = p1 as Rect
            return  Unit
        }
        27 ->{
            val option = p1 as QuickSearchOptionUiState
            // The state must already hold a Set<String> here, or the cast throws.
            val current = state.value as Set<String>
            val optionId = option.id
            // Works on a copy so the set held by the state is never mutated in place. For example,
            // {"a","b"} with option "b" becomes {"a"}, and with option "c" it becomes
            // {"a","b","c"}.
            val selected = current.toMutableSet()
            // toggles the option: adds it when missing, removes it when already selected
            if (!selected.add(optionId)) {
                selected.remove(optionId)
            }
            state.value = selected
            return  Unit
        }
        else ->return  SelectionContainerKt.f(state,p1 as Selection?)
            }
        }
    }
