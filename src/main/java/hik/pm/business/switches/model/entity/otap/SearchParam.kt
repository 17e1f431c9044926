/*
 * Pages a search with an ID, a start position and a maximum result count.
 */
package hik.pm.business.switches.model.entity.otap

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@NoArgConstructor
class SearchParam(
    val searchID: String,
    val searchResultPosition: Int,
    val maxResults: Int
)
