/*
 * A single Observer that changes behaviour by mode. In modes 0 and 1 each signal is passed
 * straight on: in mode 1, onSubscribe hands the Disposable to the SerialObserver's serial holder
 * instead of the downstream. In any other mode the activity keeps the Disposable, and both
 * completion and error only hide its loading indicator. A non-empty list then replaces the
 * adapter's data.
 */
package questionnaire

import io.reactivex.disposables.Disposable
import ezpm.operators.SerialObserver
import io.reactivex.Observer
import io.reactivex.CompletableObserver
import hik.business.os.convergence.feature.me.questionnaire.QuestionnairesListActivity
import hik.business.os.convergence.feature.me.questionnaire.QuestionnairesListAdapter
import hik.business.os.convergence.model.bean.QuestionnaireBean

// Mode 0 forwards to a CompletableObserver, mode 1 to the downstream of a SerialObserver,
// any other mode updates the questionnaire list screen.
class ObserverAdapter(
    val target: Any?,
    val mode: Int
) : Observer<Any> {

    override fun onError(error: Throwable) {
        when (mode) {
            0 -> (target as CompletableObserver).onError(error)
            1 -> (target as SerialObserver).downstream.onError(error)
            else -> (target as QuestionnairesListActivity).hideLoading()
        }
    }

    override fun onComplete() {
        when (mode) {
            0 -> (target as CompletableObserver).onComplete()
            1 -> (target as SerialObserver).downstream.onComplete()
            else -> (target as QuestionnairesListActivity).hideLoading()
        }
    }

    override fun onSubscribe(d: Disposable) {
        when (mode) {
            0 -> (target as CompletableObserver).onSubscribe(d)
            // The new Disposable goes to serial rather than the downstream, which keeps its own
            // subscription.
            1 -> (target as SerialObserver).serial.update(d)
            else -> {
                (target as QuestionnairesListActivity).disposable = d
            }
        }
    }

    override fun onNext(value: Any) {
        when (mode) {
            // Items are dropped, because a CompletableObserver takes no values.
            0 -> {}
            1 -> (target as SerialObserver).downstream.onNext(value)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val questionnaires = value as List<QuestionnaireBean>
                val activity = target as QuestionnairesListActivity
                // An empty result leaves the previously shown questionnaires on screen.
                if (questionnaires.isNotEmpty()) {
                    val adapter: QuestionnairesListAdapter? = activity.adapter
                    if (adapter != null) {
                        val dataList = adapter.questionnaires
                        // The adapter's own list is cleared and refilled in place, then
                        // notifyDataSetChanged redraws every row.
                        dataList.clear()
                        dataList.addAll(questionnaires)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
