package ezpm.eventrule5

/**
 * Told by an exception list whenever its selection changes: whether anything is selected, and
 * whether everything is.
 */
interface ExceptionSelectionCallback {
    fun onSelectionChanged(hasSelection: Boolean, allSelected: Boolean)
}
