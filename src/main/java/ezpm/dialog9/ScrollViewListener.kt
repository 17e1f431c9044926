package ezpm.dialog9

/**
 * Listener type that PullToRefreshObservableScrollView.setScrollViewListener accepts. The view
 * ignores the listener it is given and nothing calls it, so the type declares no members.
 */
interface ScrollViewListener
