package ezpm.quicksearch

import ezpm.interaction.ViewIntent

/**
 * What the quick search panel's view model hands back to its screen once, such as a query to
 * submit ([SubmitQuery]): any view intent.
 */
typealias QuickSearchEffect = ViewIntent
