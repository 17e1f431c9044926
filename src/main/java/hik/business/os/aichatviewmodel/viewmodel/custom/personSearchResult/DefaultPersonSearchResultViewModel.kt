/*
 * Concrete person search result view model adding nothing to its base.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.personSearchResult

internal class DefaultPersonSearchResultViewModel(customPayloadJson: String?) :
    BasePersonSearchResultViewModel(customPayloadJson)
