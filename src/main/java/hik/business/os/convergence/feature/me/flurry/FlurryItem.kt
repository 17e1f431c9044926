package hik.business.os.convergence.feature.me.flurry

/**
 * One line of the analytics log history, shown by flurry_item's text through data binding.
 */
class FlurryItem(@JvmField val name: String)
