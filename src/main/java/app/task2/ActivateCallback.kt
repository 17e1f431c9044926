package app.task2

import app.action.ActionHandler
import ezpm.callbacks.ComposeDispatcher
import hik.business.os.convergence.component.widget.dialog.AccountNumberInputDialog
import hik.business.os.convergence.feature.device.arc.ArcServiceManageActivity
import hik.business.os.convergence.feature.device.arc.model.ArcActivateDeviceModel
import io.reactivex.functions.Consumer

/**
 * Written from its callers (no file holds it). [kind] picks the role:
 * 1 is the ARC service list's row callback (ArcServiceManageActivity hands it to
 * ArcActivateDeviceAdapter with the screen's binding; ArcDeviceClickListener and the row switch
 * read [activity] and [binding] from it), 2 is the error consumer of DeviceConfigPresenter's
 * firmware-serial detection, 9 is the first step of SadpServer.refreshSadp (see [apply]).
 */
class ActivateCallback : Consumer<Throwable>, io.reactivex.functions.Function<Any?, Any?> {
    @JvmField
    val kind: Int
    /** Kind 1: the ARC service list screen. */
    @JvmField
    val activity: Any?
    /** Kind 1: that screen's FragmentArcServiceManageBinding. */
    @JvmField
    val binding: Any?
    /** Kind 2: the DeviceConfigPresenter whose detection failed. */
    @JvmField
    val presenter: Any?
    /** Kind 2: the DetectInfosViewModel being detected. */
    @JvmField
    val model: Any?
    /** The (kind, presenter, flag, model) form's flag; both builders pass false, and no file reads it. */
    @JvmField
    val flag: Boolean

    constructor(kind: Int, activity: Any?, binding: Any?) {
        this.kind = kind
        this.activity = activity
        this.binding = binding
        this.presenter = null
        this.model = null
        this.flag = false
    }

    constructor(kind: Int, presenter: Any?, flag: Boolean, model: Any?) {
        this.kind = kind
        this.activity = null
        this.binding = null
        this.presenter = presenter
        this.model = model
        this.flag = flag
    }

    /**
     * Kind 1, the row's account-number edit and "set AC number" clicks: opens the account-number
     * sheet for the device at [position], as the ARC device detail screen does for its one device;
     * the confirmed number goes to ArcServiceManagePresenter.updateArcBinding through
     * ComposeDispatcher kind 18 (the call sites show this pairing: nothing else builds that kind).
     */
    fun onItemClicked(position: Int) {
        val host = activity as ArcServiceManageActivity
        val model = host.arcAdapter!!.data[position] as ArcActivateDeviceModel
        val onConfirm = ComposeDispatcher(host, position, 18)
        AccountNumberInputDialog(model.deviceSerial, model.acNumber) { serial, acNumber ->
            onConfirm.invoke(serial, acNumber)
        }.show(host.supportFragmentManager)
    }

    /**
     * Kind 2: the detection's error goes where the presenter's other detection branch sends its
     * errors (ActionHandler kind 7: hide loading, then the detect infos or the error), as
     * AddDevicePresenter2.detectDevice and DeviceDetailPresenter.loadDetectInfo treat both
     * branches alike (likely).
     */
    override fun accept(throwable: Throwable) {
        ActionHandler(7, presenter, model).accept(throwable)
    }

    /**
     * Kind 9 (presenter = the SadpServer, model = the refresh's listener): the step before
     * SadpServer.start(listener, 0) in refreshSadp. start skips while SADP runs, so the refresh
     * first stops the running search (wrapWithFlag(true), the server's stop step, which emits
     * true) and the next step starts it anew; the listener is handed on by that next step
     * (ActionHandler 12) itself. Written from the call site and refreshSadp's callers, which
     * expect a new search.
     */
    override fun apply(ignored: Any): Any {
        return (presenter as hik.pm.business.sadp.sdk.SadpServer).wrapWithFlag(true)
    }
}
