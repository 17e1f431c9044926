/*
 * Declares an empty FileProvider subclass, so all behaviour is inherited from FileProvider.
 */
package hik.business.os.aichatComposeui

import androidx.core.content.FileProvider

internal class AiChatFileProvider : FileProvider()
