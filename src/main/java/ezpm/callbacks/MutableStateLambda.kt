package ezpm.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.IntSize
import ezpm.aichat2.AiChatQuickSearchOptionUiState as QuickSearchOptionUiState

/**
 * One callback class serves many call sites: caseId picks the branch, and p1 is cast to the type
 * that branch expects, so a mismatched argument throws ClassCastException. Any caseId not listed,
 * including negative ones, falls through to the last branch (the quick-search option toggle).
 */
class MutableStateLambda(val state:MutableState<Any>,val caseId:Int) : Function1<Any?,Any?>{
        override fun invoke(p1: Any?): Any? {
            when (caseId){
        // kinds 0-12, 17 and the former default: Compose material3 (date input, floating toolbars, time picker, tooltip) and foundation text / context menu / selection own lambdas, merged here by R8; nothing in the program builds them. Kind 27 is the default now.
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
        // kind 18: its body stands inline in GeofenceRadiusPage (the map's graphicsLayer { alpha = if (mapReady) 1f else 0.4f }); nothing builds it.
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
        else ->{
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
            }
        }
    }
