package ezpm.dispatch

import hik.common.os.commonwidget.dialog.LoadingDialog

/**
 * One-argument callback that forwards its argument, together with the captured
 * [target], to the handler chosen by [selector].
 */
class CallbackDispatcher2(
    @JvmField val target: Any?,
    @JvmField val selector: Int,
) : Function1<Any?, Any?> {

    /**
     * The selector fixes which handler runs and how target and arg are cast. Every cast is to a
     * non-null type, so a null target or argument, or a pairing that does not match the branch,
     * fails with an exception only when the callback is invoked, not when it is built. A selector
     * without a branch here is rejected.
     */
    override fun invoke(arg: Any?): Any? = when (selector) {
        // selector 0: camera2's own coroutine-future adapter lambda; 1, 2: Compose foundation's lazy-list lambdas; merged here by R8; nothing in the program builds them
        // selector 3: body inline in AlarmModuleServiceImpl.getIPCCap (its onErrorReturn that logs the elapsed time and gives an empty list); nothing builds it
        // selector 4: body inline in AlarmModuleServiceImpl.getAllHCCameraList's flatMap `{ device: SiteDeviceModel -> ... getChannelList(device) }`; nothing builds it
        // selector 5: written against another version of AlarmModuleServiceImpl (onActivityResolved, which the current one lacks; it checks for a FragmentActivity inline where it needs one); nothing builds it
        // selector 6: body inline in Axiom2RetrofitClient2.requestUserInfo's doOnNext; nothing builds it
        // selector 7: written against another version of Axiom2ServiceImpl (onFragmentActivityResolved, which the current one lacks; it checks for a FragmentActivity inline where it needs one); nothing builds it
        // selector 8: body inline in Axiom2ServiceImpl.configDeviceTimeZone (`setTime(..).map { time }`); nothing builds it
        // selectors 9-21: Compose material3's own lambdas (app bars, date picker, FAB, floating toolbar, icon, text field indicator, drawer, text links, navigation rail), merged here by R8; nothing in the program builds them
        // The argument is ignored here. Only the captured dialog is used, and Unit is returned
        // explicitly so this branch still yields a value like the others.
        22 -> {
            val dialog = target as LoadingDialog
            dialog.dismiss()
            Unit
        }
        // selectors 23, 24: their bodies stand inline in UserListActivity's `.doOnSubscribe { addDisposable(it) }` and OTAPRequestProtocol's heartbeat interval subscriber; nothing builds them
        // selector 25: body inline in AbsEzDevicePlaybackPlayer's init (the assistant player's `{ onNextFail(it) }`); nothing builds it
        // selector 26: body inline in AbsEzDevicePlayer's onPlayStopCallback lambda (the capture-on-stop snapshot); nothing builds it
        // selector 27: written against another version of SystemIndicatorFragment (refreshIndicatorState, which the current one lacks; it updates the indicator rows in its voicePrompt observer inline); nothing builds it
        // selector 28: body inline in OSVPDownloadCenterDialog (the getCoverImage `{ url -> ... }` callback); the former else branch: body inline in OSVPRecordButton.onButtonOperationClick (its checkRuntimePermission lambda); nothing builds them
        else -> throw IllegalArgumentException("CallbackDispatcher2: unknown selector $selector")
    }
}
