/*
 * A bottom popup built on XPopup that slides up from the bottom over 600 ms. XPopup inflates the
 * layout from getImplLayoutId into popupImplView. onCreate then binds that view, and both of its
 * buttons simply dismiss the popup.
 */
package hik.business.os.convergence.feature.me.questionnaire

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.DialogTutorialCenterQuestionnaireBinding
import hik.business.os.convergence.model.bean.QuestionnaireBean

@SuppressLint("ViewConstructor")
/**
 * 教程中心问卷弹窗
 */
class TutorialCenterQuestionnaireDialog(
    context: Context,
    internal val questionnaire: QuestionnaireBean, internal val state:Int) : BottomPopupView(context) {
    override fun getPopupAnimator(): PopupAnimator {
        return TranslateAnimator(
            popupImplView,
            600,
            PopupAnimation.TranslateFromBottom
        )
    }
    override fun onCreate() {
        // Binds the already inflated popupImplView. This only works once inflation is done, which
        // is why it happens in onCreate.
        val binding = DialogTutorialCenterQuestionnaireBinding.bind(popupImplView)
        binding.completeQuestionnaire.setOnClickListener { dismiss() }
        binding.completeLater.setOnClickListener { dismiss() }
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tutorial_center_questionnaire

    }


}
