/*
 * Handles touch events over an area with input fields: when a tap starts and ends outside the
 * tracked input bounds, it hides the soft keyboard and either clears focus or moves it to the
 * given FocusRequester. The constructor stores views, focus objects and states in generic fields,
 * and invoke casts them back on each event. The shared activationGuard state carries the down time
 * of a touch that began inside an input area until the matching up or cancel resets it.
 */
package ezpm.callbacks

import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.hikvision.commonwidget.compose.controls.voiceinput.hideKeyboard
import com.hikvision.commonwidget.compose.controls.voiceinput.setBooleanValue

/**
 * Kind 2 is a touch handler, built by the constructor below.
 */
class ToolbarFocusLambda : (Any?, Any?) -> Any? {
    /**
     * Only the constructor sets this field, always to 2, so invoke always takes its else branch.
     */
    val kind: Int
    val first: Any?
    val second: State<*>
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val flag: Boolean
    val sixth: Any?
    val seventh: Any?
    val eighth: Any?

    /**
     * This constructor always sets kind 2. Here second, fourth, fifth and eighth hold states.
     */
    constructor(
        activity: Boolean,
        scroller: View,
        state: SoftwareKeyboardController?,
        keyboardController: FocusRequester,
        state2: FocusManager,
        state3: State<*>,
        rememberScrollState: State<*>,
        view: MutableState<*>,
        state4: MutableState<*>
    ) {
        // invoke casts each field back by position, so an argument's field here must match its
        // cast there; for example, state2 goes into third and is read back as the FocusManager.
        kind = 2
        flag = activity
        first = scroller
        sixth = state
        seventh = keyboardController
        third = state2
        second = state3
        fourth = rememberScrollState
        fifth = view
        eighth = state4
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // kinds 0, 1: Compose restart lambdas (of material3 `l` / `v`, R8 names; the Compose compiler writes them again); nothing builds them (their constructor went with them).
        else -> {
            val autoHandle = first as View
            val keyboardController = sixth as SoftwareKeyboardController?
            val requester = seventh as FocusRequester
            val focusManager = third as FocusManager
            val focusBounds = second as State<Rect?>
            val extraFocusBounds = fourth as State<List<Rect>>
            val activationGuard = fifth as MutableState<Long?>
            val editableFocusState = eighth as MutableState<Boolean>
            val event = p1 as MotionEvent
            p2 as Boolean
            // The main bounds count as a miss while null, and an empty list of extra rectangles
            // adds no area.
            val inFocusBounds = focusBounds.value?.contains(Offset(x = event.x, y = event.y)) == true
            val inExtraFocusBounds = extraFocusBounds.value.any {
                it.contains(
                    Offset(
                        x = event.x,
                        y = event.y
                    )
                )
            }
            val isTouchInInputArea = inFocusBounds || inExtraFocusBounds
            val isEditable = this.flag
            when (event.action) {
                // On ACTION_DOWN inside an input area, the down time is recorded so the later up
                // can tell where the touch began.
                0 -> {
                    if (isTouchInInputArea) activationGuard.value = event.downTime
                }
                1 -> {
                    val downTime = activationGuard.value
                    // For example, a touch down inside at time 500 and up outside with down time
                    // 500 keeps focus, while a touch both down and up outside clears it.
                    if ((downTime == null || downTime != event.downTime) && !isTouchInInputArea) {
                        if (isEditable) {
                            setBooleanValue(editableFocusState, false)
                            hideKeyboard(autoHandle)
                            keyboardController?.hide()
                            requester.requestFocus()
                        } else {
                            // Unlike the editable branch, this one clears focus before it hides
                            // the keyboard.
                            focusManager.clearFocus(
                                force = true
                            )
                            setBooleanValue(editableFocusState, false)
                            keyboardController?.hide()
                            hideKeyboard(autoHandle)
                        }
                    }
                    activationGuard.value = null
                }
                // ACTION_CANCEL only resets the guard and never changes focus.
                3 -> activationGuard.value = null
            }
            Unit
        }
    }
}
