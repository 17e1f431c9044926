/*
 * On a debounced click, shows a tip dialog about closing the questionnaire. The dialog's title,
 * text and single OK label come from the activity's string resources. Only the OK button acts,
 * through a DialogClickListener built from the survey binder and the code 11.
 */
package ezpm.questionnaire

import android.view.View

import androidx.fragment.app.FragmentActivity

import app.device.CommonUtils2.showPromptDialog
import app.filelist.DialogClickListener
import app.survey.SurveyBinder
import ezpm.util6.DebouncedClickListener

import hik.business.os.convergence.R
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

/**
 * The activity supplies resources and hosts the dialog, and callbackData is only passed on to the
 * OK button's listener.
 */
class CloseQuestionnaireListener(
    private val activity: FragmentActivity,
    private val callbackData: SurveyBinder
) : DebouncedClickListener() {

    override fun onDebouncedClick(view: View) {
        // Back can cancel the dialog but a touch outside cannot, and the top-right close listener
        // is empty, so closing that way leaves callbackData untouched.
        showPromptDialog(
            activity,
            PromptDialog.Builder(activity).setCancelable(cancelable = true, canceledOnTouchOutside = false)
                .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                .showDialogWithType(
                    type = DialogType.TIP,
                    title = activity.resources.getString(R.string.kOSCVGCloseQuestionnaireTipsTitle),
                    detailText = activity.resources.getString(R.string.kOSCVGCloseQuestionnaireTipsContent),
                    buttonTextList = listOf(activity.resources.getString(R.string.kOSCVGOK)),
                    buttonClickListener = listOf(DialogClickListener(callbackData, 11))
                ).setCloseBtnClickListener { _, _ -> }.build()
        )
    }
}
