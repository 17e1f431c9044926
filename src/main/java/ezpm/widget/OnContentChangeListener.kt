package ezpm.widget

/**
 * Told when the content of an edited field changes. Its one implementer, ezpm.dispatch23.TaskDispatcher,
 * copies the edited text into the view model in onChange().
 */
interface OnContentChangeListener {
    fun onChange()
}
