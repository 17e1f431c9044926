/*
 * A view intent that carries only a title; data-class equality compares that title.
 */
package search

import ezpm.interaction.ViewIntent

data class ShowAll(val title: String) : ViewIntent
