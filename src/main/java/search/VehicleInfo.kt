package search

/**
 * One vehicle of the vehicle search result (VehicleSearchResultViewState.vehicles). Nothing in
 * the program builds one or reads its fields: the view models start and keep the list empty, and
 * the card's key and click handlers (IndexedDispatchFunction 19-21) accept no value of this type.
 * So it carries no members.
 */
class VehicleInfo
