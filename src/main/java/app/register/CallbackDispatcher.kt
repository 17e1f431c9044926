package app.register

import ezpm.armprocess.PromptHintData as Axiom2MainActionHandler
import ezpm.armprocess.EventCallbackInvoker

/** Shared callback object; [kind] selects which call is made on [target]. */
class CallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) :
    io.reactivex.functions.Function<Any, Any?>,
    io.reactivex.functions.Consumer<Any?> {

    // onTransformationInfoUpdate (a Recorder target): CameraX's own Recorder listener for the surface's transformation
    // info, merged here by R8; nothing in the program builds it.

    @Suppress("UNCHECKED_CAST")
    override fun accept(it: Any?) {
        // Kinds 24, 22 and 23 are listed here; any other kind treats target as an
        // Axiom2MainActionHandler, so a mismatched kind fails with ClassCastException.
        when (kind) {
            24 -> (target as EventCallbackInvoker)(it)
            // kind 1 (with its blankj Utils.Consumer supertype): the ping result lambda, inline in UrlHelper.urlIsAvailableByPingAsync; kinds 18, 19: the
            // subscribers inline in ManualAddDeviceActivity.getSupportExtDeviceModel; nothing builds them.
            22 -> (target as ezpm.armprocess.PresenterActionFunction)(it)
            23 -> (target as app.navhost.ResponseMapper)(it)
            else -> (target as Axiom2MainActionHandler)(it)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Any): Any? {
        // Most kinds map through a ResponseMapper; any unlisted kind casts target to
        // PresenterActionFunction.
        return when (kind) {
            5 -> (target as app.navhost.ResponseMapper)(it)
    
            7 -> (target as app.navhost.ResponseMapper)(it)
    
            17 -> (target as app.navhost.ResponseMapper)(it)
            // kind 20: the picture-merge map inline in PircamCaptureTestPresenter's requestPicture(..).map { }; nothing builds it.
    
            11 -> (target as app.navhost.ResponseMapper)(it)
    
            4 -> (target as app.navhost.ResponseMapper)(it)
    
            9 -> (target as ezpm.config.QueryFunction)(it)
    
            14 -> (target as ezpm.config.QueryFunction)(it)
    
            10 -> (target as app.navhost.ResponseMapper)(it)
    
            16 -> (target as ezpm.cloudsearch.CloudSearchFunction)(it)
    
            6 -> (target as app.navhost.ResponseMapper)(it)
            13 -> (target as app.navhost.ResponseMapper)(it)

            8 -> (target as app.navhost.ResponseMapper)(it)

            12 -> (target as app.navhost.ResponseMapper)(it)

            3 -> (target as app.navhost.ResponseMapper)(it)

            15 -> (target as app.navhost.ResponseMapper)(it)

            else -> (target as ezpm.armprocess.PresenterActionFunction)(it)
        }
    }

    // f (the BRVAH item-click role for WirelessReceiverSelectActivity's single choice): its body stands inline in
    // WirelessReceiverSelectActivity.handleItemClick; nothing builds it.

    // onComplete (closing the BarcodeScanner), onSuccess (kind 26 and the task success listener) and setZoom with their
    // ezpm.mg.g / ezpm.mg.e / ZoomSuggestionOptions.ZoomCallback supertypes: the mobile_scanner Flutter plugin's own
    // ML Kit task and zoom-suggestion listeners, merged here by R8; nothing in the program builds them.

}
