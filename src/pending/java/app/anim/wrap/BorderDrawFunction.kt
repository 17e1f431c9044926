/*
 * Wraps animation and border-drawing calls in lambdas that can be handed to frame callbacks and
 * draw scopes. animationStep captures its arguments and, for each frame time, forwards them with
 * the nanos to SuspendAnimationKt.a, returning that result.
 */
package app.anim.wrap

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.foundation.border.BorderLogic
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

import kotlin.jvm.internal.Ref

// 每一帧把帧时间交给动画库处理
fun animationStep(
    stateRef: Ref.ObjectRef<*>,
    scale: Float,
    animation: Animation<*, *>,
    state: AnimationState<*, *>,
    onFrame: (Any?) -> Unit
): (Long) -> Any? = { frameTimeNanos ->
    SuspendAnimationKt.a(stateRef, scale, animation, state, onFrame, frameTimeNanos)
}

/**
 * Captures the rect, outline, brush, width and optional joint-correction path, and passes them to
 * BorderLogic.c together with the DrawScope the lambda is invoked on.
 */
fun borderDrawFun(
    rect: Rect,
    shape: Outline.Generic,
    brush: Brush,
    width: Float,
    jointCorrectionPath: Path?
): DrawScope.() -> Unit = {
    BorderLogic.c(rect, shape, brush, width, jointCorrectionPath, this)
}
