/*
 * Concrete vehicle search result view model adding nothing to its base.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.vehicleSearchResult

class DefaultVehicleSearchResultViewModel(customPayloadJson: String?) : BaseVehicleSearchResultViewModel(customPayloadJson)
