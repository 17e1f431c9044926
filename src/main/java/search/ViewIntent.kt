package search

import ezpm.interaction.ViewEffect

/**
 * The vehicle search card's "show all" request (its open-full-list action sends it);
 * BaseVehicleSearchResultViewModel answers it with ShowAll carrying the current title.
 */
class ViewIntent : ViewEffect
