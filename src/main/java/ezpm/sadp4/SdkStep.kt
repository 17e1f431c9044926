package ezpm.sadp4

import hik.pm.business.sadp.sdk.SadpServer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * The steps of SadpServer.scanDevices (kind 2) and discoverAll (kinds 0, 1) around which the SADP
 * search is restarted. Written from those call sites and the files around them: scanDevices is the
 * callers' "start SADP" / "new search" (it runs before MultiDispatch's start), discoverAll the
 * fresh discovery that follows a network change or a SADP error 2002 / 2015 (its stop step,
 * wrapWithFlag(true), runs before kind 0); the tree's own restart is a stop and then
 * start(null, 0) (refreshDevices' callback, app.dispatch12.CallbackDispatcher).
 */
class SdkStep(private val server: SadpServer, private val kind: Int) : Function<Any, ObservableSource<Boolean>> {

    override fun apply(input: Any): ObservableSource<Boolean> = when (kind) {
        // discoverAll, after the stop: a fresh discovery drops the devices found so far (taken from
        // NetworkChangeListener, which clears them at once when no LAN is left and else refreshes).
        0 -> {
            server.clearAll()
            Observable.just(true)
        }
        // discoverAll, last: searches again; a null listener keeps the registered one.
        1 -> server.start(null, 0)
        // scanDevices, first: stops a running search (start returns at once while one runs), so
        // that the start after it searches anew.
        else -> server.wrapWithFlag(true)
    }
}
