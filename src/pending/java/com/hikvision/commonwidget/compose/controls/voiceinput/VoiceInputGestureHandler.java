/*
 * A pointer-input handler gated by three flags. When send, stop and add are all false, it returns
 * Unit at once and installs no pointer-event block. Otherwise it runs a block inside
 * awaitPointerEventScope. The flags are used only for this gate and are not passed into the block.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class VoiceInputGestureHandler implements PointerInputEventHandler {
    public final boolean $allowSend;
    public final boolean $allowStop;
    public final boolean $allowAdd;

    public VoiceInputGestureHandler(boolean allowSend, boolean allowStop, boolean allowAdd) {
        this.$allowSend = allowSend;
        this.$allowStop = allowStop;
        this.$allowAdd = allowAdd;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // One true flag is enough to go on; for example, with only allowAdd true the handler still
        // enters awaitPointerEventScope.
        if (!this.$allowSend && !this.$allowStop && !this.$allowAdd) {
            return Unit.INSTANCE;
        }
        Object awaitPointerEventScope = pointerInputScope.awaitPointerEventScope(new HzVoiceInputKt$HzVoiceInput$16$5$1$1$1$2$3$2$1$1((Continuation) null), continuation);
        // The suspended marker is passed through unchanged, so the caller's coroutine resumes once
        // the block finishes.
        return awaitPointerEventScope == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? awaitPointerEventScope : Unit.INSTANCE;
    }
}
