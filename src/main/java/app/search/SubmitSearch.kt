/*
 * A view intent carrying the query text, compared by value as a data class.
 */
package app.search

import ezpm.interaction.ViewIntent

data class SubmitSearch(val queryText: String) : ViewIntent
