package app.chat.providers

/**
 * Carries a toast message as an AbstractEntityAdapter subtype, not a host callback.
 */
data class ShowToast(val message: String): AbstractEntityAdapter()
