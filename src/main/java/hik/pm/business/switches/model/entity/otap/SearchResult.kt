/*
 * Wraps a search response: status, match counts and a generic, nullable item list, also accepted
 * under "portPoeInfoList".
 */
package hik.pm.business.switches.model.entity.otap

import com.fasterxml.jackson.annotation.JsonAlias

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@NoArgConstructor
class SearchResult<T>(
        val responseStatus: String,
        val numOfMatches: Int,
        val totalMatches: Int,
        @field:JsonAlias("portPoeInfoList")
        val matchResults: List<T>?
)
