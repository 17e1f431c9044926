package ezpm.sadp4

import hik.pm.business.sadp.sdk.SadpServer
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * The last step of SadpServer.scanDevices (kind 0): after SdkStep(2) has stopped a running search,
 * it starts SADP again, as the callers' "start SADP" / "new search" asks; a null listener keeps the
 * registered one (the same start as refreshDevices' callback, app.dispatch12.CallbackDispatcher).
 */
class MultiDispatch(private val server: SadpServer, private val kind: Int) : Function<Any, ObservableSource<Boolean>> {

    override fun apply(input: Any): ObservableSource<Boolean> = server.start(null, 0)
}
