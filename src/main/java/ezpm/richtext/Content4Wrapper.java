/*
 * Holds one composable lambda and exposes it through a four-argument function field, so
 * Content4Slot users can call it directly.
 */
package ezpm.richtext;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function4;

public final class Content4Wrapper implements Content4Slot {
    public final Function4 content;

    public Content4Wrapper(ComposableLambda content) {
        this.content = content;
    }
}
