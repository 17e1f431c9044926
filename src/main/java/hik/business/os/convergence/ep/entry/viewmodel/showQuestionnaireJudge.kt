/*
 * Loads the questionnaire list on the IO scheduler and waits for the last emitted list. The first
 * tutorial-center entry in that list is handed to show, and with no match show is never called.
 */
package hik.business.os.convergence.ep.entry.viewmodel

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.QuestionnaireBean
import hik.business.os.convergence.model.bean.QuestionnaireEnum
import hik.pm.business.hppfoundation.rx.awaitSingle

internal suspend fun MainViewModel.showQuestionnaireJudgeBody(show: (QuestionnaireBean) -> Unit) {
    try {
        // An empty stream makes lastOrError fail, and a null list fails at the !!. Both end in the
        // silent catch, so nothing is shown.
        val list = (LoginServer.getInstance()
                .requestQuestionnaireList()
                .subscribeOn(Schedulers.io())
                .lastOrError() as Single<List<QuestionnaireBean>?>)
            .awaitSingle()
        list!!.find { it.type == QuestionnaireEnum.TUTORIAL_CENTER.type }?.run { show(this) }
    } catch (e: Exception) {
        // 忽略异常，不展示问卷
    }
}
