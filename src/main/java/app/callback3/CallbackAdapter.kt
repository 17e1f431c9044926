package app.callback3

import ezpm.channel4.FragmentDisposableCallback
import app.device2.InstallerPermissionInfo
import app.dispatch5.DispatchAction
import app.functional.Consumer1
import app.functional.Mapper
import app.ui.listener.BaseCallbackAdapter
import app.ui.listener.ListCallbackAdapter
import app.router.RouterFacade
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusPresenter
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelListActivity
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * One object serves several callback interfaces. The mode picks both the target type and the
 * handler, and a target that doesn't match its mode throws ClassCastException on the cast.
 */
class CallbackAdapter(
    val target: Any,
    val mode: Int

) : Mapper<Any?, Any?>, Consumer1<Any?>, ObservableOnSubscribe<Any?> {
    /**
     * Modes with no listed case, including 0-11 and 20, fall to else and need a
     * ListCallbackAdapter target.
     */
    override fun accept(input: Any?) {
        when (mode) {
            // Modes 1-3, 6, 7, 9 (CloudUserManager / ManageQuickOperatePresenter batch, update and delete accessors) were written against other versions of those hosts; nothing builds them.
            // Mode 4 (ManageQuickOperatePresenter.acceptSortCallback) was written against another version of it; the current one saves the order in saveQuickOperateSort; nothing builds it.
            12 -> (target as DispatchAction).invoke(input)
            13 -> {
                val ipcChannelListActivity = target as DispatchAction
                // static field read whose value is not used
                IpcChannelListActivity.NO_CHANNEL
                ipcChannelListActivity.invoke(input)
            }
            14, 15, 16, 17, 18, 19 -> (target as FragmentDisposableCallback).invoke(input as io.reactivex.disposables.Disposable)
            // Mode 20 (ChannelOptiomResultFragment.onOptimizeResult) was written against another version of ChannelOptiomResultFragment; nothing builds it.
            21, 22, 23, 24, 25, 26 -> (target as BaseCallbackAdapter).invoke(input)
            27, 28 -> (target as ListCallbackAdapter).invoke(input)
            else -> (target as ListCallbackAdapter).invoke(input)
        }
    }

    /**
     * No mode maps here; every mode throws.
     */
    override fun apply(input: Any?): Any? = when (mode) {
        // Mode 0 and the former else: their bodies stand inline in CloudUserManager's batch concatMap and ManageQuickOperatePresenter.getQuickOperateInfo's map; nothing builds them.
        // Mode 5 (ManageQuickOperatePresenter.applySortResult) was written against another version of ManageQuickOperatePresenter; nothing builds it.
        else -> throw IllegalStateException("CallbackAdapter.apply: unknown mode $mode")
    }

    /**
     * Emits exactly one value and then completes. When no permission is found, a default
     * InstallerPermissionInfo is emitted instead of null.
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val presenter = target as Axiom2DeviceStatusPresenter
        // The returned instance is unused; the provider is looked up through the static
        // findProvider.
        RouterFacade.getInstance()
        val service = RouterFacade.findProvider(Axiom2Service::class.java) as Axiom2Service
        val deviceId = presenter.deviceId
        val permission = service.getInstallerPermission(deviceId)
        if (permission != null) {
            emitter.onNext(permission)
        } else {
            emitter.onNext(InstallerPermissionInfo())
        }
        emitter.onComplete()
    }

    // onSuccess (the OnCameraAnalyserCallback role, with the ResultListener supertype it served): its body stands inline in ScannerViewController's setOnCameraAnalyserCallback lambda; nothing builds it.
}
