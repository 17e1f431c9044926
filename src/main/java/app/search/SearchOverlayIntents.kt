package app.search

// The search overlay's argument-free intents, written from SearchOverlayViewModel.handleIntent
// (the one place that reads them): the rest of the family is SearchItemBase and its
// subclasses InitView(params) and SelectItem(itemText); these carry no data, each names the
// overlay step that the view model runs for it (SearchOverlayFlowParams.Kind of the same name,
// or nothing for CloseOverlay, or leaving auto-show on focus for StartSearch).

data object ShowHistory : SearchItemBase()

data object ShowFavorites : SearchItemBase()

data object ToggleCollapse : SearchItemBase()

data object ClearHistory : SearchItemBase()

data object ClearFavorites : SearchItemBase()

data object CloseOverlay : SearchItemBase()

// A class, not an object: the view model matches it with `is`, and the chat bootstrap (DeferredViewAction kind 7) builds one with no arguments.
class StartSearch : SearchItemBase()
