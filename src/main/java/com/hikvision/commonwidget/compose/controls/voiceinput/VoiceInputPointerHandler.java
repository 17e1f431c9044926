/*
 * A pointer-input handler that runs a pointer-event block inside awaitPointerEventScope and hands
 * that block the pressed MutableState given at construction. The state object is the same instance
 * the caller supplied, so the caller and the block share it.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class VoiceInputPointerHandler implements PointerInputEventHandler {
    public final MutableState $pressed$delegate;

    public VoiceInputPointerHandler(MutableState pressedDelegate) {
        this.$pressed$delegate = pressedDelegate;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        Object awaitPointerEventScope = pointerInputScope.awaitPointerEventScope(new HzVoiceInputKt$HzVoiceInput$16$1$1$1(this.$pressed$delegate, (Continuation) null), continuation);
        // If the scope call suspends, the COROUTINE_SUSPENDED marker is returned unchanged so the
        // coroutine can resume later. Otherwise the handler completes with Unit.
        return awaitPointerEventScope == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? awaitPointerEventScope : Unit.INSTANCE;
    }
}
