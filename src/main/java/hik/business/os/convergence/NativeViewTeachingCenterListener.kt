package hik.business.os.convergence

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.log.Logger2
import app.webjs.TeachingCenterBridge
import ezpm.callback.DispatchFunction1
import hik.business.os.convergence.component.utils.doAction
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.QuestionnaireBean
import hik.business.os.convergence.model.bean.QuestionnaireEnum
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * The teaching-center bridge's listener for the home card (the R8 dispatcher's kind 10 that
 * NativeViewEntryImpl.createNativeView builds with the entry, the main view model and the host
 * activity; no dispatcher of the tree holds that kind). Written from its call sites: the bridge's
 * runnables (ezpm.dispatch7.DispatchRunnable 12, ezpm.runner.DispatchRunnable 27, TeachingCenterTask)
 * and the same bridge's other host (CommonWebViewActivity's listener, ezpm.extdev.MultiCallback2).
 */
class NativeViewTeachingCenterListener(
    private val entry: NativeViewEntryImpl,
    private val mainViewModel: MainViewModel,
    private val activity: FragmentActivity
) : TeachingCenterBridge.Listener {

    /**
     * Shows the first tutorial-center questionnaire, as the bridge's other host does, through
     * ezpm.callback.DispatchFunction1 kind 6 (the (activity, state) step that takes one questionnaire).
     */
    override fun handle(state: Int, hostActivity: FragmentActivity) {
        val disposable = LoginServer.getInstance()
            .requestQuestionnaireList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lastOrError()
            .subscribe(Consumer<Any?> { res ->
                if (!hostActivity.isFinishing) {
                    @Suppress("UNCHECKED_CAST")
                    val question = (res as List<QuestionnaireBean>)
                        .firstOrNull { it.type == QuestionnaireEnum.TUTORIAL_CENTER.type }
                    if (question != null) {
                        DispatchFunction1(hostActivity, state, 6).invoke(question)
                    }
                }
            }, Consumer<Throwable> { Logger2.e("NativeViewTeachingCenterListener", it) })
        // The request ends with the host activity.
        activity.lifecycle.doAction(Lifecycle.Event.ON_DESTROY) { disposable.dispose() }
    }

    // No file shows an effect of the bridge's runner-27 step on the home card.
    override fun dispatch() {
    }

    // From call-site context: the page's config result shows the card's web view on success and its
    // failed-load layout (with the reload button) otherwise, the entry's one visibility switch.
    override fun onConfigResult(success: Boolean) {
        NativeViewEntryImpl.updateVisibility(entry, success)
    }
}
