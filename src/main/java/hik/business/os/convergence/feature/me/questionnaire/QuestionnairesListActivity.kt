/*
 * Shows the questionnaire list below a header image. onBindingCreated sets up the title bar, sizes
 * the image from the screen width and attaches an empty adapter to the list. It then requests the
 * list from LoginServer and takes it as a single result. On success the adapter's data is replaced
 * and redrawn, and errors leave the list as it was. The subscription is kept in disposable and
 * disposed in onDestroy, so a late result is not delivered after the screen is destroyed.
 */
package hik.business.os.convergence.feature.me.questionnaire

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.allenex.view.SpaceItemDecoration
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.SingleObserver
import ezpm.rxutil.applySchedulers
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityQuestionnairesListBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.QuestionnaireBean

/**
 * 问卷列表界面
 */
class QuestionnairesListActivity : BaseActivity2<ActivityQuestionnairesListBinding>() {

    private var adapter: QuestionnairesListAdapter? = null
    private var disposable: Disposable? = null

    @Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityQuestionnairesListBinding {
        return ActivityQuestionnairesListBinding.inflate(layoutInflater)

    }

    @Suppress("DEPRECATION")
    override fun ActivityQuestionnairesListBinding.onBindingCreated(
        savedInstanceState: Bundle?
    ) {
        titleBar.run {
            leftImage.setOnClickListener { finish() }
            rootLayout.visibility = View.VISIBLE
            titleText.text = getString(R.string.kOSCVGQuestionnaire)
        }

        questionnairesImage.run {
            layoutParams = layoutParams.apply {
                // Keeps a 375:160 width-to-height ratio with integer division. For example, a 1080
                // px wide screen gives 1080*160/375 = 460.8, which truncates to 460 px.
                height =  (SystemUtils.getRealScreenWidth() * 160) / 375
            }
        }
        // Starts with zero rows, and stays empty if the request fails.
        adapter = QuestionnairesListAdapter(emptyList())
        val layoutManager = LinearLayoutManager(this@QuestionnairesListActivity)
        questionnaireList.run {
            setLayoutManager(layoutManager)
            // Converts 16 dp to pixels for the spacing between rows.
            SystemUtils.dpToPx(this@QuestionnairesListActivity, 16f).let {
                addItemDecoration(
                    SpaceItemDecoration(
                        it
                    )
                )
            }
            // The qualifier is needed because inside run on the RecyclerView, a bare adapter would
            // mean the RecyclerView's own property.
            adapter = this@QuestionnairesListActivity.adapter
        }
        adapter?.onRecycleOnClickListener = QuestionnairesListAdapter.OnRecycleOnClickListener { }
        @Suppress("UNCHECKED_CAST")
        val questionnaireRequest = LoginServer.getInstance().requestQuestionnaireList() as Observable<List<QuestionnaireBean>>
        // singleOrError turns an empty stream, or one with more than one item, into an error.
        // Either case reaches the empty onError.
        questionnaireRequest
            .applySchedulers().singleOrError()
              .subscribe(object : SingleObserver<List<QuestionnaireBean>> {
                  // The subscription is kept so it can be disposed in onDestroy
                  override fun onSubscribe(d: Disposable) {
                      disposable = d
                  }

                  override fun onSuccess(questionnaires: List<QuestionnaireBean>) {
                      // Copied because the field is typed ArrayList. notifyDataSetChanged then
                      // rebinds every row.
                      adapter?.questionnaires = ArrayList(questionnaires)
                      adapter?.notifyDataSetChanged()
                  }

                  override fun onError(e: Throwable) {
                  }
              })
    }
    override fun onDestroy(){
        // Null if subscribe never ran. Disposing first stops onSuccess from touching the adapter
        // after destruction.
        disposable?.dispose()
        super.onDestroy()
    }
}
