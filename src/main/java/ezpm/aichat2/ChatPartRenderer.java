package ezpm.aichat2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

/**
 * Renders a single ChatPart, selected by a type string.
 */
public interface ChatPartRenderer {
    void renderPart(ChatPart part, Function1 onIntent, Composer composer, int flags);

    String getType();
}
