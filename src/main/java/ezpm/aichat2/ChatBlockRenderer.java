package ezpm.aichat2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

/**
 * Renders one message block by type string; enabled unless overridden.
 */
public interface ChatBlockRenderer {
    default boolean isEnabled() {
        return true;
    }

    /**
     * flags is the change bitmask for the composer.
     */
    void renderContent(AiChatMessageUiState message, Function1 onIntent, Composer composer, int flags);

    String getType();
}
