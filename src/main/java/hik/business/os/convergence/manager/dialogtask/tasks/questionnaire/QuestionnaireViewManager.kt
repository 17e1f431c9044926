/*
 * Shows the questionnaire dialog by placing its root view straight into the activity's content
 * frame, not a separate window. The dialog is built once when this manager is made, and attachView
 * puts its view on screen. The dismiss callback set in init takes the view down and then reports
 * the QuestionnaireDialogTask as finished to the task manager.
 */
package hik.business.os.convergence.manager.dialogtask.tasks.questionnaire

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import dialog.manager.DialogTaskManager
import hik.business.os.convergence.model.bean.QuestionModel

/**
 * Description:问卷对话框视图管理
 */
internal class QuestionnaireViewManager(
    fragmentActivity: FragmentActivity,
    questionModel: QuestionModel
) {
    /**
     * The activity's android.R.id.content frame, cast to ViewGroup so the dialog root can be added
     * to it as a child.
     */
    val contentView = fragmentActivity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
    val dialog = QuestionnaireDialog(fragmentActivity, contentView, questionModel)

    init {
        dialog.onDismiss = {
            detachView()
            DialogTaskManager.dismissTask("QuestionnaireDialogTask")
        }
    }

    fun attachView() {
        val contentLayout = dialog.view.root
        // Calling attachView again is a no-op. A root held by another parent is removed from it
        // first, because a View can have only one parent and addView would throw otherwise.
        if (contentLayout.parent == contentView) return
        if (contentLayout.parent != null) {
            (contentLayout.parent as ViewGroup).removeView(contentLayout)
        }
        contentView.addView(contentLayout)
    }

    fun detachView() {
        // The removal only runs while the content frame is still attached to a window.
        if (contentView.isAttachedToWindow) {
            contentView.removeView(dialog.view.root)
        }
    }
}
