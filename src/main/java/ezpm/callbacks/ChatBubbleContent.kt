/*
 * Draws one chat message bubble as the content of a BoxWithConstraints, picking its layout from
 * who sent the message, its tag and its expanded flag. The public constructor stores the brush,
 * avatar, body, shape and click handler in generic slots, and bubbleBody casts each slot back to
 * its real type when it composes. Compose calls invoke with the scope, composer and change flags,
 * and invoke forwards them to bubbleBody.
 */
package ezpm.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The public constructor always sets kind to 1. Its slots hold: primary the brush, secondary the
 * avatar composable, tertiary the message body, quaternary the shape and quinary the avatar click
 * handler.
 */
class ChatBubbleContent private constructor(val kind: Int, val tag: String?, val fromUser: Boolean,
                        val primary: Any?, val secondary: Any?,
                        val tertiary: Function<*>?, val quaternary: Any?,
                        val quinary: Any?, val expanded: Boolean
) : Function3<Any?,Any?,Any?,Any?> {

    // kinds 0, 2 (and the two constructors only they used): Compose material3 SearchBarDefaults' and foundation Clickable's own lambdas, merged here by R8; nothing in the program builds them.

    constructor(fromUser: Boolean, tag: String?, expanded: Boolean, primary: Brush?,
                quaternary: RoundedCornerShape?, secondary: Function2<*, *, *>?,
                quinary: Function0<*>?, tertiary: Function2<*, *, *>?
    ) : this(1, tag, fromUser, primary, secondary, tertiary, quaternary, quinary, expanded)

    /**
     * Each cast runs while composing, so a slot of the wrong type throws there. The shape cast has
     * no null check, so a null shape throws as well.
     */
    private val bubbleBody: @Composable BoxWithConstraintsScope.() -> Unit = {
        val bubbleShape = quaternary as RoundedCornerShape
        val avatarClick = quinary as (() -> Unit)?
        val maxBubbleWidth = maxWidth * 1.0f
        val isImageBubble = fromUser && tag=="user_image"
        val bubbleModifier = if (fromUser) {
            // For a user text bubble the brush is painted first, then 0xCC white is laid over it
            // in the same shape, which leaves the brush visibly lightened. A user image bubble
            // only gets the width cap.
            Modifier.widthIn(max = maxBubbleWidth)
                .then(if(!isImageBubble) Modifier.background(
                        primary as Brush, bubbleShape).background(
                        Color(0xCCFFFFFF), bubbleShape) else {Modifier})
        } else if (!fromUser && !expanded){
            // A collapsed bubble from the other side gets no background. Only the expanded case
            // below gets the 0x99 white fill.
            Modifier.widthIn(max = maxBubbleWidth)
        } else{Modifier.widthIn(max = maxBubbleWidth).background(Color(0x99FFFFFF), bubbleShape)}
        if (fromUser && secondary != null) {
            // Arrangement.End pushes the avatar and bubble together to the row's end, with the
            // avatar placed before the bubble.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // indication = null gives the avatar tap no ripple, and remember keeps one
                // interaction source across recompositions.
                Box(Modifier.then(if (avatarClick != null)
                    Modifier.clickable(interactionSource = remember { MutableInteractionSource( )},indication = null){ avatarClick() }
                else Modifier)) { (secondary as @Composable () -> Unit)() }
                Spacer(Modifier.width(3.dp))
                Box(bubbleModifier) {
                    // Image bubbles get no padding, so the image reaches the bubble's edges. Text
                    // gets 12 by 8 dp of padding.
                    Box(if(isImageBubble)Modifier else Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) { (tertiary as @Composable () -> Unit)() }
                }
            }
        } else if (fromUser) {
            // Filling the width and then wrapping with TopEnd pins a user bubble without an avatar
            // to the top-end corner.
            Box(Modifier.fillMaxWidth().wrapContentSize(Alignment.TopEnd)) {
                Box(bubbleModifier) {
                    Box(if(isImageBubble)Modifier else Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) { (tertiary as @Composable () -> Unit)() }
                }
            }
        }
        else { Box(bubbleModifier) {Box(if(expanded)Modifier.padding(
            horizontal = 16.dp,
            vertical = 16.dp
        )else{Modifier}){(tertiary as @Composable () -> Unit)() }}}
    }

    /**
     * The three arguments are the scope, the composer and the change flags. content as Int throws
     * on null.
     */
    override fun invoke(modifier: Any?, bubbleModifier1: Any?, content: Any?): Any?{
        // The when has only an else branch, so every kind runs the kind 1 layout.
        when(kind) {
            // Kind 1, also the default branch.
            else -> {
                // At runtime a composable lambda also takes the composer and the change flags.
                @Suppress("UNCHECKED_CAST")
                (bubbleBody as Function3<BoxWithConstraintsScope, Composer, Int, Unit>)(
                    modifier as BoxWithConstraintsScope,
                    bubbleModifier1 as Composer,
                    content as Int,
                )
                // Unit is returned to satisfy the Any? return type of Function3.
                return Unit
            }
        }
    }

}
