package ezpm.callback

/**
 * One-argument ends of Rx chains, one object per kind. Written from its one builder,
 * MainViewModel.loadInstallerCompany (the company package request, then the enable-device state,
 * each stored on LoginServer by the chain's own steps, LoginServerCallback 8 and its default):
 * kind 21 is the subscribe end that receives the chain's final Boolean, kind 22 the error end,
 * which the call site hands to ezpm.dispatch13.DispatchAdapter(owner, 0), an adapter that discards
 * its owner. Neither end shows a step of its own at the call site.
 */
class DispatchFunction(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        21, 22 -> Unit
        else -> throw IllegalStateException("DispatchFunction kind $kind is no action")
    }
}
