package chat.composer.state

/**
 * Composer intent to clear what the composer shows beside the draft (the quick-search action).
 */
class ComposerClearIntent : ComposerIntent()
