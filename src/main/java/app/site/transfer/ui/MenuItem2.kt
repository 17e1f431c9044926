package app.site.transfer.ui

/**
 * One row of a DropPopMenu: an optional icon (0 for none), the id the selection callback acts on,
 * and the text shown.
 */
class MenuItem2(
    @JvmField val iconRes: Int,
    @JvmField val id: Int,
    @JvmField val text: String?
) {
    /** A row without icon. */
    constructor(id: Int, text: String?) : this(0, id, text)
}
