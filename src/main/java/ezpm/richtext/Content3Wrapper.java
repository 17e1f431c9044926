/*
 * Holds one composable lambda and exposes it through a three-argument function field, so
 * Content3Slot users can call it directly.
 */
package ezpm.richtext;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function3;

public final class Content3Wrapper implements Content3Slot {
    public final Function3 content;

    public Content3Wrapper(ComposableLambda content) {
        this.content = content;
    }
}
