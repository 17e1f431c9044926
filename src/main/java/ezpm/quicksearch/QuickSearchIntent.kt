package ezpm.quicksearch

import ezpm.interaction.ViewEffect

/**
 * What the quick search panel's view model is asked to do: start with a configuration
 * ([InitView]), apply a chosen option ([ApplySelection]), show or dismiss the panel.
 */
sealed class QuickSearchIntent : ViewEffect

/**
 * Opens the panel.
 */
object ShowQuickSearchPanel : QuickSearchIntent() {
    override fun toString(): String = "ShowQuickSearchPanel"
}

/**
 * Closes the panel.
 */
object DismissQuickSearchPanel : QuickSearchIntent() {
    override fun toString(): String = "DismissQuickSearchPanel"
}
